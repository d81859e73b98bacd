/*
 * Shows the entries of the app-specific album vault folder in a three-column grid and lets the
 * user select some and move them back to the public Pictures folder. onCreate reads the folder
 * into the static allFiles list and builds gridItems from it by inserting null rows, and the
 * adapter and every selection method work on those same MediaItem objects. A long press checks
 * every item to enter selection mode, taps then toggle selected flags, and updateSelectionCount
 * drives the toolbar from the result. Moving runs MoveToGalleryTask, which copies on its own
 * thread and then, when any copy succeeded, removes the originals through a system delete request
 * or a local dialog, and finally rebuilds the grid from the folder.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure;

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

import com.FendaVik.gallery.photos.video.R;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_GalleryFolderMainActivity;


import gallery.CopyFinishedEvent;
import gallery.EventBus;
import gallery.MediaDeleteHelper;
import gallery.PathBatch;
import gallery.MediaStoreUtils;
import gallery.VaultFileUtils;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.gallery.GalleryAdapter;
import app.gallery.MediaItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CPGPV2198_2198_FolderSecureActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    /**
     * Every entry of the album folder, in listFiles order, as unselected MediaItems. It is static,
     * so all instances share it, and each onCreate replaces it.
     */
    public static ArrayList<MediaItem> allFiles = new ArrayList<>();
    /**
     * The adapter's backing list: the same MediaItem objects as allFiles, with null entries
     * between runs of files. The instanceof checks below skip these nulls, since instanceof is
     * false for null.
     */
    public static ArrayList<MediaItem> gridItems = new ArrayList<>();
    /**
     * Select-all state toggled by selectIcon; being static, it outlives a single instance of this
     * screen.
     */
    public static boolean selectAll = false;
    /**
     * Registered in initActivityLauncher; receives the answer to the system delete request
     * launched by deleteSelected.
     */
    public androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> intentSenderLauncher;
    public GalleryAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView selectIcon;
    public ImageView closeSelectIcon;
    public RelativeLayout selectLayout;
    public RelativeLayout toolbarLayout;
    public TextView selectText;
    public TextView titleText;
    /**
     * Cached number of selected items, written by updateSelectionCount and reset to 0 whenever
     * selection mode ends; the popup's move action is refused while it is 0.
     */
    public int selectedCount = 0;
    public LinearLayout noDataLayout;
    public ProgressDialog progressDialog;
    public ImageView moreMenuIcon;
    public ImageView menuIcon;
    public MediaItem currentFolder;
    /**
     * Paths of the batch sent to the system delete request. deleteSelected replaces it and the
     * launcher callback hands it to removeDeletedPaths, so it must not change between those two
     * calls.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public String albumName = "";
    public String albumPath = "";
    public RelativeLayout unhideButton;

    @Override
    public void onClick(View view) {
        // Only the close-select icon and the more-menu icon use this activity as listener; the
        // other views get their own listeners in onCreate.
        switch (view.getId()) {
            case R.id.Cpgpv2198_iv_close_select:
                exitSelectionMode();
                break;
            case R.id.Cpgpv2198_menu1:
                showPopupMenu();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_folder_secure);

        // Fresh lists on each creation, because the static lists may still hold entries from an
        // earlier instance.
        allFiles = new ArrayList<MediaItem>();
        gridItems = new ArrayList<MediaItem>();

        findViewById(R.id.Cpgpv2198_ll_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching tabs waits for the interstitial to close, then opens the photo vault
                // screen with no transition animation and finishes this one, so the back stack
                // does not grow.
                AdManager.getInstance(CPGPV2198_2198_FolderSecureActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, CPGPV2198_2198_FolderSecureActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CPGPV2198_2198_FolderSecureActivity.this, CPGPV2198_2198_SecureVaultActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.clickPlacement);

            }
        });
        findViewById(R.id.Cpgpv2198_ll_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the photo tab, leading to the video vault screen.
                AdManager.getInstance(CPGPV2198_2198_FolderSecureActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, CPGPV2198_2198_FolderSecureActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CPGPV2198_2198_FolderSecureActivity.this, CPGPV2198_2198_VideoSecureActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.clickPlacement);

            }
        });

        recyclerView = findViewById(R.id.Cpgpv2198_recyclerView);
        selectLayout = findViewById(R.id.Cpgpv2198_lout_select);
        toolbarLayout = findViewById(R.id.Cpgpv2198_lout_toolbar);
        selectText = findViewById(R.id.Cpgpv2198_txt_select);
        titleText = findViewById(R.id.Cpgpv2198_title);
        closeSelectIcon = findViewById(R.id.Cpgpv2198_iv_close_select);
        noDataLayout = findViewById(R.id.Cpgpv2198_lout_no_data);
        menuIcon = findViewById(R.id.Cpgpv2198_menu);

        ((TextView) findViewById(R.id.Cpgpv2198_title)).setText("Albums Vault");

        findViewById(R.id.Cpgpv2198_iv_done_select).setVisibility(View.GONE);

        moreMenuIcon = findViewById(R.id.Cpgpv2198_menu1);


        // Both menu icons start hidden; updateToolbarVisibility shows them once the toolbar state
        // changes.
        moreMenuIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);

        selectIcon = findViewById(R.id.Cpgpv2198_itm_select);
        unhideButton = findViewById(R.id.Cpgpv2198_btn_unhide);

        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between selecting and clearing every grid item through the
                // adapter. The unhide button is shown only while everything is selected, and the
                // static flag records which state the next tap reverses.
                if (!isSelectAll()) {
                    selectIcon.setImageResource(R.drawable.cpgpv2198_2198_check_filled);
                    GalleryAdapter adapter = getAdapter(CPGPV2198_2198_FolderSecureActivity.this);
                    if (adapter != null) {
                        adapter.selectAll();
                    }
                    unhideButton.setVisibility(View.VISIBLE);
                    setSelectAll(true);
                } else {
                    selectIcon.setImageResource(R.drawable.cpgpv2198_2198_check_box_outline);
                    GalleryAdapter adapter = getAdapter(CPGPV2198_2198_FolderSecureActivity.this);
                    if (adapter != null) {
                        adapter.deselectAll();
                    }
                    unhideButton.setVisibility(View.GONE);
                    setSelectAll(false);
                }
            }
        });

        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The move dialog is offered only once an adapter exists, which needs at least one
                // entry in the folder.
                if (getAdapter(CPGPV2198_2198_FolderSecureActivity.this) != null) {
                    showMoveDialogFor(CPGPV2198_2198_FolderSecureActivity.this);
                }
            }
        });

        closeSelectIcon.setOnClickListener(this);
        moreMenuIcon.setOnClickListener(this);

        // The toolbar back button goes through onBackPressed, so it shows the same back-press ad.
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each entry directly inside the vault album folder, file or subfolder, becomes one grid
        // item. If the folder is missing or cannot be listed, onCreate returns here, so no layout
        // manager or adapter is set and initActivityLauncher is not reached for this instance.
        File file = new File(String.valueOf(getExternalFilesDir(VaultFileUtils.ALBUM_FOLDER)));
        if (!file.exists()) {
            return;
        }
        File[] listFile = file.listFiles();

        if (listFile == null) {
            return;
        }

        for (File albumFile : listFile) {
            try {

                MediaItem localMedia = new MediaItem();
                localMedia.path = albumFile.getAbsolutePath();
                // Unchecked means the item starts outside selection mode.
                localMedia.checked = false;
                allFiles.add(localMedia);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        int targetNo = 3;

        // insert a null placeholder after the first 3 files, then after every further 9
        for (int i = 0; i < allFiles.size(); i++) {
            // Worked example: with 13 files targetNo goes 3, 12, 21, so nulls go in front of files
            // 3 and 12 and gridItems ends with 15 entries. i climbs to targetNo before passing it,
            // so the test fires only when i equals targetNo.
            if (i % targetNo == 0 && i != 0) {
                gridItems.add(null);
                targetNo += 9;
            }

            gridItems.add(allFiles.get(i));
        }
        // Three cells per row; the span lookup below widens some rows to the full width.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes the whole row of three cells and type 1 a single cell. The
                // lookup asks the adapter, so it depends on the adapter being set whenever the
                // grid lays out.
                switch (getAdapter(CPGPV2198_2198_FolderSecureActivity.this).getItemViewType(position)) {
                    case 0:
                        return layoutManager.getSpanCount();
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new animator.FadeItemAnimator());
        // With no entries the adapter is never created and the empty-state layout is shown
        // instead.
        if (!gridItems.isEmpty()) {
            adapter = new GalleryAdapter(this, gridItems);
            recyclerView.setAdapter(adapter);

            adapter.setClickListener(new GalleryAdapter.OnItemClickListener() {
                public void onItemClick(int position, View view) {
                    try {
                        // gridItems holds MediaItem, so this instanceof only filters out the null
                        // placeholder rows.
                        if (gridItems.get(position) instanceof MediaItem) {
                            MediaItem photoItem = gridItems.get(position);

                            // Checked means the grid is in selection mode: a tap flips the
                            // selected flag, redraws that one cell and recounts, which leaves
                            // selection mode when the count falls to 0.
                            if (photoItem.isChecked()) {
                                if (photoItem.isSelected()) {
                                    photoItem.setSelected(false);
                                } else {
                                    photoItem.setSelected(true);
                                }
                                getAdapter(CPGPV2198_2198_FolderSecureActivity.this).notifyItemChanged(position);
                                updateSelectionCount();
                            } else {
                                ArrayList<MediaItem> photoItems = new ArrayList<>();
                                int selectionPosition = 0;
                                for (int i = 0; i < gridItems.size(); i++) {
                                    if (gridItems.get(i) instanceof MediaItem) {
                                        photoItems.add(gridItems.get(i));
                                        if (position == i) {
                                            selectionPosition = photoItems.size();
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
            adapter.setLongClickListener(new GalleryAdapter.OnItemLongClickListener() {
                public void onItemLongClick(int position, View view) {
                    try {
                        // A long press on a file enters selection mode: every file becomes checked
                        // so later taps toggle selection, and the pressed one starts selected, so
                        // the count is at least 1.
                        if (gridItems.get(position) instanceof MediaItem) {
                            MediaItem photoItem = gridItems.get(position);
                            for (int i = 0; i < gridItems.size(); i++) {
                                if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                                    gridItems.get(i).setChecked(true);
                                }
                            }
                            photoItem.setChecked(true);
                            photoItem.setSelected(true);
                            getAdapter(CPGPV2198_2198_FolderSecureActivity.this).notifyDataSetChanged();
                            updateSelectionCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is registered during onCreate rather than when a delete is requested.
        initActivityLauncher();


    }

    public final void initActivityLauncher() {
        intentSenderLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(),
                new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                    @Override
                    public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        // RESULT_OK means the user confirmed the system delete request, so the
                        // batch in selectedPaths is dropped from the grid. A cancel only leaves
                        // selection mode, and the copies already written to Pictures remain.
                        if (result.getResultCode() == RESULT_OK) {
                            removeDeletedPaths(selectedPaths);
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            selectedCount = 0;
                            exitSelectionMode();
                        }
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static boolean isSelectAll() {
        return selectAll;
    }

    /**
     * Stores the flag and returns the value just stored.
     */
    public static boolean setSelectAll(boolean selectAll) {
        return CPGPV2198_2198_FolderSecureActivity.selectAll = selectAll;
    }

    /**
     * Static accessors used from anonymous listeners and the inner task; getAdapter returns null
     * until the folder has at least one entry.
     */
    public static GalleryAdapter getAdapter(CPGPV2198_2198_FolderSecureActivity activity) {
        return activity.adapter;
    }

    public static GalleryAdapter setAdapterFor(CPGPV2198_2198_FolderSecureActivity activity, GalleryAdapter adapter) {
        return activity.adapter = adapter;
    }

    /**
     * Replaces gridItems with entries of GalleryFolderMainActivity.mediaList. An entry is kept
     * only when currentFolder has a non-empty name, the entry's own name is non-empty and differs
     * from it ignoring case, and its path starts under DCIM or Pictures on primary shared storage.
     * With currentFolder null, nothing is kept.
     */
    public void loadGalleryItems() {
        gridItems = new ArrayList<>();
        // This local albumName hides the field of the same name; the field is not changed here.
        String albumName = "";
        if (currentFolder != null) {
            albumName = currentFolder.getName();
        }

        if (CPGPV2198_2198_GalleryFolderMainActivity.mediaList != null && CPGPV2198_2198_GalleryFolderMainActivity.mediaList.size() != 0) {
            ArrayList<Object> items = new ArrayList<>();
            items.addAll(CPGPV2198_2198_GalleryFolderMainActivity.mediaList);
            for (int i = 0; i < items.size(); i++) {
                // Example: with album "Camera", an item named "camera" is dropped, one named
                // "Screenshots" at /storage/emulated/0/Pictures/Screenshots/x.png is kept, and one
                // under /storage/emulated/0/Download is dropped. Each non-null entry is cast to
                // MediaItem.
                if (items.get(i) != null &&
                        (albumName != null && !albumName.equalsIgnoreCase("")) &&
                        (((MediaItem) items.get(i)).getName() != null && !((MediaItem) items.get(i)).getName().equalsIgnoreCase("")) &&
                        !((MediaItem) items.get(i)).getName().equalsIgnoreCase(albumName)
                        && (((MediaItem) items.get(i)).getPath().startsWith("/storage/emulated/0/DCIM/")
                        || ((MediaItem) items.get(i)).getPath().startsWith("/storage/emulated/0/Pictures/"))) {
                    gridItems.add((MediaItem) items.get(i));

                }
            }
        }

    }

    /**
     * Recounts selected files from scratch instead of keeping a running total, so taps, long
     * presses and select-all all end in the same count. A count of zero leaves selection mode; any
     * other count shows the selection bar labelled "N Selected".
     */
    public void updateSelectionCount() {
        int selectionCount = 0;
        for (int i = 0; i < gridItems.size(); i++) {
            if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem && gridItems.get(i).isSelected()) {
                selectionCount++;
            }
        }

        // updateToolbarVisibility always ends by showing the menu icons, so exitSelectionMode has
        // to follow it here to hide them again.
        if (selectionCount == 0) {
            updateToolbarVisibility(true, false, selectionCount);
            exitSelectionMode();
        } else {
            updateToolbarVisibility(false, true, selectionCount);
        }


        selectedCount = selectionCount;
    }

    /**
     * Static entry point, so listeners that hold only an activity reference can open the
     * confirmation.
     */
    public static void showMoveDialogFor(CPGPV2198_2198_FolderSecureActivity activity) {
        activity.showMoveConfirmDialog();

    }

    public final void showMoveConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(CPGPV2198_2198_FolderSecureActivity.this);
        alert.setMessage("Are you sure move to gallery?");
        alert.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Yes starts the move; the task shows its own progress dialog while copying.
                new MoveToGalleryTask().execute();


            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.create().show();
    }

    /**
     * Runs copyFilesToPictures on a new thread; that method posts its UI work back through
     * runOnUiThread, so it can run off the main thread.
     */
    public void startCopyThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyFilesToPictures();
            }
        }).start();
    }

    /**
     * Copies each selected file into the public Pictures folder. A file whose copy fails loses its
     * selected flag, so the delete request asked once the copies are done names only the copied
     * files. The skipped list is never filled, so it is always passed on empty.
     */
    public void copyFilesToPictures() {
        ArrayList<String> added = new ArrayList<>();
        ArrayList<String> skipped = new ArrayList<>();
        // The target is the public Pictures directory on shared storage; if mkdirs cannot create
        // it, each copy below fails with IOException and its item is deselected.
        File picturesDir = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        if (gridItems != null && gridItems.size() != 0) {
            for (int i = 0; i < gridItems.size(); i++) {
                if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                    MediaItem item = gridItems.get(i);
                    if (item.isSelected()) {
                        File sourceFile = new File(item.getPath());
                        File targetFile = new File(picturesDir.getPath() + "/" + sourceFile.getName());
                        // Keeps the source name when it is free. Otherwise the current time goes
                        // before the extension (from the last dot), so "a.jpg" becomes
                        // "a_<millis>.jpg"; a name with no dot gets no extension.
                        if (!targetFile.exists()) {
                            try {
                                VaultFileUtils.copyRecursively(CPGPV2198_2198_FolderSecureActivity.this, sourceFile, targetFile);
                                // Only paths actually written are recorded; an empty list means no
                                // delete is requested.
                                added.add(targetFile.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                item.setSelected(false);
                            }
                        } else {
                            targetFile = new File(picturesDir.getPath() + "/" + VaultFileUtils.timeStampedName(sourceFile.getName()));
                            try {
                                VaultFileUtils.copyRecursively(CPGPV2198_2198_FolderSecureActivity.this, sourceFile, targetFile);
                                added.add(targetFile.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                item.setSelected(false);
                            }
                        }
                    }
                }
            }
        }

        // Everything after the copies touches views or launches a request, so it is posted to the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The copies are done: only now is the deletion asked for.
                if (!added.isEmpty()) {
                    // deleteSelected must come first: on the delete-request path it collects the
                    // selected paths at once, and onFilesCopied then clears every selected flag
                    // through exitSelectionMode.
                    deleteSelected();
                }
                // Runs even when nothing was copied, so the event is posted and selection mode
                // ends in every case.
                onFilesCopied(added, skipped);
            }
        });


    }

    /**
     * Runs on the UI thread. It posts the copied paths with this screen's album name and path,
     * then leaves selection mode.
     */
    public void onFilesCopied(final ArrayList<String> added, ArrayList<String> skipped) {
        EventBus.getInstance().post(new CopyFinishedEvent(added, albumName, albumPath, skipped));
        exitSelectionMode();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


    }

    /**
     * Deletes each selected file three ways: a content-resolver delete on this app's FileProvider
     * URI (authority is the package name plus ".provider"), File.delete, and commons-io
     * forceDelete, which throws when the file is already gone and is absorbed by its try. The
     * selected entries are then removed from gridItems, and onFilesDeleted runs on the main
     * thread.
     */
    public void deleteFilesFromDevice() {
        startCopyThread();
        // deleting selected files

        final ArrayList<String> selectedPaths = new ArrayList<>();
        for (int i = 0; i < CPGPV2198_2198_FolderSecureActivity.gridItems.size(); i++) {
            if (CPGPV2198_2198_FolderSecureActivity.gridItems.get(i) != null && CPGPV2198_2198_FolderSecureActivity.gridItems.get(i) instanceof MediaItem) {
                final MediaItem item = CPGPV2198_2198_FolderSecureActivity.gridItems.get(i);
                if (item.isSelected()) {
                    File fdelete = new File(item.getPath());
                    Uri fileUri = FileProvider.getUriForFile(CPGPV2198_2198_FolderSecureActivity.this,
                            this.getApplicationContext().getPackageName() + ".provider", fdelete);
                    this.getContentResolver().delete(fileUri, null, null);
                    try {
                        fdelete.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        org.apache.commons.io.FileUtils.forceDelete(fdelete);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rescans the deleted path with an empty callback so the media store catches
                    // up with the removal.
                    MediaScannerConnection.scanFile(CPGPV2198_2198_FolderSecureActivity.this, new String[]{fdelete.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                    selectedPaths.add(fdelete.getPath());
                } else {
                    // Unselected files leave selection mode here.
                    item.setChecked(false);
                }
            }
        }
        for (int i = 0; i < gridItems.size(); i++) {
            if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                final MediaItem item = gridItems.get(i);
                if (item.isSelected()) {
                    // Worked example: for [f0,f1,f2,null,f3,f4] with f3 and f4 selected, f3 at 4
                    // has hasPrev but not hasNext and is not last, so only f3 goes, giving
                    // [f0,f1,f2,null,f4]. After the step back, f4 is last at 4 with a null before
                    // it, so both go, leaving [f0,f1,f2].
                    boolean hasPrev = false, hasNext = false;
                    if (i != 0 && !(gridItems.get(i - 1) instanceof MediaItem)) {
                        hasPrev = true;
                    }
                    // hasNext is only tested up to size - 3, so the last two entries never count
                    // as having a next placeholder.
                    if (i < gridItems.size() - 2 && !(gridItems.get(i + 1) instanceof MediaItem)) {
                        hasNext = true;
                    }
                    // When the removed file has a placeholder on both sides, or is last and has
                    // one before it, the placeholder before it is removed as well. Otherwise only
                    // the file itself is removed.
                    if ((hasPrev && hasNext) || ((i == gridItems.size() - 1) && hasPrev)) {
                        gridItems.remove(i);
                        gridItems.remove(i - 1);
                    } else {
                        gridItems.remove(i);
                    }
                    // Steps back after a removal so the entry that moved into slot i is examined
                    // next, at i == 0 too.
                    i = i - 1;
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Views are touched only from the main thread.
                onFilesDeleted(selectedPaths);
            }
        });


    }

    /**
     * Runs on the main thread after deleteFilesFromDevice. It posts the deleted paths as a
     * PathBatch, resets the count and toolbar, redraws the whole grid and chooses between grid and
     * empty-state layout by whether any entries remain.
     */
    public void onFilesDeleted(final ArrayList<String> selectedPaths) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        EventBus.getInstance().post(new PathBatch(1, selectedPaths));
        selectedCount = 0;
        updateToolbarVisibility(true, false, selectedCount);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (gridItems != null && gridItems.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * On platforms where MediaStoreUtils asks for a delete request, the selection goes to a system
     * confirmation whose answer arrives in initActivityLauncher. Otherwise the app asks with its
     * own dialog, which cannot be cancelled by back or an outside tap, and deletes directly.
     * Unselected items are unchecked in both paths.
     */
    public final void deleteSelected() {
        // A fresh list per request, so the launcher callback sees only this batch.
        selectedPaths = new ArrayList<>();
        if (MediaStoreUtils.isAndroidROrLater()) {

            for (int i = 0; i < CPGPV2198_2198_FolderSecureActivity.gridItems.size(); i++) {
                if (CPGPV2198_2198_FolderSecureActivity.gridItems.get(i) != null && CPGPV2198_2198_FolderSecureActivity.gridItems.get(i) instanceof MediaItem) {
                    final MediaItem item = CPGPV2198_2198_FolderSecureActivity.gridItems.get(i);
                    if (item.isSelected()) {
                        selectedPaths.add(item.getPath());
                    } else {
                        item.setChecked(false);
                    }
                }
            }
            // MediaDeleteHelper builds the system delete request for these paths; when it returns
            // null no request is shown and only a toast appears.
            IntentSender intentSender = MediaDeleteHelper.createDeleteIntentSender(selectedPaths, CPGPV2198_2198_FolderSecureActivity.this);
            if (intentSender != null) {
                intentSenderLauncher.launch(new androidx.activity.result.IntentSenderRequest.Builder(intentSender).build());
            } else {
                Toast.makeText(CPGPV2198_2198_FolderSecureActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
            }

        } else {
            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(CPGPV2198_2198_FolderSecureActivity.this);
            alert.setMessage("Are you sure want to delete it?");
            // The local dialog can be left only with its buttons; No deletes nothing.
            alert.setCancelable(false);
            alert.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deleteFilesFromDevice();
                }
            });


            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();

        }
    }

    /**
     * Leaves selection mode: clears every flag, hides the selection bar and both menu icons, shows
     * the normal toolbar, and chooses grid or empty-state layout by whether gridItems has entries.
     */
    public void exitSelectionMode() {
        selectedCount = 0;
        clearSelection();
        selectLayout.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);
        moreMenuIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
        if (gridItems != null && gridItems.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Walks allFiles rather than gridItems. This still reaches the grid when gridItems was built
     * in onCreate or by the task, since those hold the same MediaItem objects, and the null rows
     * carry no flags.
     */
    public final void clearSelection() {
        for (int i = 0; i < allFiles.size(); i++) {
            if (allFiles.get(i) != null && allFiles.get(i) instanceof MediaItem) {
                MediaItem item = allFiles.get(i);
                item.setChecked(false);
                item.setSelected(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectedCount = 0;
    }

    /**
     * Shows a non-cancellable progress dialog, copies the selection in the background, then
     * rebuilds allFiles, gridItems, the layout manager, the adapter and its listeners from the
     * vault folder, the same way onCreate does.
     */
    public class MoveToGalleryTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(CPGPV2198_2198_FolderSecureActivity.this);
            dialog.setMessage("Wait..");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Copying happens only when SDK_INT is above Q; on older versions the task just
                // shows and dismisses its dialog and reloads the grid.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    for (int i = 0; i < gridItems.size(); i++) {
                        if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                            final MediaItem item = gridItems.get(i);
                            // The first selected file triggers one copy of the whole selection and
                            // ends the loop; unselected files met before it are unchecked, while
                            // those after it keep their flags.
                            if (item.isSelected()) {
                                // One copy over the whole selection, here on the task's thread;
                                // deleteSelected runs on the UI thread when the copy ends.
                                copyFilesToPictures();
                                break;
                            } else {
                                item.setChecked(false);
                            }

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Dismissal is skipped while the activity is finishing.
            if (dialog != null && !CPGPV2198_2198_FolderSecureActivity.this.isFinishing()) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            // Both static lists are emptied and refilled from what the folder holds now. If the
            // folder is missing or cannot be listed, the method returns here with both lists
            // empty.
            allFiles.clear();
            gridItems.clear();

            File file = new File(String.valueOf(getExternalFilesDir(VaultFileUtils.ALBUM_FOLDER)));
            if (!file.exists()) {
                return;
            }
            File[] listFile = file.listFiles();

            if (listFile == null) {
                return;
            }

            for (File albumFile : listFile) {
                try {

                    MediaItem localMedia = new MediaItem();
                    localMedia.path = albumFile.getAbsolutePath();
                    localMedia.checked = false;
                    allFiles.add(localMedia);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Same placeholder layout as onCreate: a null before the entry at index 3, then before
            // every ninth entry after that.
            int targetNo = 3;

            for (int i = 0; i < allFiles.size(); i++) {
                if (i % targetNo == 0 && i != 0) {
                    gridItems.add(null);
                    targetNo += 9;
                }

                gridItems.add(allFiles.get(i));
            }
            final GridLayoutManager layoutManager = new GridLayoutManager(CPGPV2198_2198_FolderSecureActivity.this, 3);

            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getAdapter(CPGPV2198_2198_FolderSecureActivity.this).getItemViewType(position)) {
                        case 0:
                            return layoutManager.getSpanCount();
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });
            getRecyclerView(CPGPV2198_2198_FolderSecureActivity.this).setLayoutManager(layoutManager);
            getRecyclerView(CPGPV2198_2198_FolderSecureActivity.this).setItemAnimator(new animator.FadeItemAnimator());
            if (!gridItems.isEmpty()) {
                // The new adapter is stored through setAdapterFor, so getAdapter and the span
                // lookup see it. The click listeners are set again because they belong to the
                // adapter instance.
                setAdapterFor(CPGPV2198_2198_FolderSecureActivity.this, new GalleryAdapter(CPGPV2198_2198_FolderSecureActivity.this, gridItems));
                getRecyclerView(CPGPV2198_2198_FolderSecureActivity.this).setAdapter(getAdapter(CPGPV2198_2198_FolderSecureActivity.this));

                getAdapter(CPGPV2198_2198_FolderSecureActivity.this).setClickListener(new GalleryAdapter.OnItemClickListener() {
                    public void onItemClick(int position, View view) {
                        try {
                            if (gridItems.get(position) instanceof MediaItem) {
                                MediaItem photoItem = gridItems.get(position);

                                if (photoItem.isChecked()) {
                                    if (photoItem.isSelected()) {
                                        photoItem.setSelected(false);
                                    } else {
                                        photoItem.setSelected(true);
                                    }
                                    getAdapter(CPGPV2198_2198_FolderSecureActivity.this).notifyItemChanged(position);
                                    updateSelectionCount();
                                } else {
                                    ArrayList<MediaItem> photoItems = new ArrayList<>();
                                    int selectionPosition = 0;
                                    for (int i = 0; i < gridItems.size(); i++) {
                                        if (gridItems.get(i) instanceof MediaItem) {
                                            photoItems.add(gridItems.get(i));
                                            if (position == i) {
                                                selectionPosition = photoItems.size();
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
                getAdapter(CPGPV2198_2198_FolderSecureActivity.this).setLongClickListener(new GalleryAdapter.OnItemLongClickListener() {
                    public void onItemLongClick(int position, View view) {
                        try {
                            if (gridItems.get(position) instanceof MediaItem) {
                                MediaItem photoItem = gridItems.get(position);
                                for (int i = 0; i < gridItems.size(); i++) {
                                    if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                                        gridItems.get(i).setChecked(true);
                                    }
                                }
                                photoItem.setChecked(true);
                                photoItem.setSelected(true);
                                getAdapter(CPGPV2198_2198_FolderSecureActivity.this).notifyDataSetChanged();
                                updateSelectionCount();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // With an empty folder, only the empty-state layout is made visible here.
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The first flag chooses between the normal toolbar with icons hidden and a hidden toolbar
     * with icons shown; the second shows or hides the selection bar, whose label reads like "3
     * Selected". Whatever the flags, the last two lines leave both menu icons visible;
     * exitSelectionMode hides them when it runs afterwards.
     */
    public void updateToolbarVisibility(boolean defaultToolbarVisible, boolean selectedLayoutVisible, int selectedCount) {
        if (defaultToolbarVisible) {
            toolbarLayout.setVisibility(View.VISIBLE);
            moreMenuIcon.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
            moreMenuIcon.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.VISIBLE);
        }
        if (selectedLayoutVisible) {
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            selectLayout.setVisibility(View.GONE);
        }
        selectText.setText(selectedCount + " Selected");
        moreMenuIcon.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The popup is anchored to the more-menu icon. Only the move-to-gallery item is handled: it
     * returns true to mark the click consumed and needs selectedCount above zero.
     */
    public final void showPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(this, moreMenuIcon);
        popupMenu.getMenuInflater().inflate(R.menu.cpgpv2198_2198_secure_vault, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.Cpgpv2198_menu_move_gallery) {
                    if (selectedCount != 0) {
                        showMoveDialogFor(CPGPV2198_2198_FolderSecureActivity.this);
                    } else {
                        Toast.makeText(CPGPV2198_2198_FolderSecureActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Static accessor used by the inner task to reach this screen's grid.
     */
    public static RecyclerView getRecyclerView(CPGPV2198_2198_FolderSecureActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Removes every grid entry whose path matches a deleted path, ignoring case, using the same
     * neighbour rule as deleteFilesFromDevice.
     */
    public void removeDeletedPaths(final ArrayList<String> selectedPaths) {
        if (gridItems != null && gridItems.size() != 0) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                for (int j = 0; j < gridItems.size(); j++) {
                    if (gridItems.get(j) instanceof MediaItem) {
                        if (gridItems.get(j).getPath().equalsIgnoreCase(selectedPaths.get(i))) {
                            boolean hasPrev = false, hasNext = false;
                            if (j != 0 && !(gridItems.get(j - 1) instanceof MediaItem)) {
                                hasPrev = true;
                            }
                            // As in deleteFilesFromDevice, hasNext is tested only below size - 2,
                            // so the last two entries never count as having a placeholder after
                            // them.
                            if (j < gridItems.size() - 2 && !(gridItems.get(j + 1) instanceof MediaItem)) {
                                hasNext = true;
                            }
                            if ((hasPrev && hasNext) || ((j == gridItems.size() - 1) && hasPrev)) {
                                gridItems.remove(j);
                                gridItems.remove(j - 1);
                            } else {
                                gridItems.remove(j);
                            }
                            // At index 0 the step back is skipped, so after a removal there the
                            // scan continues at index 1.
                            if (j != 0) {
                                j = j - 1;
                            }
                            // For the last path the inner scan stops at its first match; for
                            // earlier paths it continues and removes every entry with that path.
                            if (i == selectedPaths.size() - 1) {
                                break;
                            }
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (gridItems != null && gridItems.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

        }
        // This method is called from the launcher callback on the main thread, so runOnUiThread
        // runs the block at once. It posts the paths as a PathBatch, resets count and toolbar, and
        // repeats the grid refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                EventBus.getInstance().post(new PathBatch(1, selectedPaths));
                selectedCount = 0;
                updateToolbarVisibility(true, false, selectedCount);
                if (getAdapter(CPGPV2198_2198_FolderSecureActivity.this) != null) {
                    getAdapter(CPGPV2198_2198_FolderSecureActivity.this).notifyDataSetChanged();
                }
                if (gridItems != null && gridItems.size() != 0) {
                    getRecyclerView(CPGPV2198_2198_FolderSecureActivity.this).setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    getRecyclerView(CPGPV2198_2198_FolderSecureActivity.this).setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back always goes through the back-press ad. The activity finishes in onAdClosed, not
        // directly, and super.onBackPressed is not called.
        AdManager.getInstance(this).showBackPressAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.backPressPlacement);

    }
}
