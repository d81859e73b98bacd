package n;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the tiles and album rows: an AppCompatTextView under its short name.
 */
public class e0_2 extends AppCompatTextView {
    public e0_2(Context context) {
        super(context);
    }

    public e0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
