package viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

/**
 * Holder of the status grids. The ad layout fills only adContainer and the item layout only the
 * other three, since findViewById returns null for ids a layout lacks.
 */
public class MediaViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout adContainer;
    public ImageView thumbnail;
    public ImageView playIcon;
    public ImageView imageIcon;

    public MediaViewHolder(View view) {
        super(view);
        // Each field is null when the inflated layout lacks its id, so check which layout the
        // holder came from before use.
        adContainer = view.findViewById(R.id.Cpgpv2198_native_container);
        thumbnail = view.findViewById(R.id.Cpgpv2198_thumbnail);
        playIcon = view.findViewById(R.id.Cpgpv2198_play_icon);
        imageIcon = view.findViewById(R.id.Cpgpv2198_image_icon);
    }
}
