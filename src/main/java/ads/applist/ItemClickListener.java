/*
 * Handles taps on a row's download button for the position captured at bind time. It first records
 * a seen flag for the first six items. It then either opens the item's target at once or, when
 * AdManager.thirdPartyAdDialog is "1", builds a centered full-width confirmation dialog whose
 * buttons go to DialogInstallListener and DialogCloseListener. Those listeners read back through
 * this object's adapter and position. Targets split as in AppAdapter: links containing "http" go
 * to a custom tab, and others to an ACTION_VIEW intent.
 */
package ads.applist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.FendaVik.gallery.photos.video.R;
import com.personal.adsdk.Globals;

import app.ads.AdManager;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class ItemClickListener implements View.OnClickListener {
    
    /**
     * Fixed at bind time and used both here and by the dialog listeners through this object.
     */
    public final int position;
    public final AppAdapter adapter;
    
    public ItemClickListener(AppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    @SuppressLint("ResourceType")
    public void onClick(View v) {
        
        // Same first-six rule as the badge in AppAdapter.onBindViewHolder: the flag stored under
        // the item's link hides the badge on later binds.
        if (position < 6) {
            Globals.setPrefBoolean(adapter.context, adapter.items.get(position).getLink(), true);
        }
        boolean appOpenDialog = AdManager.thirdPartyAdDialog.equals("1");
        
        try {
            
            if(!appOpenDialog){
                String url = adapter.items.get(position).getLink();
                if (url.contains("http")) {
                    Globals.openCustomTab(adapter.context, url);
                } else {
                    String link = adapter.items.get(position).getName();
                    String[] linkval = link.split(",");
                    // A name like "Maps Pro,<uri>" opens <uri>; with no comma, split gives one
                    // element, and the link is turned into a store URL by
                    // Globals.buildPlayStoreUrl.
                    if (linkval.length > 1) {
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkval[1])));
                    } else {
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Globals.buildPlayStoreUrl(adapter.items.get(position).getLink()))));
                    }
                }
            } else {
                String url = "";
                final Dialog dialog = new Dialog(adapter.context);
                // The no-title feature must be requested before setContentView;
                // setCancelable(false) is followed later by setCanceledOnTouchOutside(true), which
                // lets a tap outside close the dialog.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.cpgpv2198_2198_init_ads_app_open_dialog);
                
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                lp.windowAnimations = R.style.cpgpv2198_DialogAnimation;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);
                
                TextView text = dialog.findViewById(R.id.Cpgpv2198_noteText);
                TextView tvInstall = dialog.findViewById(R.id.Cpgpv2198_tvInstall);
                ImageView cancelButton = dialog.findViewById(R.id.Cpgpv2198_ivCancle);
                ImageView logo = dialog.findViewById(R.id.Cpgpv2198_imgLogo);
                
                // The label starts as "Open" and is replaced by the text after "/" in the name
                // when present; a missing part throws and is ignored, so "Open" stays.
                url = adapter.items.get(position).getLink();
                if (url.contains("http")) {
                    tvInstall.setText("Open");
                    try {
                        tvInstall.setText(adapter.items.get(position).getName().split("/")[1]);
                    } catch (Exception ignored) {
                    
                    }
                    text.setText("Note : We Will redirect you to Web Browser.");
                } else {
                    tvInstall.setText("Install");
                    text.setText("Note : We Will redirect you to Google Play.");
                }
                
                Glide.with(adapter.context).load(adapter.items.get(position).getIconUrl())
                        .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(logo);
                
                final String finalUrl = url;
                // Both buttons get listeners holding this object, so they resolve the item through
                // the same captured position.
                tvInstall.setOnClickListener(new DialogInstallListener(ItemClickListener.this,finalUrl, dialog));
                cancelButton.setOnClickListener(new DialogCloseListener(ItemClickListener.this, dialog));
                dialog.show();
            }
            
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        
    }
    
}
