/*
 * Dismisses the confirmation dialog passed in by ItemClickListener when its cancel icon is tapped.
 */
package ads.applist;

import android.app.Dialog;
import android.view.View;

public class DialogCloseListener implements View.OnClickListener {

    public final ItemClickListener listener;
    public final Dialog dialog;

    public DialogCloseListener(ItemClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
