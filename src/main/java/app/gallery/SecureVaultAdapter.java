/*
 * Backs the vault grid with the same two-way layout split as the gallery grid. A null in items
 * binds a native ad, and any other entry binds a Glide-loaded thumbnail with a check icon that
 * follows its selected flag. Bulk selection goes through the activity's static allItems list,
 * followed by a full rebind. Row taps reach static click and long-click listeners shared by every
 * instance of this adapter, with the position the holder reports at tap time.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_SecureVaultActivity;
import com.FendaVik.gallery.photos.video.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class SecureVaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity when ad rows exist, since the ad branch casts it.
     */
    public Context context;

    /**
     * Flipped only by the bulk select methods, never per row.
     */
    public boolean allSelected = false;

    public ArrayList<MediaItem> items = new ArrayList<>();



    /**
     * Class-wide: the most recent setClickListener or setLongClickListener call on any instance
     * wins, and a row tap calls the stored listener directly, so one has to be set before taps
     * happen.
     */
    public static SecureVaultAdapter.OnItemClickListener clickListener;
    public static SecureVaultAdapter.OnItemLongClickListener longClickListener;


    public SecureVaultAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    public static OnItemLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public static OnItemClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot. For instance, items [x, y, null] make position 2 type 0
        // and inflate the native ad layout.
        if (items.get(position) != null)
            return 1;
        else
            return 0;

    }

    /**
     * Silences the lint check about holding on to the bind position; position is only used right
     * away to fetch the item.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = holder.getItemViewType();

        if (type == 0) {
            ItemViewHolder newHolder = (ItemViewHolder) holder;
            // Fills nativeContainer with an ad, passing the same constant arguments as the other
            // grids.
            AdManager.getInstance((Activity) context).showNativeWrapper(newHolder.nativeContainer,"EFEBEB",
                    "1", AdManager.nativeAdIds[1],
                    "",0);

        } else if (type == 1) {
            ItemViewHolder newHolder = (ItemViewHolder) holder;
            final MediaItem item = items.get(position);

            Glide.with(context).load(item.getPath()).into(newHolder.image);

            // Setting visibility in both cases clears state left over from whichever row the
            // recycled holder showed before.
            if (item.isSelected()) {
                newHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                newHolder.selectIcon.setVisibility(View.GONE);
            }


            // Vault tiles always hide the unselect marker and the video badge.
            newHolder.unselectIcon.setVisibility(View.GONE);
            newHolder.videoIcon.setVisibility(View.GONE);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_native_ad_view, parent, false));
        } else if (viewType == 1) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_list_gallary, parent, false));
        }
        return new ItemViewHolder(null);
    }

    public void deselectAll() {
        // Selection is applied to the activity's static allItems, not to this.items, so both
        // must share objects for the grid to reflect it.
        for (MediaItem data : CPGPV2198_2198_SecureVaultActivity.allItems) {
            data.setSelected(false);
        }
        allSelected = false;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Same walk as deselectAll, marking every entry in allItems, after which the full rebind
        // makes all check icons visible where items shares those objects.
        for (MediaItem data : CPGPV2198_2198_SecureVaultActivity.allItems) {
            data.setSelected(true);
        }
        allSelected = true;
        notifyDataSetChanged();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public RoundedImageView image;
        public AppCompatImageView selectIcon, unselectIcon;
        public RelativeLayout selectLayout;
        public ImageView videoIcon;
        /**
         * Declared here as well, so it hides the inherited itemView field; the constructor points
         * both at the same inflated view.
         */
        public View itemView;
        public FrameLayout nativeContainer;

        /**
         * Serves both layouts, and lookups for ids absent from the inflated layout leave their
         * fields null.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.Cpgpv2198_ivimg);
            selectIcon = itemView.findViewById(R.id.Cpgpv2198_iv_select);
            unselectIcon = (AppCompatImageView) itemView.findViewById(R.id.Cpgpv2198_iv_un_select);
            selectLayout = itemView.findViewById(R.id.Cpgpv2198_ll_select);
            videoIcon = itemView.findViewById(R.id.Cpgpv2198_iv_video);
            nativeContainer = itemView.findViewById(R.id.Cpgpv2198_native_container);
            this.itemView=itemView;


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position includes ad slots, so it indexes items directly.
            SecureVaultAdapter.getClickListener().onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            SecureVaultAdapter.getLongClickListener().onItemLongClick(getAdapterPosition(), v);
            // Consuming the long press stops a click from also firing for that touch.
            return true;
        }
    }

    public void setClickListener(SecureVaultAdapter.OnItemClickListener itemClickListener) {
        SecureVaultAdapter.clickListener = itemClickListener;
    }

    public void setLongClickListener(SecureVaultAdapter.OnItemLongClickListener itemLongClickListener) {
        SecureVaultAdapter.longClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View v);
    }
}
