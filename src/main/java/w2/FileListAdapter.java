/*
 * Copies one of the registry's video, image or audio lists when it is built, chosen by mediaItem.
 * Later changes to the registry therefore show only in a new adapter. Each row shows the item's
 * name and size, and only image rows load a Glide thumbnail from the item's URL. A click opens a
 * dialog through the host activity's support fragment manager: VideoPlayerDialog for videos and
 * RenameDialog for every other type.
 */
package w2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.media.DownloadInfo;
import app.media.MediaItem;
import app.media.VideoPlayerDialog;
import dialogs.RenameDialog;
import helpers.PageMedia;

/**
 * Lists the files of one type found on the page. A video opens its preview, whose Download names
 * it; an image goes straight to naming.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    public final Context context;
    public final MediaItem mediaItem;
    public final Activity activity;
    /**
     * Stays empty when PageMedia.registry is null, so the list then shows no rows.
     */
    public ArrayList<DownloadInfo> items = new ArrayList<>();

    public FileListAdapter(Context context, MediaItem mediaItem, Activity activity) {
        this.context = context;
        this.mediaItem = mediaItem;
        this.activity = activity;
        if (PageMedia.registry != null) {
            if (mediaItem == MediaItem.VIDEO) {
                items = new ArrayList<>(PageMedia.registry.getVideoItems());
            } else if (mediaItem == MediaItem.IMAGE) {
                items = new ArrayList<>(PageMedia.registry.getImageItems());
            } else {
                items = new ArrayList<>(PageMedia.registry.getAudioItems());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cpgpv2198_2198_file_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DownloadInfo item = items.get(position);
        holder.name.setText(item.getFileName());
        holder.size.setText(item.getSize());
        // Chooses by the item's own type, not the adapter's mediaItem, so a mixed list would still
        // get thumbnails only on its image rows.
        if (item.getType() == MediaItem.IMAGE) {
            Glide.with(context).load(item.getUrl()).into(holder.thumb);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the activity passed to the constructor to be a FragmentActivity; any
                // other Activity throws ClassCastException on the first click.
                FragmentActivity host = (FragmentActivity) activity;
                if (item.getType() == MediaItem.VIDEO) {
                    new VideoPlayerDialog(item).show(host.getSupportFragmentManager(), "Preview");
                } else {
                    // Every non-video type, audio included, goes straight to naming.
                    new RenameDialog(item).show(host.getSupportFragmentManager(), "Rename");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;
        public final TextView size;

        public ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.Cpgpv2198_file_item_thumb);
            name = view.findViewById(R.id.Cpgpv2198_file_item_name);
            size = view.findViewById(R.id.Cpgpv2198_file_item_size);
        }
    }
}
