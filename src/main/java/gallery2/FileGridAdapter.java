/*
 * Backs a RecyclerView grid of files in which null entries in the list stand for ad slots.
 * getItemViewType maps null to 0 and any file to 1, and onCreateViewHolder inflates the native ad
 * layout or the file item layout to match. onBindViewHolder then either fills the ad container or
 * loads the file's thumbnail with Glide and chooses which badge icon to show. The media type lives
 * in a static field that is read during binding. Tapping a thumbnail starts
 * CPGPV2198_2198_ShowActivity with the adapter position and the file's absolute path.
 */
package gallery2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_ShowActivity;
import com.FendaVik.gallery.photos.video.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

public class FileGridAdapter extends RecyclerView.Adapter<FileGridAdapter.FileViewHolder> {

    /**
     * Held by reference, and its nulls mark ad positions, so any position passed onward also
     * counts the ad slots before it.
     */
    public final List<File> files;
    public final Context context;
    public final AdapterListener listener;
    /**
     * Static, so each new adapter overwrites it, and every instance binds with the type given to
     * the most recently constructed one.
     */
    public static String mediaType;

    public FileGridAdapter(List<File> files, Context context, String type, AdapterListener listener) {
        this.files = files;
        this.context = context;
        mediaType = type;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for the list [file, null, file] the view types are 1, 0, 1.
        return files.get(position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(FileViewHolder fileViewHolder, final int position) {
        if (fileViewHolder.getItemViewType() == 0) {
            // Ad rows require the context to be an Activity; the cast fails for any other Context.
            AdManager.getInstance((Activity) context).showNativeWrapper(fileViewHolder.nativeContainer, "EFEBEB", "1", AdManager.nativeAdIds[3], "", 0);
            return;
        } else if (fileViewHolder.getItemViewType() != 1) {
            return;
        }
        Uri.fromFile(files.get(position).getAbsoluteFile());
        // Three cases follow: "image" shows only the image badge, "audio" hides both badges, and
        // any other value shows only the video badge.
        String type = mediaType;
        if (type == "image") {
            FileViewHolder.getVideoIcon(fileViewHolder).setVisibility(View.GONE);
            FileViewHolder.getImageIcon(fileViewHolder).setVisibility(View.VISIBLE);
        } else {
            if (type == "audio") {
                Uri.parse("android.resource://" + this.context.getApplicationContext().getPackageName() + "/drawable/thumbnil_no_preview");
                FileViewHolder.getVideoIcon(fileViewHolder).setVisibility(View.GONE);
            } else {
                FileViewHolder.getVideoIcon(fileViewHolder).setVisibility(View.VISIBLE);
            }
            FileViewHolder.getImageIcon(fileViewHolder).setVisibility(View.GONE);
        }
        // Loads from the absolute file path and shows the launcher mipmap as a placeholder until
        // the load finishes.
        Glide.with(this.context).load(files.get(position).getAbsoluteFile()).apply(new RequestOptions().placeholder(R.mipmap.ad_ic_launcher)).into(FileViewHolder.getThumbnail(fileViewHolder));
        FileViewHolder.getThumbnail(fileViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, ad slots included, while the path
                // is read from the list again when the click happens.
                FileGridAdapter.this.context.startActivity(new Intent(FileGridAdapter.this.context, CPGPV2198_2198_ShowActivity.class).putExtra("position", position).putExtra("path", ((File) FileGridAdapter.getFiles(FileGridAdapter.this).get(position)).getAbsolutePath()));
            }
        });
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType yields 0 or 1: 0 gets the native ad layout and 1 gets the file item
        // layout.
        if (viewType == 0) {
            return new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cpgpv2198_2198_native_ad_view, viewGroup, false));
        } else if (viewType != 1) {
            return new FileViewHolder(null);
        } else {
            return new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cpgpv2198_2198_download_item, viewGroup, false));
        }
    }

    /**
     * Looks up views from whichever layout was inflated; any id missing from that layout leaves
     * its field null, so each holder only has the views its own layout defines.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView thumbnail;
        public final ImageView videoIcon;
        public final ImageView imageIcon;
        public FrameLayout nativeContainer;
        public FrameLayout adContainer;

        public FileViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.Cpgpv2198_downloadThumnail);
            this.videoIcon = view.findViewById(R.id.Cpgpv2198_video_icon);
            this.imageIcon = view.findViewById(R.id.Cpgpv2198_image_icon);
            this.nativeContainer = view.findViewById(R.id.Cpgpv2198_native_container);
            this.adContainer = view.findViewById(R.id.Cpgpv2198_fl_ad);
        }

        /**
         * Static accessors that onBindViewHolder uses to reach the holder's views.
         */
        public static ImageView getVideoIcon(FileViewHolder fileViewHolder) {
            return fileViewHolder.videoIcon;
        }

        public static ImageView getImageIcon(FileViewHolder fileViewHolder) {
            return fileViewHolder.imageIcon;
        }

        public static RoundedImageView getThumbnail(FileViewHolder fileViewHolder) {
            return fileViewHolder.thumbnail;
        }
    }

    public interface AdapterListener {
    }

    /**
     * Returns the list as a raw List, which is why the click handler casts each element to File.
     */
    public static List getFiles(FileGridAdapter fileGridAdapter) {
        return fileGridAdapter.files;
    }

    public static Context getContext(FileGridAdapter fileGridAdapter) {
        return fileGridAdapter.context;
    }

}
