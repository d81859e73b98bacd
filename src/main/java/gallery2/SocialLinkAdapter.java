/*
 * Lists social link entries as an icon and a title, and sends each tap through an interstitial ad
 * before acting on it. A tap builds an ItemClickListener, which asks AdManager for an interstitial
 * and passes ActionCallback as the callback. ActionCallback.perform then branches on the tapped
 * position. Position 3 opens the status saver when a folder uri is stored, and otherwise shows a
 * permission dialog whose Allow button requests folder access. Every other position opens the web
 * activity with the item's link when a network is connected, and shows a toast when it is not.
 */
package gallery2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_GetImages;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_VideoDownloaderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_WebMainActivity;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.media.SafUriStore;
import app.media.SocialLink;

import java.util.ArrayList;

public class SocialLinkAdapter extends RecyclerView.Adapter<SocialLinkAdapter.ItemViewHolder> {
    /**
     * Held by reference; each bind reads its row from this list.
     */
    public ArrayList<SocialLink> items;
    public Activity activity;

    public SocialLinkAdapter(Activity activity, ArrayList<SocialLink> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isNetworkAvailable() {
        // Returns false when there is no active network or it is not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int position) {

        final SocialLink item = items.get(position);
        itemViewHolder.title.setText(item.getTitle());
        // Selecting the title lets a marquee-ellipsized TextView scroll its text, if its layout
        // uses that ellipsizing.
        itemViewHolder.title.setSelected(true);
        itemViewHolder.thumbnail.setImageResource(item.getIcon());
        // A new listener is created on every bind, capturing the position and item as they were at
        // bind time.
        itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, item));
    }

    /**
     * Carries the adapter, the bind-time position and the link so that ActionCallback can act on
     * them later.
     */
    public class ItemClickListener implements View.OnClickListener {
        public final SocialLinkAdapter adapter;
        public final int position;
        public final SocialLink link;
        public ItemClickListener(SocialLinkAdapter adapter, int position, SocialLink link) {
            this.adapter = adapter;
            this.position = position;
            this.link = link;
        }

        @Override
        public void onClick(View view) {
            // No navigation happens here: the click only hands ActionCallback to AdManager,
            // together with the static AdManager.mainClickCount.
            AdManager.getInstance(adapter.activity).showInterstitialWithCount(R.mipmap.ad_ic_launcher, adapter.activity, new ActionCallback(this), "", AdManager.mainClickCount);
        }

        public class ActionCallback implements AdCallback {
            public final ItemClickListener itemListener;

            public ActionCallback(ItemClickListener itemListener) {
                this.itemListener = itemListener;
            }

            @Override
            public void perform() {
                // The branch below tests the index and not the item, so reordering the list
                // changes which entry opens the status saver.
                final ItemClickListener listener = this.itemListener;
                // Item 3 opens the status saver, which needs folder access first.
                if (listener.position == 3) {
                    // Each tap replaces the static store on
                    // CPGPV2198_2198_VideoDownloaderMainActivity with a new one built from this
                    // activity, and only then checks its uri.
                    CPGPV2198_2198_VideoDownloaderMainActivity.safUriStore = new SafUriStore(listener.adapter.activity);
                    // An empty stored uri leads to the permission dialog; any other value opens
                    // CPGPV2198_2198_GetImages directly.
                    if (CPGPV2198_2198_VideoDownloaderMainActivity.safUriStore.getUri().equalsIgnoreCase("")) {
                        View view = LayoutInflater.from(itemListener.adapter.activity).inflate(R.layout.cpgpv2198_2198_dialog_whatsapp_permission, null);
                        AlertDialog dialog = new AlertDialog.Builder(itemListener.adapter.activity).create();
                        // A transparent window background leaves only the inflated layout's own
                        // drawing visible.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setView(view);
                        // Only the Allow view gets a listener; it dismisses the dialog and
                        // requests folder access.
                        view.findViewById(R.id.Cpgpv2198_tvAllow).setOnClickListener(new DismissClickListener(this, dialog));
                        dialog.show();
                    } else {
                        listener.adapter.activity.startActivity(new Intent(itemListener.adapter.activity, CPGPV2198_2198_GetImages.class));
                    }
                } else if (listener.adapter.isNetworkAvailable()) {
                    Intent intent = new Intent(itemListener.adapter.activity, CPGPV2198_2198_WebMainActivity.class);
                    // The destination URL travels under the "link" extra.
                    intent.putExtra("link", itemListener.link.getLink());
                    itemListener.adapter.activity.startActivity(intent);
                } else {
                    Toast.makeText(itemListener.adapter.activity,
                            "No Internet", Toast.LENGTH_LONG).show();
                }
            }

            /**
             * Dismisses the dialog first, then starts the folder access request from the adapter's
             * activity.
             */
            public class DismissClickListener implements View.OnClickListener {
                public final ActionCallback actionCallback;
                public final AlertDialog dialog;

                public DismissClickListener(ActionCallback actionCallback, AlertDialog dialog) {
                    this.actionCallback = actionCallback;
                    this.dialog = dialog;
                }

                @Override
                public void onClick(View view) {
                    this.dialog.dismiss();
                    CPGPV2198_2198_VideoDownloaderMainActivity.requestFolderAccess(this.actionCallback.itemListener.adapter.activity);
                }
            }
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, since this adapter has a single view type.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cpgpv2198_2198_app_list, viewGroup, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public ItemViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.Cpgpv2198_imageView);
            this.title = view.findViewById(R.id.Cpgpv2198_textView);
        }
    }
}
