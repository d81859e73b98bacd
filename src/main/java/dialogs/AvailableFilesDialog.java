package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

import h.i_2;

import w2.FileListAdapter;

import app.media.MediaItem;

/**
 * Dialog listing the files that belong to one media item, shown in a vertical list built from
 * FileListAdapter.
 */
public class AvailableFilesDialog extends i_2 {

    public MediaItem mediaItem;
    public RecyclerView recyclerView;

    public AvailableFilesDialog(MediaItem mediaItem){
        this.mediaItem=mediaItem;
    }

    @Override
    public Dialog O1(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(h());
        View view= h().getLayoutInflater().inflate(R.layout.cpgpv2198_2198_available_files_dialog, null);
        // The Close button has an empty listener; AlertDialog dismisses itself after any button
        // click, so nothing more is needed here.
        builder.setView(view).setTitle(S(R.string.cpgpv2198_AvailableFiles)).setPositiveButton(S(R.string.cpgpv2198_Close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });


        recyclerView = view.findViewById(R.id.Cpgpv2198_result_recycler_view);

        RecyclerView.Adapter<FileListAdapter.ViewHolder> adapter = new FileListAdapter(view.getContext(),mediaItem,h());

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        // Called only after the adapter is attached, so whatever it loads has a list to show in.
        adapter.h();

        return builder.create();
    }
}
