/*
 * Shows the video files kept in the app-specific vault folder in a three-column grid, lets the
 * user pick some of them, and moves the picked videos back to the public Pictures folder. A long
 * press checks every item to enter selection mode, and taps then toggle single items;
 * updateSelectedCount and exitSelectionMode keep the header, the action bar and the count in step.
 * A move runs MoveTask, which copies on a background thread and then, on the UI thread, asks for
 * the vault copies to be deleted, either through a system IntentSender whose result comes back to
 * intentSenderLauncher or through a confirmation dialog and direct deletion; the removed entries
 * are then dropped from the list. The static videoItems and gridItems share the same MediaItem
 * objects, so a flag set through either list is seen through both, and selectedPaths carries the
 * requested paths from the delete request to its result. Outcomes are posted on EventBus as a
 * CopyFinishedEvent and as PathBatch events.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.gallery.MediaItem;
import app.gallery.VideoAdapter;

import com.FendaVik.gallery.photos.video.R;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_VideoMainActivity;


import gallery.MediaDeleteHelper;
import gallery.EventBus;
import gallery.PathBatch;
import gallery.CopyFinishedEvent;
import gallery.MediaStoreUtils;
import gallery.VaultFileUtils;

import animator.FadeItemAnimator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the close-selection button and the overflow menu icon;
 * every other view gets its own listener in onCreate.
 */
