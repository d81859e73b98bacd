/*
 * Handles the confirm button of the dialog built by ItemClickListener. A url containing "http"
 * opens in a custom tab; otherwise the item's name or link gives a store target. The dialog is
 * dismissed on either path.
 */
package ads.applist;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.personal.adsdk.Globals;

public class DialogInstallListener implements View.OnClickListener {
    
    public final ItemClickListener listener;
    public final String url;
    public final Dialog dialog;
    
    public DialogInstallListener(ItemClickListener listener, String url, Dialog dialog) {
        this.listener = listener;
        this.url = url;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (url.contains("http")) {
            Globals.openCustomTab(listener.adapter.context, url);
        } else {
            // Looks up the item by the listener's captured position, so "Maps Pro,<uri>" opens
            // <uri>, and a name without a comma falls back to Globals.buildPlayStoreUrl on the
            // link.
            String link = listener.adapter.items.get(listener.position).getName();
            String[] linkval = link.split(",");
            if (linkval.length > 1) {
                listener.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkval[1])));
            } else {
                listener.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(listener.adapter.items.get(listener.position).getLink()))));
            }
        }
        dialog.dismiss();
    }
}
