/*
 * Shows a grid of MediaItem rows in which a null list entry becomes a native ad slot and a
 * non-null entry becomes an image tile loaded from its path with Glide. getItemViewType picks 0 or
 * 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Clicks and
 * long clicks are forwarded with the adapter position to listeners held in static fields.
 * Select-all and deselect-all change flags on the activity's static allFiles list and then rebind
 * every row, so tiles only reflect this when items holds those same objects.
 */
package app.gallery;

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

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_FolderSecureActivity;
import com.FendaVik.gallery.photos.video.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity whenever an ad row is bound, so it must be an Activity if items contains
     * any null.
     */
    public Context context;

    /**
     * Records the last bulk action: true after selectAll, false after deselectAll.
     */
    public boolean allSelected = false;

    public ArrayList<MediaItem> items = new ArrayList<>();



    /**
     * Static, so setting a listener through any adapter instance replaces it for every instance.
     * It must be set before a row can be clicked, because the holders invoke it directly.
     */
    public static GalleryAdapter.OnItemClickListener clickListener;
    public static GalleryAdapter.OnItemLongClickListener longClickListener;


    public GalleryAdapter(Context context, ArrayList<MediaItem> items) {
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
        // For example, items [a, null, b] give the types 1, 0, 1, so position 1 gets the ad
        // layout.
        if (items.get(position) != null)
            return 1;
        else
            return 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();

        if (type == 0) {
            ItemViewHolder newHolder = (ItemViewHolder) holder;
            // The ad goes into the nativeContainer found in the ad layout, and the fixed arguments
            // are handed to AdManager as they are.
            AdManager.getInstance((Activity) context).showNativeWrapper(newHolder.nativeContainer,"EFEBEB","1", AdManager.nativeAdIds[1],
                    "",0);

        } else if (type == 1) {
            ItemViewHolder newHolder = (ItemViewHolder) holder;
            final MediaItem item = items.get(position);

            Glide.with(context).load(item.getPath()).into(newHolder.image);

            // Both branches set visibility because a recycled holder may still show the previous
            // row's check icon.
            if (item.isSelected()) {
                newHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                newHolder.selectIcon.setVisibility(View.GONE);
            }


            newHolder.unselectIcon.setVisibility(View.GONE);
            newHolder.videoIcon.setVisibility(View.GONE);
            System.gc();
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
        // Walks the activity's static allFiles rather than items, and notifyDataSetChanged then
        // rebinds every row so the check icons follow the new flags.
        for (MediaItem data : CPGPV2198_2198_FolderSecureActivity.allFiles) {
            data.setSelected(false);
        }
        allSelected = false;
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (MediaItem data : CPGPV2198_2198_FolderSecureActivity.allFiles) {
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
        public FrameLayout nativeContainer;

        /**
         * One holder class wraps both layouts. findViewById returns null for ids the inflated
         * layout lacks, so which fields are usable depends on the layout the holder wraps.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.Cpgpv2198_ivimg);
            selectIcon = itemView.findViewById(R.id.Cpgpv2198_iv_select);
            unselectIcon = itemView.findViewById(R.id.Cpgpv2198_iv_un_select);
            selectLayout = itemView.findViewById(R.id.Cpgpv2198_ll_select);
            videoIcon = itemView.findViewById(R.id.Cpgpv2198_iv_video);
            nativeContainer = itemView.findViewById(R.id.Cpgpv2198_native_container);


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition also counts null ad slots, so the listener gets an index into
            // items, not into the media alone.
            GalleryAdapter.getClickListener().onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            GalleryAdapter.getLongClickListener().onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no click is delivered for the same touch.
            return true;
        }
    }

    public void setClickListener(GalleryAdapter.OnItemClickListener itemClickListener) {
        GalleryAdapter.clickListener = itemClickListener;
    }

    public void setLongClickListener(GalleryAdapter.OnItemLongClickListener itemLongClickListener) {
        GalleryAdapter.longClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View v);
    }
}