public class CPGPV2198_2198_VideoSecureActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so its value outlives this instance and is seen by any later instance of the
     * activity; the select-all button reads it to decide whether the next tap selects or clears
     * everything.
     */
    public static boolean selectAll;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Static list of the vault's videos, one MediaItem per file. Selection counts, deletion and
     * moves read this list, and loadVideosFromMain assigns a new list object to it, so anything
     * still holding the old reference no longer sees its changes.
     */
    public static ArrayList<MediaItem> videoItems = new ArrayList<>();

    public RelativeLayout unhideLayout;
    public LinearLayout noDataLayout;
    public RelativeLayout selectHeaderLayout;
    public RelativeLayout selectActionLayout;
    /**
     * Last count written by updateSelectedCount and reset to zero by the exit and finish paths;
     * the move entry of the options menu refuses to start while it is zero.
     */
    public int selectedCount = 0;
    /**
     * Filled by requestDeleteSelected just before the system delete request, and read back by the
     * launcher's result callback to know which entries to drop.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ImageView selectAllImage;
    public ImageView menuImage;

    /**
     * Dismissed when a copy, a delete or a removal finishes, each time only if it is non-null and
     * showing; MoveTask shows its own dialog instead.
     */
    public ProgressDialog progressDialog;

    public ImageView closeSelectImage;
    /**
     * Static list behind the grid adapter built in onCreate: the same MediaItem objects as
     * videoItems, in the same order, with null entries inserted as full-width rows.
     */
    public static ArrayList<MediaItem> gridItems = new ArrayList<>();

    public TextView selectText;
    public TextView titleText;
    /**
     * Sent with CopyFinishedEvent together with folderPath; both start empty.
     */
    public String folderName = "";
    public String folderPath = "";
    /**
     * Its name, when set, is the folder that loadVideosFromMain leaves out; while it is null that
     * method adds nothing.
     */
    public MediaItem selectedFolder;
    /**
     * Registered in onCreate through registerIntentSenderLauncher and launched by
     * requestDeleteSelected.
     */
    public androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> intentSenderLauncher;

    /**
     * Assigns the static flag and returns the value just stored.
     */
    public static boolean setSelectAll(boolean newValue) {
        return selectAll = newValue;
    }

    public static boolean isSelectAll() {
        return selectAll;
    }

    public static RecyclerView getRecyclerView(CPGPV2198_2198_VideoSecureActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Returns the current adapter, which stays null when the vault held no videos at creation; the
     * unhide and select-all listeners check for that before using it.
     */
    public static VideoAdapter getAdapter(CPGPV2198_2198_VideoSecureActivity activity) {
        return activity.adapter;
    }

    /**
     * Only shows the confirmation; the move itself starts from the dialog's positive button.
     */
    public static void confirmMove(CPGPV2198_2198_VideoSecureActivity activity) {
        activity.showMoveDialog();
    }

    /**
     * Copies every selected vault video into the public Pictures folder. The destination paths go
     * into copiedPaths. A failed copy is logged, its source path goes into failedPaths and the
     * video loses its selected flag, so the delete request asked once the copies are done names
     * only the copied videos.
     */
    public void copySelectedToPictures() {
        // Both lists are handed to onCopyFinished; copiedPaths also decides whether a delete
        // request is made at all.
        final ArrayList<String> copiedPaths = new ArrayList<>();
        final ArrayList<String> failedPaths = new ArrayList<>();

        File picturesDir = new File(
                String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))
        );

        // The directory is created with any missing parents before the first copy.
        if (!picturesDir.exists()) picturesDir.mkdirs();
        // With a null or empty list nothing is copied, and the UI-thread step below still runs
        // with two empty lists, so no delete request is made.
        if(videoItems != null && videoItems.size() != 0) {
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                MediaItem mediaItem = videoItems.get(i);

                if (mediaItem.isSelected()) {
                    File sourceFile = new File(mediaItem.getPath());
                    // Same file name as the vault file, placed directly in Pictures; for example a
                    // vault file named clip.mp4 is aimed at Pictures/clip.mp4.
                    File targetFile = new File(picturesDir.getPath() + "/" + sourceFile.getName());

                    if (targetFile.exists()) {
                        // A name clash in Pictures gets a millisecond timestamp between the base
                        // name and the extension. For example, "clip.mp4" becomes
                        // "clip_<millis>.mp4", so the existing file is kept. The extension starts
                        // at the last dot; a name with no dot gets none.
                        try {
                            File renamedFile = new File(picturesDir.getPath() + "/" + VaultFileUtils.timeStampedName(sourceFile.getName()));
                            VaultFileUtils.copyRecursively(this, sourceFile, renamedFile);
                            copiedPaths.add(renamedFile.getPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            failedPaths.add(sourceFile.getPath());
                            mediaItem.setSelected(false);
                        }
                    } else {
                        try {
                            VaultFileUtils.copyRecursively(this, sourceFile, targetFile);
                            copiedPaths.add(targetFile.getPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            failedPaths.add(sourceFile.getPath());
                            mediaItem.setSelected(false);
                        }
                    }
                }
            }
        }
        }
        // This method runs on MoveTask's thread. The result handling touches views, so it goes
        // back to the UI thread; the copies are done, so only now is the deletion asked for.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // requestDeleteSelected must run before onCopyFinished: it reads the selected
                // flags into selectedPaths, and onCopyFinished then clears those flags and
                // replaces videoItems.
                if (!copiedPaths.isEmpty()) {
                    requestDeleteSelected();
                }
                onCopyFinished(copiedPaths,failedPaths);
            }
        });
    }

    /**
     * The two flags set the visibility of the header and of the action bar independently, and the
     * label is the count followed by " Selected"; for example a count of 2 shows "2 Selected".
     */
    public void updateSelectionUi(boolean showHeader, boolean showActionBar, int count) {
        if (showHeader) {
            selectHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            selectHeaderLayout.setVisibility(View.GONE);
        }
        if (showActionBar) {
            selectActionLayout.setVisibility(View.VISIBLE);
        } else {
            selectActionLayout.setVisibility(View.GONE);
        }
        selectText.setText(count + " Selected");
    }

    /**
     * Asks for the deletion of every selected video. When MediaStoreUtils.isAndroidROrLater
     * returns true, the selected paths go to MediaDeleteHelper for an IntentSender, whose result
     * comes back through intentSenderLauncher; otherwise the confirmation dialog leads to
     * deleteSelectedFiles.
     */
    public void requestDeleteSelected() {

        MediaItem mediaItem;
        // A fresh list replaces the field, so the result callback sees only this request's paths
        // and none from an earlier request.
        selectedPaths = new ArrayList<>();
        if (MediaStoreUtils.isAndroidROrLater()) {
            for (int i = 0; i < videoItems.size(); i++) {
                if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                    mediaItem = videoItems.get(i);
                    if (mediaItem.isSelected()) {
                        selectedPaths.add(mediaItem.getPath());
                    } else {
                        // Unselected entries lose their checked flag while the paths are gathered.
                        mediaItem.setChecked(false);
                    }
                }
            }
            IntentSender intentSender = MediaDeleteHelper.createDeleteIntentSender(selectedPaths, this);
            // When no sender comes back, only a toast is shown and no result callback will follow
            // for this request.
            if (intentSender != null) {
                androidx.activity.result.IntentSenderRequest request = new androidx.activity.result.IntentSenderRequest.Builder(intentSender).build();
                intentSenderLauncher.launch(request);
            } else {
                Toast.makeText(this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        } else {
            showDeleteDialog();
        }
    }

    /**
     * Deletes every selected video from storage, then removes those entries from videoItems, and
     * finally hands the deleted paths to onDeleteFinished. It is called from the delete dialog's
     * button, on the UI thread.
     */
    public void deleteSelectedFiles() {
        MediaItem mediaItem;
        ArrayList<String> deletedPaths = new ArrayList<>();
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                mediaItem = videoItems.get(i);
                if (mediaItem.isSelected()) {
                    File videoFile = new File(mediaItem.getPath());
                    // The entry behind the file's FileProvider URI, under the authority of the
                    // package name plus ".provider", is deleted first, then the file itself; a
                    // failure of the file deletion is only printed, and the path still goes into
                    // deletedPaths.
                    this.getContentResolver().delete(FileProvider.getUriForFile(this,
                            this.getApplicationContext().getPackageName() + ".provider", videoFile), null, null);
                    try {
                        org.apache.commons.io.FileUtils.forceDelete(videoFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The scan lets the media index catch up with the removed file; the completion
                    // callback does nothing.
                    MediaScannerConnection.scanFile(this, new String[]{videoFile.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                    deletedPaths.add(videoFile.getPath());
                } else {
                    mediaItem.setChecked(false);
                }
            }
        }

        // Second pass: the selected entries are taken out of the list. The first pass only deleted
        // files and left the list as it was, so the selected flags still mark what to remove.
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                if (videoItems.get(i).isSelected()) {
                    boolean isFirstPreviousItemHeader = false;
                    boolean isNextItemHeader = false;

                    // The list holds MediaItem, so an element fails instanceof only when it is
                    // null; a null neighbour is treated as a header row.
                    if (i != 0 && !(videoItems.get(i - 1) instanceof MediaItem)) {
                        isFirstPreviousItemHeader = true;
                    }
                    // The next element is looked at only when at least two elements follow i; for
                    // example with 5 elements, i = 2 checks index 3, while i = 3 does not.
                    if (i < videoItems.size() - 2) {
                        if (!(videoItems.get(i + 1) instanceof MediaItem)) {
                            isNextItemHeader = true;
                        }
                    }
                    // A video with header rows on both sides, or the last video right after a
                    // header, takes that header with it, so no header is left with nothing under
                    // it. Removing i before i - 1 keeps i - 1 pointing at the header, and i is at
                    // least 1 here because a header before it needs i != 0.
                    if ((isFirstPreviousItemHeader && isNextItemHeader) || (i == (videoItems.size() - 1) && isFirstPreviousItemHeader)) {
                        videoItems.remove(i);
                        // After the pair goes, the element that followed, a null or nothing at the
                        // end, sits at i - 1, so the step back below moves past it; nulls are
                        // never removed by this loop, so nothing is lost.
                        videoItems.remove(i - 1);
                    } else {
                        videoItems.remove(i);
                    }
                    // After a removal the next element moves down to index i. Stepping back makes
                    // the loop's increment land on it again instead of skipping it, at index 0 too.
                    i--;
                }
            }
        }
        // runOnUiThread runs the step at once when already on the UI thread, as it is when called
        // from the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                onDeleteFinished(deletedPaths);
            }
        });
    }

    /**
     * Publishes the move result, leaves selection mode, then rebuilds videoItems:
     * loadVideosFromMain starts it with gallery items from CPGPV2198_2198_VideoMainActivity, and
     * the vault folder's files are appended after them. A new adapter on videoItems, which holds
     * no null header rows, replaces the grid adapter, with listeners that work on videoItems.
     */
    public void onCopyFinished(ArrayList<String> copiedPaths, ArrayList<String> failedPaths) {
        EventBus.getInstance().post(new CopyFinishedEvent(copiedPaths, folderName, folderPath, failedPaths));
        exitSelectionMode();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        loadVideosFromMain();



        // The vault folder is listed again; a missing or unlistable folder stops here, after the
        // event and the selection reset have already happened. Vault files whose deletion was just
        // requested are still present at this point, since the result of that request arrives
        // later through the launcher.
        File allVideosDir = new File(String.valueOf(getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER)));
        if (!allVideosDir.exists()) {
            return;
        }

        File[] files = allVideosDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            try {
                MediaItem mediaItem = new MediaItem();
                mediaItem.path = file.getAbsolutePath();
                mediaItem.checked = false;
                videoItems.add(mediaItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!videoItems.isEmpty()) {
            adapter = new VideoAdapter(CPGPV2198_2198_VideoSecureActivity.this, videoItems);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(new VideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    try {
                        if (videoItems.get(position) instanceof MediaItem) {
                            MediaItem mediaItem = videoItems.get(position);
                            // A checked item means selection mode is on: the tap flips its
                            // selected flag, redraws only that row and recounts.
                            if (mediaItem.isChecked()) {
                                if (mediaItem.isSelected()) {
                                    mediaItem.setSelected(false);
                                } else {
                                    mediaItem.setSelected(true);
                                }
                                getAdapter(CPGPV2198_2198_VideoSecureActivity.this).notifyItemChanged(position);
                                updateSelectedCount();
                            } else {
                                ArrayList<MediaItem> mediaList = new ArrayList<>();
                                int mediaPosition = 0;
                                for (int j = 0; j < videoItems.size(); j++) {
                                    if (videoItems.get(j) instanceof MediaItem) {
                                        mediaList.add(videoItems.get(j));
                                        if (position == j) {
                                            mediaPosition = mediaList.size();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            adapter.setLongClickListener(new VideoAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, View view) {
                    try {
                        if (videoItems.get(position) instanceof MediaItem) {
                            MediaItem mediaItem = videoItems.get(position);
                            // A long press turns on selection mode by checking every item, then
                            // selects the pressed one; the full redraw shows the change on every
                            // row.
                            for (int i = 0; i < videoItems.size(); i++) {
                                if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                                    videoItems.get(i).setChecked(true);
                                }
                            }
                            mediaItem.setChecked(true);
                            mediaItem.setSelected(true);
                            getAdapter(CPGPV2198_2198_VideoSecureActivity.this).notifyDataSetChanged();
                            updateSelectedCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a direct delete: dismisses the progress dialog, posts the deleted paths as a PathBatch
     * with the value 1, returns the bars to the header state with a zero count, redraws, and shows
     * either the list or the empty view.
     */
    public void onDeleteFinished(ArrayList<String> deletedPaths) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        EventBus.getInstance().post(new PathBatch(1, deletedPaths));
        selectedCount = 0;
        updateSelectionUi(true, false, selectedCount);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


        if (videoItems != null && videoItems.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each yes tap starts a new MoveTask; No only closes the dialog.
     */
    public final void showMoveDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure move to gallery?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new MoveTask().execute();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * clearSelection unchecks and deselects every video and redraws; the action bar then hides,
     * the header returns, and the list or the empty view is shown depending on whether videoItems
     * has entries.
     */
    public void exitSelectionMode() {
        selectedCount = 0;
        clearSelection();
        selectActionLayout.setVisibility(View.GONE);
        selectHeaderLayout.setVisibility(View.VISIBLE);
        if (videoItems != null && videoItems.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.Cpgpv2198_iv_close_select) {
            exitSelectionMode();
        } else if (id == R.id.Cpgpv2198_menu1) {
            showOptionsMenu();
        }
    }

    /**
     * Binds the views and their listeners, loads the vault folder into videoItems and gridItems,
     * builds the three-column grid, and registers the result launcher.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_video_secure);
        recyclerView = findViewById(R.id.Cpgpv2198_recyclerView);

        selectActionLayout = findViewById(R.id.Cpgpv2198_lout_select);
        selectHeaderLayout = findViewById(R.id.Cpgpv2198_dx);
        selectText = findViewById(R.id.Cpgpv2198_txt_select);
        titleText = findViewById(R.id.Cpgpv2198_txt_title);
        closeSelectImage = findViewById(R.id.Cpgpv2198_iv_close_select);
        noDataLayout = findViewById(R.id.Cpgpv2198_lout_no_data);

        // The plain menu view and the done button are hidden; the overflow icon Cpgpv2198_menu1 is
        // used instead.
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);
        TextView titleView = findViewById(R.id.Cpgpv2198_title);
        titleView.setText("Videos Vault");

        findViewById(R.id.Cpgpv2198_iv_done_select).setVisibility(View.GONE);
        selectAllImage = findViewById(R.id.Cpgpv2198_itm_select);
        unhideLayout = findViewById(R.id.Cpgpv2198_btn_unhide);
        // The unhide button asks for the move only once an adapter exists, that is, when the vault
        // held videos at creation.
        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoAdapter videoAdapter = getAdapter(CPGPV2198_2198_VideoSecureActivity.this);
                if (videoAdapter != null) {
                    confirmMove(CPGPV2198_2198_VideoSecureActivity.this);
                }
            }
        });
        menuImage = findViewById(R.id.Cpgpv2198_menu1);
        closeSelectImage.setOnClickListener(this);
        menuImage.setOnClickListener(this);
        selectAllImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The static flag picks the action: when it is off, the tap selects everything
                // through the adapter, shows the unhide button and turns the flag on; when it is
                // on, the tap clears everything, hides the button and turns the flag off.
                if (!isSelectAll()) {
                    selectAllImage.setImageResource(R.drawable.cpgpv2198_2198_check_filled);
                    VideoAdapter videoAdapter = getAdapter(CPGPV2198_2198_VideoSecureActivity.this);
                    if (videoAdapter != null) {
                        videoAdapter.selectAll();
                    }
                    unhideLayout.setVisibility(View.VISIBLE);
                    setSelectAll(true);
                    return;
                }
                selectAllImage.setImageResource(R.drawable.cpgpv2198_2198_check_box_outline);
                VideoAdapter videoAdapter = getAdapter(CPGPV2198_2198_VideoSecureActivity.this);
                if (videoAdapter != null) {
                    videoAdapter.deselectAll();
                }
                unhideLayout.setVisibility(View.GONE);
                setSelectAll(false);
            }
        });

        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both lists are static, so entries of an earlier instance are cleared before this one
        // loads.
        videoItems.clear();
        gridItems.clear();

        // When the vault folder is missing or cannot be listed, onCreate returns here, so no
        // adapter, layout manager, result launcher or bottom navigation listener is set up.
        File allVideosDir = new File(String.valueOf(getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER)));
        if (!allVideosDir.exists()) {
            return;
        }

        File[] files = allVideosDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            try {
                MediaItem mediaItem = new MediaItem();
                mediaItem.path = file.getAbsolutePath();
                mediaItem.checked = false;
                videoItems.add(mediaItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Insert a null full-width row into the grid list at growing intervals
        int nextSlotIndex = 3;
        // nextSlotIndex only grows when i reaches it, and i stays below it otherwise, so a null
        // goes in before videos 3, 12, 21, 30 and so on; with 13 videos, gridItems holds 15
        // entries, with nulls at positions 3 and 13.
        for (int i = 0; i < videoItems.size(); i++) {
            // The i != 0 check keeps a null from going in before the first video, since
            // 0 % nextSlotIndex is always 0.
            if (i % nextSlotIndex == 0 && i != 0) {
                gridItems.add(null);
                nextSlotIndex = nextSlotIndex + 3 + 6;
            }
            gridItems.add(videoItems.get(i));
        }

        // Three columns. The span lookup asks whichever adapter the field holds at that moment, so
        // it also serves the adapter that onCopyFinished installs.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Type 0 rows take their span from layoutManager.getSpanCount(). Type 1 rows take one of the three
        // columns. Any other type returns -1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (getAdapter(CPGPV2198_2198_VideoSecureActivity.this).getItemViewType(position)) {
                    case 0: {
                        return layoutManager.getSpanCount();
                    }
                    case 1: {
                        return 1;
                    }
                    default: {
                        return -1;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new FadeItemAnimator());
        // The grid adapter shows gridItems, nulls included, while selection counts and deletion
        // work on videoItems; the shared MediaItem objects keep their flags in step.
        if (!videoItems.isEmpty()) {
            adapter = new VideoAdapter(CPGPV2198_2198_VideoSecureActivity.this, gridItems);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(new VideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    try {
                        // Positions here are gridItems positions, null rows included, so the item
                        // is taken from gridItems; null rows fail instanceof and are ignored.
                        if (gridItems.get(position) instanceof MediaItem) {
                            MediaItem mediaItem = gridItems.get(position);
                            if (mediaItem.isChecked()) {
                                if (mediaItem.isSelected()) {
                                    mediaItem.setSelected(false);
                                } else {
                                    mediaItem.setSelected(true);
                                }
                                getAdapter(CPGPV2198_2198_VideoSecureActivity.this).notifyItemChanged(position);
                                updateSelectedCount();
                            } else {
                                ArrayList<MediaItem> mediaList = new ArrayList<>();
                                int mediaPosition = 0;
                                for (int i = 0; i < gridItems.size(); i++) {
                                    if (gridItems.get(i) instanceof MediaItem) {
                                        mediaList.add(gridItems.get(i));
                                        if (position == i) {
                                            mediaPosition = mediaList.size();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            adapter.setLongClickListener(new VideoAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, View view) {
                    try {
                        if (gridItems.get(position) instanceof MediaItem) {
                            MediaItem mediaItem = gridItems.get(position);
                            // Checking goes through videoItems, which holds the same objects as
                            // gridItems, so every video in the grid enters selection mode.
                            for (int i = 0; i < videoItems.size(); i++) {
                                if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                                    videoItems.get(i).setChecked(true);
                                }
                            }
                            mediaItem.setChecked(true);
                            mediaItem.setSelected(true);
                            getAdapter(CPGPV2198_2198_VideoSecureActivity.this).notifyDataSetChanged();
                            updateSelectedCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // registerForActivityResult has to be called before the activity is started, so the
        // registration stays in onCreate.
        registerIntentSenderLauncher();

        // Photos tab: the AdManager call runs the interstitial flow, and only its onComplete opens
        // CPGPV2198_2198_SecureVaultActivity without a transition animation and finishes this
        // activity.
        findViewById(R.id.Cpgpv2198_ll_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_VideoSecureActivity.this).showInterstitialWithCount(
                        R.mipmap.ad_ic_launcher,
                        CPGPV2198_2198_VideoSecureActivity.this,
                        new AdCallback() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(CPGPV2198_2198_VideoSecureActivity.this, CPGPV2198_2198_SecureVaultActivity.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        },
                        "",
                        AdManager.interstitialCount
                );
            }
        });

        // Folder tab: the same flow, leading to CPGPV2198_2198_FolderSecureActivity.
        findViewById(R.id.Cpgpv2198_ll_folder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_VideoSecureActivity.this).showInterstitialWithCount(
                        R.mipmap.ad_ic_launcher,
                        CPGPV2198_2198_VideoSecureActivity.this,
                        new AdCallback() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(CPGPV2198_2198_VideoSecureActivity.this, CPGPV2198_2198_FolderSecureActivity.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        },
                        "",
                        AdManager.interstitialCount
                );
            }
        });
    }

    /**
     * Unchecks and deselects every video in videoItems, redraws the adapter if there is one, and
     * zeroes the count; the bars are left to the caller.
     */
    public final void clearSelection() {
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                MediaItem mediaItem = videoItems.get(i);
                mediaItem.setChecked(false);
                mediaItem.setSelected(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectedCount = 0;
    }

    /**
     * The result arrives after the system request started in requestDeleteSelected. OK removes the
     * requested paths from the list. Cancel drops the selection. Other result codes are ignored.
     */
    public final void registerIntentSenderLauncher() {
        this.intentSenderLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
            @Override
            public void onActivityResult(androidx.activity.result.ActivityResult result) {
                // selectedPaths still holds what requestDeleteSelected gathered for this request.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    removeMovedPaths(selectedPaths);
                } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    selectedCount = 0;
                    exitSelectionMode();
                }
            }
        });
    }

    /**
     * Runs the copy off the UI thread behind a progress dialog of its own that back and outside
     * taps cannot close; the copy step schedules the delete request and the list refresh back on
     * the UI thread.
     */
    public class MoveTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(CPGPV2198_2198_VideoSecureActivity.this);
            dialog.setMessage("Wait..");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        public void onPostExecute(Void unused) {
            // The dialog is dismissed only while the activity is not finishing and the dialog is
            // still showing.
            if (dialog != null && !CPGPV2198_2198_VideoSecureActivity.this.isFinishing() && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public Void doInBackground(Void... unused) {
            try {
                // Only above Android Q (API 29) is anything copied; on Q and below the task shows
                // and dismisses its dialog without touching any file.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // The loop only looks for the first selected video; unselected videos before
                    // it lose their checked flag, and those after it keep theirs.
                    for (int i = 0; i < videoItems.size(); i++) {
                        if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                            MediaItem mediaItem = videoItems.get(i);
                            if (mediaItem.isSelected()) {
                                // The copy goes over the whole selection, so it runs once, here
                                // on the task's thread; the deletion is asked for when it ends.
                                copySelectedToPictures();
                                break;
                            } else {
                                mediaItem.setChecked(false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Replaces videoItems with a new list of gallery items from
     * CPGPV2198_2198_VideoMainActivity.allItems that lie under /storage/emulated/0/DCIM/ or
     * /storage/emulated/0/Pictures/ and whose name differs, ignoring case, from the selected
     * folder's name. The local folderName hides the field of the same name. With no
     * selectedFolder, or one with an empty name, the condition is never met and the list stays
     * empty.
     */
    public void loadVideosFromMain() {
        videoItems = new ArrayList<>();
        String folderName = "";
        if (selectedFolder != null) {
            folderName = selectedFolder.getName();
        }
        if (CPGPV2198_2198_VideoMainActivity.allItems != null && CPGPV2198_2198_VideoMainActivity.allItems.size() != 0) {

            ArrayList<Object> mediaCopiedList = new ArrayList<>();
            // The copy holds the same MediaItem objects, so setLocked(false) below also changes
            // the items in the main activity's list; each non-null entry that reaches the test is
            // cast to MediaItem.
            mediaCopiedList.addAll(CPGPV2198_2198_VideoMainActivity.allItems);

            for (int j = 0; j < mediaCopiedList.size(); j++) {
                if (mediaCopiedList.get(j) != null && folderName != null && !folderName.equalsIgnoreCase("") &&
                        ((MediaItem) mediaCopiedList.get(j)).getName() != null &&
                        !((MediaItem) mediaCopiedList.get(j)).getName().equalsIgnoreCase("")) {
                    if (!((MediaItem) mediaCopiedList.get(j)).getName().equalsIgnoreCase(folderName)) {
                            // The prefix test is case-sensitive and works on the literal path; for
                            // example /storage/emulated/0/Pictures/a.mp4 passes and
                            // /storage/emulated/0/Movies/a.mp4 does not.
                            if (((MediaItem) mediaCopiedList.get(j)).getPath().startsWith("/storage/emulated/0/DCIM/") ||
                                    ((MediaItem) mediaCopiedList.get(j)).getPath().startsWith("/storage/emulated/0/Pictures/")) {
                                MediaItem mediaItem = ((MediaItem) mediaCopiedList.get(j));
                                mediaItem.setLocked(false);
                                videoItems.add(mediaItem);
                            }
                    }
                }
            }
        }
    }


    /**
     * Recounts the selected videos in videoItems. Zero leaves selection mode and shows the header;
     * any other count hides the header and shows the action bar with the number. The local count
     * is stored in the field only at the end, after exitSelectionMode has already zeroed it.
     */
    public void updateSelectedCount() {
        int selectedCount = 0;
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i) != null && videoItems.get(i) instanceof MediaItem) {
                if (videoItems.get(i).isSelected()) {
                    selectedCount++;
                }
            }
        }
        if (selectedCount == 0) {
            updateSelectionUi(true, false, selectedCount);
            exitSelectionMode();
        } else {
            updateSelectionUi(false, true, selectedCount);
        }
        this.selectedCount = selectedCount;
    }

    /**
     * Pops the secure vault menu under the overflow icon. Only the move-to-gallery entry is
     * handled: it asks for confirmation when selectedCount is non-zero and shows a toast
     * otherwise; any other entry returns false, so the click is not consumed here.
     */
    public final void showOptionsMenu() {
        PopupMenu popupMenu = new PopupMenu(CPGPV2198_2198_VideoSecureActivity.this, menuImage);
        popupMenu.getMenuInflater().inflate(R.menu.cpgpv2198_2198_secure_vault, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuId = item.getItemId();
                if (menuId == R.id.Cpgpv2198_menu_move_gallery) {
                    if (selectedCount != 0) {
                        confirmMove(CPGPV2198_2198_VideoSecureActivity.this);
                    } else {
                        Toast.makeText(CPGPV2198_2198_VideoSecureActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else {
                    return false;
                }

            }
        });
        popupMenu.show();
    }

    /**
     * A confirmation that back and outside taps cannot close; yes closes it and deletes the
     * selected files at once on the UI thread, and No only closes it.
     */
    public final void showDeleteDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.cpgpv2198_AppCompatAlert);
        alertDialogBuilder.setMessage(("Are you sure do you want to delete it?"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(("yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                deleteSelectedFiles();
            }
        });
        alertDialogBuilder.setNegativeButton(("No"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Removes each listed path from videoItems, case-insensitively, and refreshes the views on the
     * UI thread.
     */
    public void removeMovedPaths(final ArrayList<String> movedPaths) {
        if (videoItems != null && videoItems.size() != 0) {
            // For each moved path the whole list is scanned; for the last path the scan stops at
            // its first match, while for earlier paths it goes on, so duplicates of those paths
            // are also removed.
            for (int i = 0; i < movedPaths.size(); i++) {
                for (int j = 0; j < videoItems.size(); j++) {
                    // Matching ignores case: /x/Clip.mp4 and /x/clip.MP4 count as the same path.
                    if (videoItems.get(j) instanceof MediaItem && videoItems.get(j).getPath().equalsIgnoreCase(movedPaths.get(i))) {
                        boolean isFirstPreviousItemHeader = false;
                        boolean isNextItemHeader = false;

                        // The same header rule as in deleteSelectedFiles: a null before and after,
                        // or a null before the last entry, removes that null together with the
                        // video.
                        if (j != 0 && !(videoItems.get(j - 1) instanceof MediaItem)) {
                            isFirstPreviousItemHeader = true;
                        }
                        if (j < videoItems.size() - 2) {
                            if (!(videoItems.get(j + 1) instanceof MediaItem)) {
                                isNextItemHeader = true;
                            }
                        }
                        if ((isFirstPreviousItemHeader && isNextItemHeader) || (j == (videoItems.size() - 1) && isFirstPreviousItemHeader)) {
                            videoItems.remove(j);
                            videoItems.remove(j - 1);

                        } else {
                            videoItems.remove(j);
                        }
                        if (j != 0) {
                            j--;
                        }
                        if (i == movedPaths.size() - 1) {
                            break;
                        }
                    }
                }
            }

            // The list is refreshed here, on the calling thread, and again inside the runnable
            // below; with an empty videoItems only the runnable runs.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }


            if (videoItems != null && videoItems.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }

        // Posts movedPaths as a PathBatch with the value 1, the same kind of event that
        // deleteSelectedFiles ends with, then resets the count and the bars and shows the list or
        // the empty view.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                EventBus.getInstance().post(new PathBatch(1, movedPaths));
                selectedCount = 0;
                updateSelectionUi(true, false, selectedCount);
                if (getAdapter(CPGPV2198_2198_VideoSecureActivity.this) != null) {
                    getAdapter(CPGPV2198_2198_VideoSecureActivity.this).notifyDataSetChanged();
                }
                if (videoItems != null && videoItems.size() != 0) {
                    getRecyclerView(CPGPV2198_2198_VideoSecureActivity.this).setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    getRecyclerView(CPGPV2198_2198_VideoSecureActivity.this).setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
