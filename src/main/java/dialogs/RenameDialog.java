/*
 * Lets the user edit the file name of a pending download, then starts that download. The typed
 * name is sanitized and given an extension that depends on the media type. A video whose URL
 * contains "m3u8" goes to the m3u8 downloader service, unless the user is asked to wait. Every
 * other download goes through FileUtils.downloadMedia. The DownloadInfo given to the constructor
 * supplies the URL, type and starting name, and the click handlers read it later.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_Service.CPGPV2198_2198_m3u8DownloaderService;
import com.FendaVik.gallery.photos.video.R;

import androidx.appcompat.app.AppCompatDialogFragment;

import alerts.MessageDialog;

import common.StoragePaths;

import app.media.DownloadInfo;
import app.media.FileUtils;
import app.media.MediaItem;

public class RenameDialog extends AppCompatDialogFragment {

    /**
     * Set once in the constructor and read by both the download click handler and
     * startDownloadService.
     */
    public final DownloadInfo downloadInfo;
    public EditText nameInput;
    public LinearLayout downloadButton;
    public ImageView cancelButton;

    public RenameDialog(DownloadInfo mDownloadInfo){
        downloadInfo=mDownloadInfo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view= getLayoutInflater().inflate(R.layout.cpgpv2198_2198_rename_dialog, null);
        builder.setView(view);

        downloadButton = view.findViewById(R.id.Cpgpv2198_btnDownloadNow);
        cancelButton = view.findViewById(R.id.Cpgpv2198_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        nameInput = view.findViewById(R.id.Cpgpv2198_txtFileNameNew);
        // The field opens with the name already held by the download, so the user only changes
        // what they want.
        nameInput.setText(downloadInfo.getFileName());
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field shows a toast and leaves the dialog open. A name of only spaces
                // is not empty and passes this check.
                if (!nameInput.getText().toString().isEmpty()) {

                    StringBuilder name = new StringBuilder();
                    // The extension is appended after sanitizing, so the sanitizer never sees or
                    // changes it.
                    name.append(FileUtils.sanitizeFileName(nameInput.getText().toString()));
                    if (downloadInfo.getType() == MediaItem.IMAGE) {
                        String urlExtension = "jpg";
                        // For a URL such as ".../photo.png?w=1" this yields "png". A null or empty
                        // result, or an exception, falls back to "jpg".
                        try {
                            urlExtension = MimeTypeMap.getFileExtensionFromUrl(downloadInfo.getUrl());
                        } catch (Exception ignore) {
                        }
                        String extension = (urlExtension == null || urlExtension.equals("")) ? "jpg" : urlExtension;
                        name.append(".").append(extension);
                    } else if (downloadInfo.getType() == MediaItem.VIDEO) {
                        name.append(".mp4");
                    }
                    // m3u8 streams are handled by the downloader service
                    if (downloadInfo.getType() == MediaItem.VIDEO && downloadInfo.getUrl().contains("m3u8")) {
                        // The service is started when it is not running or when no download is in
                        // progress; otherwise the user is asked to wait for the first download.
                        if (!FileUtils.isServiceRunning(CPGPV2198_2198_m3u8DownloaderService.class, getActivity()) || !StoragePaths.downloadInProgress) {
                            startDownloadService(name.toString());
                        } else {
                            // In this branch the dialog stays open, so the user can press download
                            // again later.
                            new MessageDialog(getActivity(), 1)
                                    .title(getString(R.string.cpgpv2198_Wait))
                                    .message(getString(R.string.cpgpv2198_Pleasewaituntilfirstdownloadcomplete))
                                    .show();
                        }
                    } else {
                        // The second argument is passed as an empty string. The dialog closes only
                        // after the download is handed off.
                        FileUtils.downloadMedia(downloadInfo.getUrl(), "", getActivity(), name.toString(), getActivity(), downloadInfo.getType());
                        dismiss();
                    }
                } else {
                    Toast.makeText(getContext(),"Enter Name Plz",Toast.LENGTH_SHORT).show();
                }
            }});
        return builder.create();
    }

    /**
     * Sends the download URL and the final file name to the service as intent extras named "URL"
     * and "FinalOutputFileName". It closes the dialog right after calling startService, without
     * waiting for the download to finish.
     */
    public void startDownloadService(String fileName) {
        Intent intent = new Intent(getActivity(), CPGPV2198_2198_m3u8DownloaderService.class);
        intent.putExtra("URL", downloadInfo.getUrl());
        intent.putExtra("FinalOutputFileName", fileName);
        getActivity().startService(intent);
        dismiss();
    }
}
