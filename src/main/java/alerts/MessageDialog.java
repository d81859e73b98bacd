package alerts;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A titled message; buttons 1 gives it a single OK button that closes it.
 */
public class MessageDialog {
    public final AlertDialog.Builder builder;

    public MessageDialog(Context context, int buttons) {
        builder = new AlertDialog.Builder(context);
        if (buttons == 1) {
            builder.setPositiveButton(android.R.string.ok, null);
        }
    }

    public MessageDialog title(String title) {
        builder.setTitle(title);
        return this;
    }

    public MessageDialog message(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
