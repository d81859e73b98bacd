package statussaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved-status list under its other name: files is StatusDownloader.files. mediaItems holds the
 * recent camera files.
 */
public class MediaCache extends StatusDownloader {
    public static List<File> mediaItems = new ArrayList<>();

    /**
     * Shares the saved video the activity was opened with (its "video" extra) through the app's
     * file provider.
     */
    public static void share(Activity activity) {
        // The "video" extra must be present, because new File(null) throws NullPointerException.
        File video = new File(activity.getIntent().getStringExtra("video"));
        // The authority must match the app's declared file provider. getUriForFile throws
        // IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", video);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, "Send to..."));
    }
}
