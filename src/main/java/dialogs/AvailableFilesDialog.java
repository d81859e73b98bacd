/*
 * Builds a dialog that lists the files of one media item in a vertical RecyclerView, filled by a
 * FileListAdapter that gets the item and the hosting activity. The item must be passed to the
 * constructor before the fragment shows, because onCreateDialog reads it when it builds the list.
 * The single Close button does nothing beyond closing the dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

import androidx.appcompat.app.AppCompatDialogFragment;

import w2.FileListAdapter;

import app.media.MediaItem;

public class AvailableFilesDialog extends AppCompatDialogFragment {

    public MediaItem mediaItem;
    public RecyclerView recyclerView;

    public AvailableFilesDialog(MediaItem mediaItem){
        this.mediaItem=mediaItem;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view= getActivity().getLayoutInflater().inflate(R.layout.cpgpv2198_2198_available_files_dialog, null);
        // The listener is empty because an AlertDialog button closes the dialog by itself once
        // pressed.
        builder.setView(view).setTitle(getString(R.string.cpgpv2198_AvailableFiles)).setPositiveButton(getString(R.string.cpgpv2198_Close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });


        recyclerView = view.findViewById(R.id.Cpgpv2198_result_recycler_view);

        // The adapter receives both the view's context and the activity, so rows can act beyond
        // the dialog's own view.
        RecyclerView.Adapter<FileListAdapter.ViewHolder> adapter = new FileListAdapter(view.getContext(),mediaItem,getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return builder.create();
    }
}
