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

import h.i_2;

import u2.MessageDialog;

import x2.StoragePaths;

import app.media.DownloadInfo;
import app.media.FileUtils;
import app.media.MediaItem;

public class RenameDialog extends i_2 {

    public final DownloadInfo downloadInfo;
    public EditText nameInput;
    public LinearLayout downloadButton;
    public ImageView cancelButton;

    public RenameDialog(DownloadInfo mDownloadInfo){
        downloadInfo=mDownloadInfo;
    }

    @Override
    public Dialog O1(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(h());
        View view= B().inflate(R.layout.cpgpv2198_2198_rename_dialog, null);
        builder.setView(view);

        downloadButton = view.findViewById(R.id.Cpgpv2198_btnDownloadNow);
        cancelButton = view.findViewById(R.id.Cpgpv2198_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                J1();
            }
        });
        nameInput = view.findViewById(R.id.Cpgpv2198_txtFileNameNew);
        nameInput.setText(downloadInfo.getFileName());
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name shows a toast and keeps the dialog open; only a non-empty name
                // starts a download.
                if (!nameInput.getText().toString().isEmpty()) {

                    StringBuilder name = new StringBuilder();
                    name.append(FileUtils.sanitizeFileName(nameInput.getText().toString()));
                    if (downloadInfo.getType() == MediaItem.IMAGE) {
                        String mimeType = "jpg";
                        try {
                            mimeType = MimeTypeMap.getFileExtensionFromUrl(downloadInfo.getUrl());
                        } catch (Exception ignore) {
                        }
                        String extension = (mimeType == null || mimeType.equals("")) ? "jpg" : mimeType;
                        name.append(".").append(extension);
                    } else if (downloadInfo.getType() == MediaItem.VIDEO) {
                        // Videos always get ".mp4", whatever the URL says; other types get no
                        // extension.
                        name.append(".mp4");
                    }
                    // m3u8 streams are handled by the downloader service
                    if (downloadInfo.getType() == MediaItem.VIDEO && downloadInfo.getUrl().contains("m3u8")) {
                        // The service is started when it is not running or when downloadInProgress
                        // is set; otherwise the user is asked to wait for the first download.
                        if (!FileUtils.isServiceRunning(CPGPV2198_2198_m3u8DownloaderService.class, h()) || StoragePaths.downloadInProgress) {
                            startDownloadService();
                        } else {
                            new MessageDialog(h(), 1)
                                    .setTitle(h().getString(R.string.cpgpv2198_Wait))
                                    .setMessage(h().getString(R.string.cpgpv2198_Pleasewaituntilfirstdownloadcomplete))
                                    .show();
                        }
                    } else {
                        FileUtils.downloadMedia(downloadInfo.getUrl(), "", h(), name.toString(), h(), downloadInfo.getType());
                        J1();
                    }
                } else {
                    Toast.makeText(p(),"Enter Name Plz",Toast.LENGTH_SHORT).show();
                }
            }});
        return builder.create();
    }

    public void startDownloadService() {
        Intent intent = new Intent(h(), CPGPV2198_2198_m3u8DownloaderService.class);
        intent.putExtra("URL", downloadInfo.getUrl());
        // The service receives the original file name, not the edited and sanitized one built in
        // the click handler.
        intent.putExtra("FinalOutputFileName", downloadInfo.getFileName());
        h().startService(intent);
        // Closed right after the service start is requested, without waiting for any result.
        J1();
    }
}
