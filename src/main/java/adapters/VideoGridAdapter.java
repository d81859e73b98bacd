package adapters;

import android.app.Activity;
import android.content.Intent;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_VideoViewActivity;

import java.util.List;

import statussaver.StatusItem;

/**
 * The status grid for videos: a tap opens the video player. spanCount is kept as the caller gives
 * it.
 */
public class VideoGridAdapter extends ImageGridAdapter {
    public int spanCount;

    public VideoGridAdapter(List<StatusItem> items, int spanCount, Activity activity) {
        super(items, activity);
        this.spanCount = spanCount;
    }

    @Override
    public Intent viewIntent(String path, int position) {
        return new Intent(activity, CPGPV2198_2198_VideoViewActivity.class).putExtra("video", path).putExtra("pos", position);
    }
}
