/*
 * Feeds a RecyclerView grid of videos from one flat list, rows, that holds three kinds of entry:
 * GalleryAlbum objects become date headers, GalleryItem objects become thumbnail cells, and null
 * entries become native ad slots. getItemViewType maps each entry to the code 1, 2 or 3,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and the
 * row back by that same code, so these three methods must stay in step. Taps and long presses on
 * thumbnail cells go to listeners kept in static fields, which every instance of the adapter
 * shares. selectAll and deselectAll set the selected flag on every GalleryItem and redraw the
 * whole list.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FendaVik.gallery.photos.video.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.AdManager;
import gallery.GalleryAlbum;
import gallery.GalleryItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.appcompat.widget.AppCompatTextView;

public class CPGPV2198_2198_VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<GalleryItem> videoItems = new ArrayList<>();
    /**
     * Set to true by selectAll and to false by deselectAll. What each cell shows is decided by the
     * item's own selected flag, not by this field.
     */
    public boolean allSelected = false;
    /**
     * Holds GalleryAlbum, GalleryItem and null entries in display order. Indexes into this list
     * are the positions passed to the listeners.
     */
    public List<Object> rows = new ArrayList<>();

    /**
     * These fields are static, so setting a listener through any instance replaces it for all
     * instances and keeps it after the adapter is gone.
     */
    public static ItemClickListener clickListener;
    public static ItemLongClickListener longClickListener;
    public Context context;

    /**
     * Stores the caller's list itself, not a copy, so changes the caller makes to it appear here
     * once a notify method is called. The context is used for Glide and, for ad rows, is cast to
     * Activity.
     */
    public CPGPV2198_2198_VideoAdapter(Context context, List<Object> rows) {
        this.context = context;
        this.rows = rows;
    }


    public static ItemLongClickListener getItemLongClickListener() {
        return longClickListener;
    }

    public static ItemClickListener getItemClickListener() {
        return clickListener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null row is a native ad slot
        if (rows.get(position) == null) {
            return 3;
        }
        // Any row that is neither null nor a GalleryItem gets type 1 and is later cast to
        // GalleryAlbum, so rows may hold only those three kinds of entry.
        return rows.get(position) instanceof GalleryItem ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            final Cpgpv2198_HeaderViewHolder cpgpv2198_HeaderViewHolder = (Cpgpv2198_HeaderViewHolder) holder;
            // Header rows always show the counter and hide the select-all icon.
            cpgpv2198_HeaderViewHolder.Cpgpv2198_txtPhotoCounter.setVisibility(View.VISIBLE);
            cpgpv2198_HeaderViewHolder.Cpgpv2198_iv_select_all.setVisibility(View.GONE);
            GalleryAlbum album = (GalleryAlbum) rows.get(position);
            // A header's cover path carries its date text. It is compared with today, yesterday
            // and three days back, all formatted with this pattern in the default locale, and it
            // is shown unchanged when none of them match.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
            String todayDate = sdf.format(Calendar.getInstance().getTime());
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            String yesterdayDate = sdf.format(yesterday.getTime());
            // days aliases the same Calendar as yesterday, so this moves it back two more days:
            // three days before today.
            Calendar days = yesterday;
            days.add(Calendar.DATE, -2);
            String threeDaysAgoDate = sdf.format(days.getTime());
            // The checks run in order and ignore case. A header dated two days ago matches none of
            // them, so it falls through to the else branch and shows its raw text.
            if (todayDate.equalsIgnoreCase(album.getCoverPath())) {
                cpgpv2198_HeaderViewHolder.Cpgpv2198_txtDate.setText("Today");
            } else if (yesterdayDate.equalsIgnoreCase(album.getCoverPath())) {
                cpgpv2198_HeaderViewHolder.Cpgpv2198_txtDate.setText("Yesterday");
            } else if (threeDaysAgoDate.equalsIgnoreCase(album.getCoverPath())) {
                cpgpv2198_HeaderViewHolder.Cpgpv2198_txtDate.setText("3 days ago");
            } else {
                cpgpv2198_HeaderViewHolder.Cpgpv2198_txtDate.setText(album.getCoverPath());
            }
            cpgpv2198_HeaderViewHolder.Cpgpv2198_ll_select.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
        } else if (viewType == 2) {
            Cpgpv2198_ImageViewHolder cpgpv2198_ImageViewHolder = (Cpgpv2198_ImageViewHolder) holder;
            GalleryItem item = (GalleryItem) rows.get(position);
            // A cell is bound only when its item has a non-empty path. Otherwise every view in the
            // holder is left as it was.
            if (!(item.getPath() == null || item.getPath().equalsIgnoreCase(""))) {
                com.bumptech.glide.Glide.with(this.context).load(Uri.fromFile(new File(item.getPath()))).into(cpgpv2198_ImageViewHolder.Cpgpv2198_ivImg);
                // Every bound cell shows the video badge and the item's duration text.
                cpgpv2198_ImageViewHolder.Cpgpv2198_ivVideo.setVisibility(View.VISIBLE);
                cpgpv2198_ImageViewHolder.Cpgpv2198_lout_video.setVisibility(View.VISIBLE);
                cpgpv2198_ImageViewHolder.Cpgpv2198_txt_duration.setText(item.getDuration());
                // The tick follows the selected flag, which the screen and selectAll set.
                if (item.isSelected()) {
                    cpgpv2198_ImageViewHolder.Cpgpv2198_iv_select.setVisibility(View.VISIBLE);
                } else {
                    cpgpv2198_ImageViewHolder.Cpgpv2198_iv_select.setVisibility(View.GONE);
                }
                // The unselected marker is hidden whatever the item's state.
                cpgpv2198_ImageViewHolder.Cpgpv2198_iv_un_select.setVisibility(View.GONE);
            }
        } else if (viewType == 3) {
            Cpgpv2198_HeaderViewHolder adHolder = (Cpgpv2198_HeaderViewHolder) holder;
            // The AdManager is obtained with the constructor's context cast to Activity, so an
            // adapter built with any other Context throws ClassCastException when an ad row is
            // bound. The ad is placed into this holder's nativeAdContainer.
            AdManager.getInstance((Activity) context).showNativeWrapper(adHolder.nativeAdContainer, "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 3 reuses the header holder class with the ad layout. Any other unknown code falls
        // back to a grid cell, although getItemViewType returns only 1, 2 or 3.
        if (viewType == 1) {
            return new Cpgpv2198_HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_item_image_header, parent, false));
        } else if (viewType == 2) {
            return new Cpgpv2198_ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_item_image_grid, parent, false));
        } else if (viewType == 3) {
            return new Cpgpv2198_HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_native_ad_view, parent, false));
        } else {
            return new Cpgpv2198_ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_item_image_grid, parent, false));
        }
    }

    /**
     * Clears the selection on every video of the grid, drawn or not.
     */
    public void deselectAll() {
        for (Object row : rows) {
            if (row instanceof GalleryItem) ((GalleryItem) row).setSelected(false);
        }
        allSelected = false;
        notifyDataSetChanged();
    }

    /**
     * Only GalleryItem rows are marked; headers and ad slots are skipped. notifyDataSetChanged
     * then rebinds every visible cell so that the ticks appear.
     */
    public void selectAll() {
        for (Object row : rows) {
            if (row instanceof GalleryItem) ((GalleryItem) row).setSelected(true);
        }
        allSelected = true;
        notifyDataSetChanged();
    }

    /**
     * Writes the static field, so this changes the listener for every instance.
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        CPGPV2198_2198_VideoAdapter.clickListener = clickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener longClickListener) {
        CPGPV2198_2198_VideoAdapter.longClickListener = longClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    /**
     * Holds one thumbnail cell and forwards its clicks. The constructor fills the annotated fields
     * directly with findViewById.
     */
    public class Cpgpv2198_ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.Cpgpv2198_ivimg)
        public RoundedImageView Cpgpv2198_ivImg;
        @BindView(R.id.Cpgpv2198_iv_select)
        public AppCompatImageView Cpgpv2198_iv_select;
        @BindView(R.id.Cpgpv2198_iv_un_select)
        public AppCompatImageView Cpgpv2198_iv_un_select;
        @BindView(R.id.Cpgpv2198_ll_select)
        public RelativeLayout Cpgpv2198_ll_select;
        @BindView(R.id.Cpgpv2198_lout_video)
        public RelativeLayout Cpgpv2198_lout_video;
        @BindView(R.id.Cpgpv2198_txt_duration)
        public TextView Cpgpv2198_txt_duration;
        @BindView(R.id.Cpgpv2198_iv_video)
        public ImageView Cpgpv2198_ivVideo;

        public Cpgpv2198_ImageViewHolder(View itemView) {
            super(itemView);

            Cpgpv2198_ivImg = (RoundedImageView) itemView.findViewById(R.id.Cpgpv2198_ivimg);
            Cpgpv2198_iv_select = (AppCompatImageView) itemView.findViewById(R.id.Cpgpv2198_iv_select);
            Cpgpv2198_iv_un_select = (AppCompatImageView) itemView.findViewById(R.id.Cpgpv2198_iv_un_select);
            Cpgpv2198_ll_select = (RelativeLayout) itemView.findViewById(R.id.Cpgpv2198_ll_select);
            Cpgpv2198_lout_video = (RelativeLayout) itemView.findViewById(R.id.Cpgpv2198_lout_video);
            Cpgpv2198_lout_video = (RelativeLayout) itemView.findViewById(R.id.Cpgpv2198_lout_video);
            Cpgpv2198_txt_duration = (TextView) itemView.findViewById(R.id.Cpgpv2198_txt_duration);
            Cpgpv2198_ivVideo = (ImageView) itemView.findViewById(R.id.Cpgpv2198_iv_video);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the cell is between
            // layouts, and that value is passed on unchanged.
            getItemClickListener().onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            getItemLongClickListener().onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire for it.
            return true;
        }
    }

    /**
     * Serves both header rows and ad rows. A field whose view is absent from the inflated layout
     * stays null, and each bind branch uses only the views of its own kind of row.
     */
    public class Cpgpv2198_HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Cpgpv2198_iv_select_all)
        public AppCompatImageView Cpgpv2198_iv_select_all;
        @BindView(R.id.Cpgpv2198_ll_select)
        public LinearLayout Cpgpv2198_ll_select;
        @BindView(R.id.Cpgpv2198_txt_date)
        public AppCompatTextView Cpgpv2198_txtDate;
        @BindView(R.id.Cpgpv2198_txt_photo_counter)
        public AppCompatTextView Cpgpv2198_txtPhotoCounter;
        public FrameLayout nativeAdContainer;

        public Cpgpv2198_HeaderViewHolder(View itemView) {
            super(itemView);

            Cpgpv2198_iv_select_all = (AppCompatImageView) itemView.findViewById(R.id.Cpgpv2198_iv_select_all);
            Cpgpv2198_ll_select = (LinearLayout) itemView.findViewById(R.id.Cpgpv2198_ll_select);
            Cpgpv2198_txtDate = (AppCompatTextView) itemView.findViewById(R.id.Cpgpv2198_txt_date);
            Cpgpv2198_txtPhotoCounter = (AppCompatTextView) itemView.findViewById(R.id.Cpgpv2198_txt_photo_counter);

            // Read only when an ad row is bound.
            nativeAdContainer = (FrameLayout) itemView.findViewById(R.id.Cpgpv2198_native_container);

        }
    }
}
