/*
 * Turns a flat list of mixed rows into RecyclerView rows. getItemViewType picks each row's layout
 * from the row's runtime type, and onBindViewHolder fills that layout in. Photos load from their
 * file path with Glide and show one of two overlays based on their selected and checked flags;
 * selectAll and deselectAll change those flags in place and then rebind the whole list. Taps and
 * long taps on photo cells go to listeners kept in static fields, so every adapter instance
 * reports to whichever listener was set last.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.AdManager;
import gallery.GalleryAlbum;
import gallery.GalleryItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid: month headers (GalleryAlbum, type 1), photos (GalleryItem, type 2) and native ad
 * slots (null, type 3). isSelected() marks the selection mode, isChecked() the check mark.
 */
public class CPGPV2198_2198_PhotoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so positions reported to the listeners index
     * straight into that list.
     */
    public List<Object> rows = new ArrayList<>();
    public Context context;
    public static ItemClickListener clickListener;
    public static ItemLongClickListener longClickListener;

    public CPGPV2198_2198_PhotoAlbumAdapter(Context context, List<Object> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot and a GalleryItem is a photo; any other object falls to
        // type 1 and is bound as a GalleryAlbum.
        if (rows.get(position) == null) {
            return 3;
        }
        return rows.get(position) instanceof GalleryItem ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new HeaderViewHolder(inflater.inflate(R.layout.cpgpv2198_2198_item_image_header, parent, false));
        } else if (viewType == 3) {
            // Ad slots get the native ad layout but the header holder type; only its
            // nativeAdContainer is used when binding.
            return new HeaderViewHolder(inflater.inflate(R.layout.cpgpv2198_2198_native_ad_view, parent, false));
        }
        return new ImageViewHolder(inflater.inflate(R.layout.cpgpv2198_2198_item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            GalleryAlbum album = (GalleryAlbum) rows.get(position);
            header.txtDate.setText(album.getCoverPath());
            header.txtPhotoCounter.setText(String.valueOf(album.getItems().size()));
            // The header layout's select-all icon is always hidden in this grid.
            header.ivSelectAll.setVisibility(View.GONE);
        } else if (viewType == 2) {
            ImageViewHolder image = (ImageViewHolder) holder;
            GalleryItem item = (GalleryItem) rows.get(position);
            // Each photo is decoded from its file path, and Glide drops any earlier load into a
            // reused ImageView.
            Glide.with(context).load(Uri.fromFile(new File(item.getPath()))).into(image.ivImg);
            // There are three states: outside selection mode neither overlay shows; in selection
            // mode a checked photo shows ivSelect and an unchecked one shows ivUnSelect.
            image.ivSelect.setVisibility(item.isSelected() && item.isChecked() ? View.VISIBLE : View.GONE);
            image.ivUnSelect.setVisibility(item.isSelected() && !item.isChecked() ? View.VISIBLE : View.GONE);
        } else {
            HeaderViewHolder ad = (HeaderViewHolder) holder;
            // This runs on every bind of an ad row, including the rebinds caused by
            // notifyDataSetChanged. The cast requires the adapter's context to be an Activity.
            AdManager.getInstance((Activity) context).showNativeWrapper(ad.nativeAdContainer, "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
        }
    }

    /** Checks every photo of the grid and puts it in selection mode. */
    public void selectAll() {
        for (Object row : rows) {
            if (row instanceof GalleryItem) {
                ((GalleryItem) row).setSelected(true);
                ((GalleryItem) row).setChecked(true);
            }
        }
        // Rebinds every row, ad rows included, so each overlay picks up the new flags.
        notifyDataSetChanged();
    }

    /** Unchecks every photo; the grid stays in selection mode. */
    public void deselectAll() {
        // Only the checked flag changes, so a photo already in selection mode ends up showing the
        // empty ivUnSelect overlay.
        for (Object row : rows) {
            if (row instanceof GalleryItem) {
                ((GalleryItem) row).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        // The field is static, so replacing it affects every adapter instance. A holder reads it
        // at tap time, not when the holder is created.
        CPGPV2198_2198_PhotoAlbumAdapter.clickListener = clickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener longClickListener) {
        CPGPV2198_2198_PhotoAlbumAdapter.longClickListener = longClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, View v);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public RoundedImageView ivImg;
        public AppCompatImageView ivSelect, ivUnSelect;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.Cpgpv2198_ivimg);
            ivSelect = itemView.findViewById(R.id.Cpgpv2198_iv_select);
            ivUnSelect = itemView.findViewById(R.id.Cpgpv2198_iv_un_select);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is the row's current index in rows, counting headers and ad
            // slots, or RecyclerView.NO_POSITION while the row is being removed.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate, txtPhotoCounter;
        public AppCompatImageView ivSelectAll;
        public FrameLayout nativeAdContainer;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.Cpgpv2198_txt_date);
            txtPhotoCounter = itemView.findViewById(R.id.Cpgpv2198_txt_photo_counter);
            ivSelectAll = itemView.findViewById(R.id.Cpgpv2198_iv_select_all);
            nativeAdContainer = itemView.findViewById(R.id.Cpgpv2198_native_container);
        }
    }
}
