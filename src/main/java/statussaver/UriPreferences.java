/*
 * Reads a saved Uri string from the private "USER PREFS" store; getWhatsAppUri returns the value
 * under uriKey, or an empty string when none was saved.
 */
package statussaver;

import android.content.Context;
import android.content.SharedPreferences;

public class UriPreferences {

    public SharedPreferences.Editor editor;

    public SharedPreferences prefs;

    public String uriKey = "WhatsApp_Uri";

    public UriPreferences(Context context) {
        this.prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        // An editor is taken once here and kept for writes to the same store.
        this.editor = this.prefs.edit();
    }

    public String getWhatsAppUri() {
        return this.prefs.getString(this.uriKey, "");
    }
}
