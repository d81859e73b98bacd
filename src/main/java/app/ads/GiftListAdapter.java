/*
 * Shows a list of promoted apps in a RecyclerView and opens one when it is tapped.
 * onBindViewHolder fills a row from an AppItem. The name is split on '/' when the link holds
 * "http", or on ',' otherwise, to get the label, the button text and an optional launch URI; the
 * icon URL is loaded through Glide. Tapping the row or its button first sets a preference flag
 * keyed by the item's link, which is what hides the "new" badge on the first six rows. Then, if
 * AdManager.thirdPartyAdDialog is "1", a confirmation dialog opens and its button does the launch;
 * otherwise the target launches at once, through Globals.openCustomTab for web links or an
 * ACTION_VIEW intent for others.
 */
package app.ads;

import com.FendaVik.gallery.photos.video.R;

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

import com.personal.adsdk.Globals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.GiftViewHolder> {
    /**
     * Expected to be an Activity: it is used to build and show Dialogs, and to call startActivity
     * with intents that carry no FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context;
    /**
     * The constructor replaces this with the caller's list by assignment, so later changes to that
     * list are seen here once the adapter is notified.
     */
    public ArrayList<AppItem> items = new ArrayList<>();
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    public View itemView;
    public LayoutInflater inflater;

    /**
     * Caches one row's views and sets the whole-row click. That click reads getAdapterPosition()
     * when it fires, while the button listener set in onBindViewHolder uses the position captured
     * at bind time.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView, newBadge;
        public TextView appNameView, downloadButton;
        public LinearLayout rootLayout;

        public GiftViewHolder(View itemView) {
            super(itemView);

            appNameView = itemView.findViewById(R.id.txt_explore_app_name);
            downloadButton = itemView.findViewById(R.id.download);
            // A TextView has to be selected for marquee ellipsizing to scroll, so this matters
            // only if the row layout uses marquee.
            appNameView.setSelected(true);

            iconView = itemView.findViewById(R.id.img_explore_app_icon);
            rootLayout = itemView.findViewById(R.id.rl_explore_app_single_main);
            newBadge = itemView.findViewById(R.id.iv_new);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only positions 0 to 5 record the opened flag, the same range in which
                    // onBindViewHolder shows the badge. The flag is keyed by the link, so items
                    // that share a link share one flag. Nothing here rebinds the row, so the badge
                    // only disappears on a later bind.
                    if (getAdapterPosition() < 6)
                        Globals.setPrefBoolean(context,items.get(getAdapterPosition()).getLink(), true);

                    // Only the exact string "1" routes through the confirmation dialog; the return
                    // after the dialog code skips the direct launch below.
                    if (AdManager.thirdPartyAdDialog.equals("1")){
                        try {
                            final Dialog openDialog = new Dialog(context);
                            // Window features must be requested before setContentView, which is
                            // why this call comes first.
                            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            openDialog.setCancelable(false);
                            openDialog.setContentView(R.layout.sdk_dialog_app_open);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            // The current window attributes are copied first so that only width,
                            // height, gravity and animation change and the other defaults stay as
                            // they are.
                            lp.copyFrom(openDialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            lp.gravity = Gravity.CENTER;

                            lp.windowAnimations = R.style.DialogAnimation;
                            openDialog.getWindow().setAttributes(lp);
                            // A transparent window background lets the dialog layout's own
                            // background and shape show instead of the default frame.
                            openDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // This also turns cancelable back on, overriding the
                            // setCancelable(false) above, so both the back key and a tap outside
                            // close the dialog.
                            openDialog.setCanceledOnTouchOutside(true);

                            final TextView noteView = openDialog.findViewById(R.id.noteText);
                            final TextView install = openDialog.findViewById(R.id.tvInstall);
                            ImageView cancel = openDialog.findViewById(R.id.ivCancle);
                            ImageView imgLogo = openDialog.findViewById(R.id.imgLogo);

                            // Captured once as a final local so the install listener uses the link
                            // as it was when the dialog opened.
                            final String link =  items.get(getAdapterPosition()).getLink();
                            // The labels follow the same split as onBindViewHolder: non-web links
                            // get "Install" and a store note, and web links get the text after the
                            // first '/' or "Open".
                            if (!link.contains("http")){
                                install.setText("Install");
                                noteView.setText("Note : We Will redirect you to Google Play.");
                            }else{
                                String buttonText = "Open";
                                try {
                                    // For example, the name "Tool/Visit" gives "Visit". The name
                                    // "Tool" splits into one element, so index 1 throws, the
                                    // exception is swallowed and the text stays "Open".
                                    buttonText = items.get(getAdapterPosition()).getName().split("/")[1];
                                } catch (Exception e) { }
                                install.setText(buttonText);

                                noteView.setText("Note : We Will redirect you to Web Browser.");
                            }

                            try {
                                RequestManager imageLoader = Glide.with(context);
                                imageLoader.load(items.get(getAdapterPosition()).getIconUrl()).apply(RequestOptions.placeholderOf(R.drawable.ad_ic_launcher)).into(imgLogo);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            install.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Only the web branch uses the captured link. The other
                                        // branch reads the name and link again at the holder's
                                        // position when the button is pressed.
                                        if (link.contains("http")){
                                            Globals.openCustomTab(context, link);
                                        }else {
                                            // For a name like "Tool,uri", the text after the first
                                            // comma is parsed as the intent URI. For "Tool", with
                                            // no comma, the URL comes from
                                            // Globals.buildPlayStoreUrl applied to the link.
                                            String[] nameParts = items.get(getAdapterPosition()).getName().split(",");
                                            if (nameParts.length > 1) {
                                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nameParts[1])));
                                            }else{
                                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(items.get(getAdapterPosition()).getLink()))));
                                            }
                                        }
                                    } catch (ActivityNotFoundException ex) {
                                        // If no activity can handle the intent, a toast is shown
                                        // instead; the dialog is dismissed either way.
                                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                    }
                                    openDialog.dismiss();
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openDialog.dismiss();
                                }
                            });

                            openDialog.show();
                        }catch (ActivityNotFoundException ex) {
                            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }

                        return;
                    }

                    // Launches directly with the same choice as the dialog's install button: the
                    // custom tab for web links, then the comma URI, then the store URL built from
                    // the link.
                    try {
                        String link = items.get(getAdapterPosition()).getLink();
                        if (link.contains("http")){
                            Globals.openCustomTab(context, link);
                        }else {
                            String[] nameParts = items.get(getAdapterPosition()).getName().split(",");
                            if (nameParts.length > 1) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nameParts[1])));
                            }else{
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(items.get(getAdapterPosition()).getLink()))));
                            }
                        }
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * The list is stored as given, and the inflater is built once from the same context for every
     * onCreateViewHolder call.
     */
    public GiftListAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while leaving
        // attachment to RecyclerView.
        itemView = inflater.inflate(R.layout.sdk_gift_list_item, parent, false);
        return new GiftViewHolder(itemView);// your custom view holder
    }

    /**
     * Returning the position as the view type gives every position its own type. RecyclerView
     * pools holders by type, so a holder created for one position is never reused for another, and
     * each new position goes through onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it identifies a slot rather than an item and changes when
        // items move.
        return position;
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, final int position) {
        // the first six items carry a "new" badge until they have been opened once
        if (position < 6){
            // A true flag, set by a click on either target, hides the badge; otherwise it is
            // shown.
            if (Globals.getPrefBoolean(context, items.get(position).getLink())){
                holder.newBadge.setVisibility(View.GONE);
            }else{
                holder.newBadge.setVisibility(View.VISIBLE);
            }
        }


        // Rows beyond the sixth never show the badge, whatever their flag.
        if (position > 5){
            holder.newBadge.setVisibility(View.GONE);
        }

        // The check looks for "http" anywhere in the link, not only as a prefix, so any link
        // containing it takes the web path.
        if (items.get(position).getLink().contains("http")){
            try {
                // The label is the text before the first '/', so "Tool/Visit" gives "Tool". A name
                // of only slashes, such as "/", splits into an empty array, and the catch then
                // shows the whole name.
                holder.appNameView.setText(items.get(position).getName().split("/")[0]);
            }catch (Exception e){
                holder.appNameView.setText(items.get(position).getName());
            }
            String buttonText = "Open";
            try {
                // Same rule as the dialog: the text after the first '/' becomes the button text,
                // and "Open" stays when there is no second part.
                buttonText = items.get(position).getName().split("/")[1];
            } catch (Exception e) { }
            holder.downloadButton.setText(buttonText);
        }else{
            // For non-web links the label is the text before the first comma, and the button text
            // is always "Install".
            holder.appNameView.setText(items.get(position).getName().split(",")[0]);
            holder.downloadButton.setText("Install");
        }

        try {
            // Any exception while starting the load is printed and binding goes on; the
            // placeholder drawable is shown until the icon arrives.
            RequestManager imageLoader = Glide.with(context);
            imageLoader.load(items.get(position).getIconUrl()).apply(RequestOptions.placeholderOf(R.drawable.ad_ic_launcher)).into(holder.iconView);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The listener captures the bind-time position, and every index below uses that captured
        // value rather than the holder's current position.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same opened flag as the row click, so pressing the button also clears the badge
                // on the next bind.
                if (position < 6)
                    Globals.setPrefBoolean(context,items.get(position).getLink(), true);

                // Same dialog flow as the row click in GiftViewHolder, including the return that
                // skips the direct launch.
                if (AdManager.thirdPartyAdDialog.equals("1")){
                    try {
                        final Dialog openDialog = new Dialog(context);
                        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        openDialog.setCancelable(false);
                        openDialog.setContentView(R.layout.sdk_dialog_app_open);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(openDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;

                        lp.windowAnimations = R.style.DialogAnimation;
                        openDialog.getWindow().setAttributes(lp);
                        openDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        openDialog.setCanceledOnTouchOutside(true);

                        final TextView noteView = openDialog.findViewById(R.id.noteText);
                        final TextView install = openDialog.findViewById(R.id.tvInstall);
                        ImageView cancel = openDialog.findViewById(R.id.ivCancle);
                        ImageView imgLogo = openDialog.findViewById(R.id.imgLogo);

                        // The link is captured when the dialog is built, while the comma split
                        // below reads the item at the captured position again on each press.
                        final String link =  items.get(position).getLink();
                        if (!link.contains("http")){
                            install.setText("Install");
                            noteView.setText("Note : We Will redirect you to Google Play.");
                        }else{
                            String buttonText = "Open";
                            try {
                                buttonText = items.get(position).getName().split("/")[1];
                            } catch (Exception e) { }
                            install.setText(buttonText);

                            noteView.setText("Note : We Will redirect you to Web Browser.");
                        }

                        try {
                            RequestManager imageLoader = Glide.with(context);
                            imageLoader.load(items.get(position).getIconUrl()).apply(RequestOptions.placeholderOf(R.drawable.ad_ic_launcher)).into(imgLogo);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        install.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (link.contains("http")){
                                        Globals.openCustomTab(context, link);
                                    }else {
                                        String[] nameParts = items.get(position).getName().split(",");
                                        if (nameParts.length > 1) {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nameParts[1])));
                                        }else{
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(items.get(position).getLink()))));
                                        }
                                    }
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                }
                                openDialog.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openDialog.dismiss();
                            }
                        });

                        // The dialog is shown only after both listeners are attached, so neither
                        // button can be pressed before it is wired.
                        openDialog.show();
                    }catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }

                    return;
                }

                // Direct launch when the dialog flag is not "1", with the same order of choice as
                // the row click.
                try {
                    String link = items.get(position).getLink();
                    if (link.contains("http")){
                        Globals.openCustomTab(context, link);
                    }else {
                        String[] nameParts = items.get(position).getName().split(",");
                        if (nameParts.length > 1) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nameParts[1])));
                        }else{
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(items.get(position).getLink()))));
                        }
                    }
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }

        });
    }
}
