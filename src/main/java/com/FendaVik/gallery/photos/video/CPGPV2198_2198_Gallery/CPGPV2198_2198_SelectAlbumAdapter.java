/*
 * Binds a list of albums to tiles for picking an album, where a null entry becomes a "New folder"
 * tile. Other tiles show the album name, the first item's image loaded with Glide, and a selection
 * mark. Clicks on any tile go to one static listener set through setListener. Because that
 * listener is static, it is shared by every instance of this adapter, and the most recent
 * setListener call receives clicks from all of them.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FendaVik.gallery.photos.video.R;

import gallery.GalleryAlbum;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

public class CPGPV2198_2198_SelectAlbumAdapter  extends RecyclerView.Adapter<CPGPV2198_2198_SelectAlbumAdapter.ViewHolder> {

    public Context context;
    /**
     * Static, so it outlives any single adapter; it must be set before a tile is clicked because
     * onClick calls it without a null check.
     */
    public static OnAlbumClickListener listener;
    public List<GalleryAlbum> albums = new ArrayList<>();

    public CPGPV2198_2198_SelectAlbumAdapter(Context context, List<GalleryAlbum> albums) {
        this.context = context;
        this.albums = albums;
    }

    @NonNull
    @Override
    public CPGPV2198_2198_SelectAlbumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CPGPV2198_2198_SelectAlbumAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cpgpv2198_2198_item_album_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CPGPV2198_2198_SelectAlbumAdapter.ViewHolder holder, final int position) {
        if (albums.get(holder.getAdapterPosition()) != null) {
            holder.Cpgpv2198_addImage.setVisibility(View.GONE);
            holder.Cpgpv2198_image.setVisibility(View.VISIBLE);
            holder.Cpgpv2198_txtAlbumName.setVisibility(View.VISIBLE);
            // A null or empty name is shown as a single space, so the label never keeps text from
            // a recycled tile.
            if (albums.get(holder.getAdapterPosition()).getName() != null && !albums.get(holder.getAdapterPosition()).getName().equalsIgnoreCase("")) {
                holder.Cpgpv2198_txtAlbumName.setText(albums.get(holder.getAdapterPosition()).getName());
            } else {
                holder.Cpgpv2198_txtAlbumName.setText(" ");
            }
            // The cover is the path of the album's first item. When the item list is null or empty
            // no load starts, so a recycled image view keeps what it last showed.
            if (albums.get(holder.getAdapterPosition()).getItems() != null && albums.get(holder.getAdapterPosition()).getItems().size() != 0) {

                Glide.with(context).load(albums.get(holder.getAdapterPosition()).getItems().get(0).getPath()).into(holder.Cpgpv2198_image);
            }

            // Selection state comes from the album itself, so toggling isSelected and rebinding
            // the position is what shows or hides the mark.
            if (albums.get(position).isSelected()){

                holder.Cpgpv2198_iv_select.setVisibility(View.VISIBLE);
            }else {

                holder.Cpgpv2198_iv_select.setVisibility(View.GONE);
            }

        } else {
            // a null entry is the "new folder" tile
            holder.Cpgpv2198_addImage.setVisibility(View.VISIBLE);
            holder.Cpgpv2198_txtAlbumName.setText("New folder");
            holder.Cpgpv2198_image.setVisibility(View.GONE);
            holder.Cpgpv2198_txtAlbumName.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null "New folder" entry, which is one row like any album.
        return albums.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.Cpgpv2198_add_image)
        public AppCompatImageView Cpgpv2198_addImage;
        @BindView(R.id.Cpgpv2198_image)
        public AppCompatImageView Cpgpv2198_image;
        @BindView(R.id.Cpgpv2198_iv_select)
        public AppCompatImageView Cpgpv2198_iv_select;
        @BindView(R.id.Cpgpv2198_txt_album_name)
        public AppCompatTextView Cpgpv2198_txtAlbumName;
        @BindView(R.id.Cpgpv2198_iv_un_select)
        public AppCompatImageView Cpgpv2198_iv_un_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields are filled here with findViewById, so the views are set whether or not
            // the @BindView annotations are ever processed.
            Cpgpv2198_addImage = itemView.findViewById(R.id.Cpgpv2198_add_image);
            Cpgpv2198_image = itemView.findViewById(R.id.Cpgpv2198_image);
            Cpgpv2198_iv_select = itemView.findViewById(R.id.Cpgpv2198_iv_select);
            Cpgpv2198_iv_un_select = itemView.findViewById(R.id.Cpgpv2198_iv_un_select);

            Cpgpv2198_txtAlbumName = itemView.findViewById(R.id.Cpgpv2198_txt_album_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives the holder's current adapter position, and that position
            // indexes into albums, where it may point at the null "New folder" entry.
            getListener().onItemClick(getAdapterPosition(), v);
        }
    }

    public interface OnAlbumClickListener {
        void onItemClick(int position, View v);
    }

    public static OnAlbumClickListener getListener() {
        return listener;
    }

    /**
     * An instance method that writes the static field, so calling it on one adapter changes the
     * click target for every adapter.
     */
    public void setListener(OnAlbumClickListener listener) {
        CPGPV2198_2198_SelectAlbumAdapter.listener = listener;
    }
}
