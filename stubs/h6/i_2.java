// Stand-in for the mobile-ads SDK's banner AdView (obfuscated h6.i_2): an empty view whose load fails.
package h6;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void b(f_2 request) {
        Fail.later(() -> {
            if (listener != null) listener.n(Fail.noFill());
        });
    }
}
