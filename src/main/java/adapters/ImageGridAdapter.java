package adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_ImageViewActivity;
import com.FendaVik.gallery.photos.video.R;
import com.bumptech.glide.Glide;

import java.util.List;

import statussaver.StatusItem;
import viewholder.MediaViewHolder;

/**
 * Grid of status images from the granted folder; a null entry is a native ad slot (type 0) and a
 * status is type 1. A tap opens the status with its document Uri and grid position.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<MediaViewHolder> {
    public final List<StatusItem> items;
    public final Activity activity;

    public ImageGridAdapter(List<StatusItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        int layout = type == 0 ? R.layout.cpgpv2198_2198_native_ad_view : R.layout.cpgpv2198_2198_story_saver_item;
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        if (holder.getItemViewType() == 0) {
            AdManager.getInstance(activity).showNativeWrapper(holder.adContainer, "EFEBEB", "1", AdManager.nativeAdIds[3], "", 0);
            return;
        }
        StatusItem item = items.get(position);
        holder.playIcon.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
        holder.imageIcon.setVisibility(item.isVideo ? View.GONE : View.VISIBLE);
        Glide.with(activity).load(Uri.parse(item.getPath())).placeholder(R.mipmap.ad_ic_launcher).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(viewIntent(items.get(position).getPath(), position));
            }
        });
    }

    /** The screen a tapped status opens in. */
    public Intent viewIntent(String path, int position) {
        return new Intent(activity, CPGPV2198_2198_ImageViewActivity.class).putExtra("image", path).putExtra("pos", position);
    }
}
