/*
 * Drives the video grid. It differs from the photo grids in that each media tile also shows a
 * duration label and a video badge. Null entries in items are ad slots rendered through AdManager,
 * and other entries load a thumbnail from their path with Glide. Bulk selection edits the
 * activity's static videoItems list and then rebinds all rows. Taps are passed on with the adapter
 * position to static listeners that every instance shares.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_VideoSecureActivity;
import com.FendaVik.gallery.photos.video.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity to show ads, so an Activity is required whenever items holds a null.
     */
    public Context context;

    public boolean allSelected = false;

    public ArrayList<MediaItem> items = new ArrayList<>();



    /**
     * Kept per class, not per instance: each setter call overwrites the previous listener for all
     * VideoAdapter objects, and taps invoke it without further checks, so it must be assigned
     * first.
     */
    public static OnItemClickListener clickListener;
    public static OnItemLongClickListener longClickListener;


    public VideoAdapter(Context context, ArrayList<MediaItem> items) {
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
        // For example, items [v1, null] give types 1 and 0, and the second row becomes an ad.
        if (items.get(position) != null)
            return 1;
        else
            return 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();

        if (type == 0) {
            VideoViewHolder newHolder = (VideoViewHolder) holder;
            // Only the ad layout's nativeContainer is filled here; the constant arguments go to
            // AdManager untouched.
            AdManager.getInstance((Activity) context).showNativeWrapper(newHolder.nativeContainer,"EFEBEB","1",AdManager.nativeAdIds[1],"",0);

        } else if (type == 1) {
            VideoViewHolder newHolder = (VideoViewHolder) holder;
            final MediaItem item = items.get(position);

            Glide.with(context).load(item.getPath()).into(newHolder.image);
            // Duration layout and badge are made visible on every video bind, so a recycled holder
            // always shows them.
            newHolder.durationLayout.setVisibility(View.VISIBLE);
            // Uses the duration string as stored; TextView treats a null text as empty.
            newHolder.durationText.setText(item.getDuration());
            newHolder.videoIcon.setVisibility(View.VISIBLE);


            // The check icon mirrors the selected flag, and both branches are needed so recycled
            // holders don't keep a stale icon.
            if (item.isSelected()) {
                newHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                newHolder.selectIcon.setVisibility(View.GONE);
            }


            newHolder.unselectIcon.setVisibility(View.GONE);
            System.gc();

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_native_ad_view, parent, false));
        } else if (viewType == 1) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_list_gallary, parent, false));
        }
        return new VideoViewHolder(null);
    }

    public void deselectAll() {
        // Clears flags on the activity's static videoItems, not on items, and the following
        // notifyDataSetChanged rebinds every visible tile.
        for (MediaItem data : CPGPV2198_2198_VideoSecureActivity.videoItems) {
            data.setSelected(false);
        }
        allSelected = false;
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (MediaItem data : CPGPV2198_2198_VideoSecureActivity.videoItems) {
            data.setSelected(true);
        }
        allSelected = true;
        notifyDataSetChanged();
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public RoundedImageView image;
        public AppCompatImageView selectIcon, unselectIcon;
        public RelativeLayout selectLayout,durationLayout;
        public ImageView videoIcon;
        public TextView durationText;
        public FrameLayout nativeContainer;

        /**
         * Built for both layouts. Ids missing from the inflated one, such as the duration views in
         * the ad layout, leave their fields null.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);

            image =  itemView.findViewById(R.id.Cpgpv2198_ivimg);
            selectIcon = itemView.findViewById(R.id.Cpgpv2198_iv_select);
            unselectIcon = (AppCompatImageView) itemView.findViewById(R.id.Cpgpv2198_iv_un_select);
            selectLayout = itemView.findViewById(R.id.Cpgpv2198_ll_select);
            videoIcon = itemView.findViewById(R.id.Cpgpv2198_iv_video);
            // durationLayout and durationText are the parts only this adapter fills.
            durationLayout = itemView.findViewById(R.id.Cpgpv2198_lout_video);
            durationText = (TextView) itemView.findViewById(R.id.Cpgpv2198_txt_duration);
            nativeContainer = itemView.findViewById(R.id.Cpgpv2198_native_container);


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The adapter position counts ad slots, so it maps straight into items.
            VideoAdapter.getClickListener().onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            VideoAdapter.getLongClickListener().onItemLongClick(getAdapterPosition(), v);
            // True marks the long press as handled, so no click follows it.
            return true;
        }
    }

    public void setClickListener(VideoAdapter.OnItemClickListener itemClickListener) {
        VideoAdapter.clickListener = itemClickListener;
    }

    public void setLongClickListener(VideoAdapter.OnItemLongClickListener itemLongClickListener) {
        VideoAdapter.longClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View v);
    }
}
