/*
 * Grid adapter for saved status files mixed with native ads: a null entry in the list becomes an
 * ad cell (type 0), and a File becomes a thumbnail cell (type 1). Thumbnails load through Glide, a
 * play icon marks names containing ".mp4", and a tap opens the image or video viewer with the file
 * path as an extra.
 */
package gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_ImageSavedActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_VideoSavedActivity;
import com.FendaVik.gallery.photos.video.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import viewholder.MediaViewHolder;

public class StatusSaverAdapter extends RecyclerView.Adapter<MediaViewHolder> {
    public final List<File> files ;
    public int spanCount = 0;
    public Context context;

    public StatusSaverAdapter(List<File> files, int spanCount, Context context) {
        this.files = files;
        this.spanCount = spanCount;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Nulls mark ad slots, so the list may mix them with files; e.g. [a, null, b] gives types
        // 1, 0, 1.
        return files.get(pos) != null ?1:0;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder viewHolder,@SuppressLint("RecyclerView") final int index) {
        int type = viewHolder.getItemViewType();
        if (type == 0) {
            // Casts context to Activity, so the parent view's context must be an Activity;
            // onCreateViewHolder sets context from the parent.
            AdManager.getInstance((Activity) context).showNativeWrapper(viewHolder.adContainer, "EFEBEB", "1", AdManager.nativeAdIds[3],"",0);

        }else if (type == 1) {
            // Video is decided by the name containing ".mp4"; every other file is shown with the
            // image icon.
            if (files.get(index).getName().contains(".mp4")) {
                Glide.with(context).load(files.get(index).toString())
                        .placeholder(R.mipmap.ad_ic_launcher)
                        .into(viewHolder.thumbnail);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                viewHolder.imageIcon.setVisibility(View.GONE);
            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.imageIcon.setVisibility(View.VISIBLE);
            }

            // Runs for both kinds, so videos also show a frame that Glide loads from the file
            // path.
            Glide.with(context).load(files.get(index).toString())
                    .placeholder(R.mipmap.ad_ic_launcher)
                    .into(viewHolder.thumbnail);

            // The click reads files.get(index) when tapped, so it opens whatever file sits at the
            // bound position at that moment.
            viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = files.get(index).getPath();
                    Intent intent;
                    if (!files.get(index).getName().contains(".mp4")) {
                        intent = new Intent(context, CPGPV2198_2198_ImageSavedActivity.class);
                        intent.putExtra("path", path);
                    } else {
                        intent = new Intent(context, CPGPV2198_2198_VideoSavedActivity.class);
                        // The viewers take different extra keys: "path" for images and "video" for
                        // videos.
                        intent.putExtra("video", path);
                    }
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        context = viewGroup.getContext();
        View view = null;
        if (type == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cpgpv2198_2198_native_ad_view, viewGroup, false);
        }else if (type == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cpgpv2198_2198_story_saver_item, viewGroup, false);

        } else {
            // Any other type gets a holder with no view; getItemViewType only yields 0 or 1.
            return new MediaViewHolder(null);
        }
        return new MediaViewHolder(view);
    }

}
