/*
 * Feeds a RecyclerView with promoted-app rows built from a list of AppItem. Each row shows an icon
 * loaded through Glide, a title and an action button. An item's link decides the row's kind: a
 * link containing "http" is a web entry opened in a custom tab, and anything else is a store entry
 * opened with an ACTION_VIEW intent. Tapping the button goes through ItemClickListener, and
 * tapping the row runs equivalent inline code. Both record a seen flag for the first six rows and,
 * when AdManager.thirdPartyAdDialog is "1", show a confirmation dialog before leaving the app.
 */
package ads.applist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;
import com.personal.adsdk.Globals;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.AppItem;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

/**
 * Positions serve as both item ids and view types, so the adapter keeps no other mapping between
 * rows and items.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    
    public View inflatedView;
    public Context context;
    /**
     * The list is kept as passed in, not copied; the click listeners index into it by position
     * when tapped.
     */
    public ArrayList<AppItem> items;
    public LayoutInflater inflater;
    
    public AppAdapter(Context context, ArrayList<AppItem> apps) {
        
        this.context = context;
        items = apps;
        inflater = LayoutInflater.from(context);
        
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(AppViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        // The first six entries show a "new" badge until they have been opened once
        if (pos < 6) {
            // The flag is keyed by the item's link and set to true on the first click, so an
            // opened entry binds without its badge afterwards; for example, position 2 binds with
            // the badge GONE once it has been tapped.
            if (Globals.getPrefBoolean(context, items.get(pos).getLink())) {
                holder.newBadge.setVisibility(View.GONE);
            }else{
                holder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        
        // Rows from index 6 onward never show the badge.
        if(pos > 5 )
            holder.newBadge.setVisibility(View.GONE);
        
        // Web entries hold "name/button text", store entries hold "name,link"
        if (items.get(pos).getLink().contains("http")){
            // A name "Maps Pro/Visit" gives the title "Maps Pro"; if the split fails, the whole
            // name is shown.
            try {
                holder.appNameView.setText(items.get(pos).getName().split("/")[0]);
            } catch (Exception e) {
                holder.appNameView.setText(items.get(pos).getName());
            }
            
            String btnText;
            // With no "/" in the name, split returns one element, so index 1 throws and the button
            // falls back to "Open"; "Maps Pro/Visit" yields "Visit".
            try {
                btnText = items.get(pos).getName().split("/")[1];
            } catch (Exception e) {
                btnText = "Open";
            }
            holder.downloadButton.setText(btnText);
        } else {
            // For a store entry "Maps Pro,<uri>" only the part before the first comma is shown;
            // the part after it is used on click as the target URI.
            holder.appNameView.setText(items.get(pos).getName().split(",")[0]);
            holder.downloadButton.setText("Install");
        }
        
        // The launcher icon shows while Glide loads the icon URL.
        Glide.with(context).load(items.get(pos).getIconUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(holder.iconView);
        
        // A new listener captures the bound position, so the button acts on the item at bind time
        // rather than looking the position up again as the row click does.
        holder.downloadButton.setOnClickListener(new ItemClickListener(this, pos));
        
    }
    
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so the item layout's layout params are resolved against it.
        inflatedView = inflater.inflate(R.layout.cpgpv2198_2198_init_ads_applist_item, parent, false);
        return new AppViewHolder(inflatedView);
    }
    
    @Override
    public long getItemId(int pos) {
        return pos;
    }
    
    @Override
    public int getItemViewType(int pos) {
        // Returning the position makes every row its own view type, so RecyclerView only recycles
        // a holder back into the same position.
        return pos;
    }
    
    /**
     * Inner (non-static) so the row click handler can read the adapter's context and items.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        
        public TextView appNameView, downloadButton;
        public ImageView iconView, newBadge;
        public LinearLayout rowLayout;
        
        public AppViewHolder(View view) {
            
            super(view);
            
            appNameView = view.findViewById(R.id.Cpgpv2198_txt_explore_app_name);
            downloadButton = view.findViewById(R.id.Cpgpv2198_download);
            appNameView.setSelected(true);
            iconView = view.findViewById(R.id.Cpgpv2198_img_explore_app_icon);
            rowLayout = view.findViewById(R.id.Cpgpv2198_rl_explore_app_single_main);
            newBadge = view.findViewById(R.id.Cpgpv2198_iv_new);
            // Mirrors ItemClickListener, but resolves the row with getAdapterPosition() at tap
            // time instead of a captured index.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View view) {
                    
                    // Marks the first six entries as opened so their "new" badge is hidden on the
                    // next bind.
                    if (getAdapterPosition() < 6) {
                        Globals.setPrefBoolean(context, items.get(getAdapterPosition()).getLink(), true);
                    }
                    // The string flag "1" switches from opening the target directly to showing a
                    // confirmation dialog first.
                    boolean appOpenDialog = AdManager.thirdPartyAdDialog.equals("1");
                    
                    try {
                        
                        if(!appOpenDialog){
                            String url = items.get(getAdapterPosition()).getLink();
                            if (url.contains("http")) {
                                Globals.openCustomTab(context, url);
                            } else {
                                // A store entry with a URI after the comma opens that URI;
                                // otherwise the link is passed to Globals.buildPlayStoreUrl and
                                // the result is opened.
                                String link = items.get(getAdapterPosition()).getName();
                                String[] linkval = link.split(",");
                                if (linkval.length > 1)
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkval[1])));
                                else
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Globals.buildPlayStoreUrl(items.get(getAdapterPosition()).getLink()))));
                            }
                        } else {
                            
                            String url = "";
                            final Dialog dialog = new Dialog(context);
                            // requestWindowFeature has to run before setContentView, or the
                            // framework throws.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.cpgpv2198_2198_init_ads_app_open_dialog);
                            
                            // Starts from the window's current attributes and overrides only size,
                            // centering and the enter/exit animation, so the dialog spans the
                            // screen width and wraps its height.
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
                            
                            // The button label follows the same "name/label" rule as the row and
                            // keeps "Open" when the name has no part after "/".
                            url = items.get(getAdapterPosition()).getLink();
                            if (url.contains("http")) {
                                tvInstall.setText("Open");
                                try {
                                    tvInstall.setText(items.get(getAdapterPosition()).getName().split("/")[1]);
                                } catch (Exception ignored) {
                                
                                }
                                text.setText("Note : We Will redirect you to Web Browser.");
                            } else {
                                tvInstall.setText("Install");
                                text.setText("Note : We Will redirect you to Google Play.");
                            }
                            
                            Glide.with(context).load(items.get(getAdapterPosition()).getIconUrl())
                                    .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(logo);
                            
                            final String finalUrl = url;
                            tvInstall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalUrl.contains("http")) {
                                        Globals.openCustomTab(context, finalUrl);
                                    } else {
                                        // The position is read again when the dialog button is
                                        // tapped, not when the dialog was built.
                                        String link = items.get(getAdapterPosition()).getName();
                                        String[] linkval = link.split(",");
                                        if (linkval.length > 1)
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkval[1])));
                                        else
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Globals.buildPlayStoreUrl(items.get(getAdapterPosition()).getLink()))));
                                    }
                                    dialog.dismiss();
                                }
                            });
                            
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                        
                    } catch (ActivityNotFoundException e) {
                        // Reached when no activity can handle an ACTION_VIEW intent started within
                        // this handler; the message names Google Play whatever the target was.
                        Toast.makeText(context,"You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            
        }
        
    }
    
}
