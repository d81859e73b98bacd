/*
 * Shows the files in the app's private image vault folder as a three-column grid with null entries
 * mixed in as ad slots, and lets the user move selected files back to public Pictures. onCreate
 * lists the folder into the static allItems list and builds gridItems from it, with a null
 * inserted at set positions. A long press puts every item into checked (selection) mode, taps
 * toggle selected, and updateSelectedCount switches between the toolbar and the selection bar. A
 * move runs showMoveDialog, then MoveToGalleryTask, then copyFilesToPictures on a worker thread,
 * then deleteSelectedFiles on the UI thread. On Android R and later that launches the system
 * delete request, whose result reaches removeMovedPaths; older versions confirm and delete
 * directly.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_GalleryPhotoMainActivity;
import com.FendaVik.gallery.photos.video.R;

import app.ads.AdCallback;
import app.ads.AdManager;

import animator.FadeItemAnimator;

import gallery.CopyFinishedEvent;
import gallery.EventBus;
import gallery.MediaDeleteHelper;
import gallery.MediaStoreUtils;
import gallery.PathBatch;
import gallery.VaultFileUtils;

import app.gallery.MediaItem;
import app.gallery.SecureVaultAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CPGPV2198_2198_SecureVaultActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView closeSelectImage;
    /**
     * One MediaItem per entry of the vault folder, in listing order. It is static, so every
     * instance shares it, and onCreate replaces it. gridItems holds the same objects, so flags
     * cleared here (clearSelection) also show in the grid.
     */
    public static ArrayList<MediaItem> allItems = new ArrayList<>();
    /**
     * allItems with null ad-slot entries mixed in. The adapter is built on this very list, so
     * removals here change what it shows once it is notified.
     */
    public static ArrayList<MediaItem> gridItems = new ArrayList<>();
    public SecureVaultAdapter adapter;
    /**
     * Count of selected items as last computed by updateSelectedCount. The Move menu entry refuses
     * to act while it is zero.
     */
    public int selectedCount = 0;

    // Launcher for the system delete confirmation
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    /**
     * Select-all state toggled by the select icon; static, so it outlives one activity instance.
     */
    public static boolean selectAll;

    /**
     * Returns the value just assigned, so a caller can use the call as an expression.
     */
    public static boolean setSelectAll(boolean selectAll) {
        return CPGPV2198_2198_SecureVaultActivity.selectAll = selectAll;
    }

    public ProgressDialog progressDialog;
    /**
     * Sent with CopyFinishedEvent in onCopyFinished; both start as empty strings.
     */
    public String albumName = "", albumPath = "";

    public RecyclerView recyclerView;
    public RelativeLayout selectLayout, toolbarLayout, unhideLayout;
    public TextView selectText, titleText;
    public ImageView moreMenuIcon, selectIcon;
    public LinearLayout noDataLayout;

    /**
     * Read by loadImagesFromMain as the album to leave out; null counts as an empty name.
     */
    public MediaItem currentAlbum;

    /**
     * Paths handed to the system delete request by deleteSelectedFiles. The launcher callback
     * reads this field to remove those same paths from the grid, so it must not be replaced while
     * a request is pending.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Shows or hides the main toolbar and the selection bar independently. The count text is
     * updated even when the bar is hidden; a count of 2 gives "2 Selected".
     */
    public void updateToolbarVisibility(boolean showToolbar, boolean showSelectBar, int count) {
        if (showToolbar) {
            toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }
        if (showSelectBar) {
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            selectLayout.setVisibility(View.GONE);
        }
        selectText.setText(count + " Selected");
    }

    /**
     * On Android R and later, collects the selected paths and asks the system to confirm their
     * deletion; the answer arrives in the callback set up by registerIntentSenderLauncher. On
     * older versions it asks the user itself and calls deleteFilesFromDevice on "yes". It reads
     * the selected flags, so it has to run before anything that clears the selection.
     */
    public final void deleteSelectedFiles() {
        // A fresh list, so paths from an earlier request are not sent again.
        selectedPaths = new ArrayList<>();

        if (MediaStoreUtils.isAndroidROrLater()) {
            for (int i = 0; i < gridItems.size(); i++) {

                // The null check skips the ad-slot entries.
                if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                    MediaItem item = gridItems.get(i);

                    if (item.isSelected()) {
                        selectedPaths.add(item.getPath());
                    } else {
                        // Unselected items leave checked mode.
                        item.setChecked(false);
                    }
                }
            }


            // A null sender means no request could be built; the user sees a toast and the
            // selection stays as it is.
            IntentSender intentSender = MediaDeleteHelper.createDeleteIntentSender(selectedPaths, this);
            if (intentSender != null) {
                IntentSenderRequest intentSenderRequest =
                        new IntentSenderRequest.Builder(intentSender).build();
                intentSenderLauncher.launch(intentSenderRequest);
            } else {
                Toast.makeText(this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Are you sure want to delete it?");
            alertDialogBuilder.setCancelable(false);

            // "yes" deletes on the UI thread, right after the dialog closes.
            alertDialogBuilder.setPositiveButton("yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            deleteFilesFromDevice();
                        }
                    });
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            // Showing Alert Message
            alertDialog.show();
        }
    }

    /**
     * Deletes every selected item in three ways: through the content resolver, through File, and
     * through commons-io's forceDelete. Failures are only logged, so an item that fails to delete is still
     * listed as deleted and removed from the grid.
     */
    public void deleteFilesFromDevice() {
        // Paths reported to listeners through PathBatch once the loop ends.
        final ArrayList<String> deletedFiles = new ArrayList<>();

        for (int i = 0; i < gridItems.size(); i++) {

            if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                MediaItem item = gridItems.get(i);
                if (item.isSelected()) {
                    File file = new File(item.getPath());
                    // The content URI comes from the FileProvider whose authority is the package
                    // name plus ".provider".
                    getContentResolver().delete(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file), null, null);
                    // Delete the file
                    try {
                        file.delete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        org.apache.commons.io.FileUtils.forceDelete(file);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // A scan of the removed path lets the media store drop its entry; the
                    // completion listener does nothing.
                    MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                    deletedFiles.add(file.getPath());
                } else {
                    item.setChecked(false);
                }
            }
        }

        // Removal runs as a second pass, so the first pass walks stable indices.
        for (int i = 0; i < gridItems.size(); i++) {

            if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                MediaItem item = gridItems.get(i);

                if (item.isSelected()) {

                    boolean adSlotBefore = false;
                    boolean adSlotAfter = false;
                    // adSlotBefore is true when the entry before this one is an ad slot; the first
                    // entry has no neighbour before it.
                    if (i != 0) {
                        if (!(gridItems.get(i - 1) instanceof MediaItem)) {
                            adSlotBefore = true;
                        } else {
                            adSlotBefore = false;
                        }
                    }

                    // The next neighbour is only checked when at least two entries follow this
                    // one, so the last two positions leave adSlotAfter false.
                    if (i < gridItems.size() - 2) {
                        if (!(gridItems.get(i + 1) instanceof MediaItem)) {
                            adSlotAfter = true;
                        } else {
                            adSlotAfter = false;
                        }
                    }

                    // When the entry sits alone between ad slots, or is last after an ad slot, the
                    // slot before it is removed too. Otherwise only this entry goes.
                    if ((adSlotBefore && adSlotAfter) || (i == gridItems.size() - 1) && adSlotBefore) {
                        gridItems.remove(i);
                        gridItems.remove(i - 1);
                    } else {
                        gridItems.remove(i);
                    }

                    // Stepping back one index makes the loop re-examine the slot the removal
                    // shifted into, index 0 included.
                    i = i - 1;
                }
            }
        }

        // When this already runs on the UI thread, as it does from the dialog button,
        // runOnUiThread runs the action at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onDeleteFinished(deletedFiles);
            }
        });
    }

    /**
     * skippedPaths is passed through unchanged; copyFilesToPictures always sends an empty list for
     * it.
     */
    public void onCopyFinished(ArrayList<String> copiedPaths, ArrayList<String> skippedPaths) {
        // Tells listeners which files landed in Pictures, along with this activity's album name
        // and path.
        EventBus.getInstance().post(new CopyFinishedEvent(copiedPaths, albumName, albumPath, skippedPaths));

        // Clears every checked and selected flag and shows the toolbar again.
        exitSelectionMode();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Closes the dialog, reports the deleted paths, resets the selection UI and shows the empty
     * view if the grid has no entries left.
     */
    public void onDeleteFinished(ArrayList<String> deletedFiles) {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // The deleted paths go out as one PathBatch, tagged 1.
        EventBus.getInstance().post(new PathBatch(1, deletedFiles));

        selectedCount = 0;

        updateToolbarVisibility(true, false, 0);

        if (adapter != null)
            adapter.notifyDataSetChanged();

        // The null check covers a grid list that was never built.
        if (gridItems == null || gridItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {

            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on a worker thread (MoveToGalleryTask). It copies each selected item into public
     * Pictures; an item whose copy fails loses its selected flag, so the delete request asked once
     * the copies are done names only the copied items.
     */
    public void copyFilesToPictures() {
        final ArrayList<String> skippedPaths = new ArrayList<>();
        final ArrayList<String> copiedPaths = new ArrayList<>();
        // The public Pictures directory on shared storage; String.valueOf and new File give the
        // same path back.
        File picturesFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
        if (!picturesFolder.exists()) {
            picturesFolder.mkdirs();
        }

        // With a null or empty grid, nothing is copied, but the UI-thread step below still runs.
        if (gridItems != null && gridItems.size() != 0) {
            for (int i = 0; i < gridItems.size(); i++) {

                if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                    MediaItem item = gridItems.get(i);

                    if (item.isSelected()) {
                        File sourceFile = new File(item.getPath());
                        // The target keeps the source file name, so two vault files with the same
                        // name would collide here.
                        File targetFile = new File(picturesFolder.getPath() + "/" + sourceFile.getName());

                        // If Pictures already holds a file of that name, the copy gets the name
                        // VaultFileUtils.timeStampedName builds instead of replacing the old file.
                        if (targetFile.exists()) {
                            // Keep the existing file and copy under a time-stamped name
                            File renamedFile = new File(picturesFolder.getPath() + "/" + VaultFileUtils.timeStampedName(sourceFile.getName()));
                            try {
                                VaultFileUtils.copyFile(this, sourceFile, renamedFile);
                                copiedPaths.add(renamedFile.getPath());
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                item.setSelected(false);
                            }
                        } else {
                            try {
                                VaultFileUtils.copyFile(this, sourceFile, targetFile);
                                copiedPaths.add(targetFile.getPath());
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                item.setSelected(false);
                            }
                        }
                    }
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The copies are done: only now is the vault file's deletion asked for.
                if (!copiedPaths.isEmpty()) {
                    // This has to run before onCopyFinished, because exitSelectionMode inside it
                    // clears the selected flags that deleteSelectedFiles reads.
                    deleteSelectedFiles();
                }
                onCopyFinished(copiedPaths, skippedPaths);
            }
        });
    }

    /**
     * Asks the user to confirm the move. "yes" creates a new MoveToGalleryTask each time, since an
     * AsyncTask instance can be executed only once.
     */
    public final void showMoveDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CPGPV2198_2198_SecureVaultActivity.this);
        alertDialogBuilder.setMessage("Are you sure move to gallery?");
        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MoveToGalleryTask moveToGalleryTask = new MoveToGalleryTask();
                        moveToGalleryTask.execute();
                    }
                });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Leaves selection mode: clearSelection resets the flags and refreshes the adapter, the
     * toolbar comes back, and the empty view shows when the grid has no entries.
     */
    public void exitSelectionMode() {
        selectedCount = 0;
        clearSelection();

        selectLayout.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);

        if (gridItems == null || gridItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {

            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. The activity finishes only when the ad manager calls
        // onAdFinished, so back does nothing until that callback fires.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onAdFinished() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    /**
     * Handles the two views that onCreate registers with this activity as their listener: the
     * close-selection icon and the menu icon.
     */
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
     * Pops up the vault menu anchored on moreMenuIcon. Only the move entry is handled; it needs at
     * least one selected item. Any other entry returns false.
     */
    public final void showOptionsMenu() {
        PopupMenu popupMenu = new PopupMenu(this, moreMenuIcon);
        popupMenu.getMenuInflater().inflate(R.menu.cpgpv2198_2198_secure_vault, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.Cpgpv2198_menu_move_gallery) {

                    if (selectedCount != 0) {
                        showMoveDialog();

                    } else {
                        Toast.makeText(CPGPV2198_2198_SecureVaultActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        popupMenu.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_secure_vault);

        // Fresh lists replace whatever an earlier instance left in the static fields.
        allItems = new ArrayList<>();
        gridItems = new ArrayList<>();

        recyclerView = findViewById(R.id.Cpgpv2198_recyclerView);
        selectLayout = findViewById(R.id.Cpgpv2198_lout_select);
        toolbarLayout = findViewById(R.id.Cpgpv2198_lout_toolbar);
        selectText = findViewById(R.id.Cpgpv2198_txt_select);
        titleText = findViewById(R.id.Cpgpv2198_txt_title);
        closeSelectImage = findViewById(R.id.Cpgpv2198_iv_close_select);
        noDataLayout = findViewById(R.id.Cpgpv2198_lout_no_data);
        selectIcon = findViewById(R.id.Cpgpv2198_itm_select);
        unhideLayout = findViewById(R.id.Cpgpv2198_btn_unhide);

        TextView title = findViewById(R.id.Cpgpv2198_title);
        title.setText("Photos Vault");
        ImageView doneSelectIcon = findViewById(R.id.Cpgpv2198_iv_done_select);
        doneSelectIcon.setVisibility(View.GONE);

        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    showMoveDialog();
                }
            }
        });
        moreMenuIcon = findViewById(R.id.Cpgpv2198_menu1);
        findViewById(R.id.Cpgpv2198_menu).setVisibility(View.GONE);

        closeSelectImage.setOnClickListener(this);
        moreMenuIcon.setOnClickListener(this);

        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelectAll()) {
                    selectIcon.setImageResource(R.drawable.cpgpv2198_2198_check_filled);

                    if (adapter != null)
                        adapter.selectAll();

                    unhideLayout.setVisibility(View.VISIBLE);

                    setSelectAll(true);
                } else {
                    selectIcon.setImageResource(R.drawable.cpgpv2198_2198_check_box_outline);

                    if (adapter != null)
                        adapter.deselectAll();

                    unhideLayout.setVisibility(View.GONE);

                    setSelectAll(false);
                }
            }
        });

        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        File imageFolder = new File(String.valueOf(getExternalFilesDir(VaultFileUtils.IMAGE_FOLDER)));

        // Returning here, or at the null listing below, also skips the adapter,
        // registerIntentSenderLauncher and the video and folder listeners.
        if (!imageFolder.exists()) {
            // No gallery folder means nothing to load
            return;
        }

        File[] files = imageFolder.listFiles();
        if (files == null) {
            // Folder could not be listed — nothing to load
            return;
        }

        // listFiles gives no set order, and every entry becomes an item with no filter, subfolders
        // included.
        for (final File file : files) {
            try {
                final MediaItem item = new MediaItem();
                item.path = file.getAbsolutePath();
                item.checked = false;
                allItems.add(item);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Worked trace: with nextSlotIndex at 3, j = 3 adds a slot and moves the mark to 12. Then
        // j = 12 adds one and moves it to 21, then 30, and so on. So slots sit before items 3, 12,
        // 21 and every ninth item after that.
        int nextSlotIndex = 3;

        for (int j = 0; j < allItems.size(); j++) {

            // j != 0 keeps a slot out of the very first position.
            if (j % nextSlotIndex == 0 && j != 0) {
                gridItems.add(null);
                nextSlotIndex = nextSlotIndex + (3 + 6);
            }

            gridItems.add(allItems.get(j));
        }

        // The one-element array lets the anonymous lookup reach the manager it belongs to.
        final GridLayoutManager[] layoutManager = {new GridLayoutManager(CPGPV2198_2198_SecureVaultActivity.this, 3)};
        layoutManager[0].setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // A view type of 0 takes the whole row of three cells and 1 takes a single cell.
                // The lookup reads the adapter field, which is set only when the grid has entries.
                switch (adapter.getItemViewType(i)) {
                    case 0:
                        return layoutManager[0].getSpanCount();
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager[0]);
        recyclerView.setItemAnimator(new FadeItemAnimator());

        // With an empty grid, no adapter is set and only the no-data layout shows.
        if (!gridItems.isEmpty()) {
            adapter = new SecureVaultAdapter(CPGPV2198_2198_SecureVaultActivity.this, gridItems);
            recyclerView.setAdapter(adapter);

            adapter.setClickListener(new SecureVaultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {

                    try {
                        // Ad slots are null, so instanceof fails for them and the tap is ignored.
                        if (gridItems.get(position) instanceof MediaItem) {
                            MediaItem item = gridItems.get(position);

                            // Outside selection mode (unchecked item), a tap changes no selection
                            // state.
                            if (item.isChecked()) {

                                if (item.isSelected()) {
                                    item.setSelected(false);
                                } else {
                                    item.setSelected(true);
                                }

                                // The recount can drop to zero and end selection mode, which
                                // clears every checked flag.
                                adapter.notifyItemChanged(position);
                                updateSelectedCount();
                            } else {
                                ArrayList<MediaItem> list = new ArrayList<>();

                                int selected = 0;

                                for (int i = 0; i < gridItems.size(); i++) {
                                    if (gridItems.get(i) instanceof MediaItem) {
                                        list.add(gridItems.get(i));

                                        if (position == i) {
                                            selected = list.size();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            adapter.setLongClickListener(new SecureVaultAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, View view) {
                    try {
                        // A long press on an ad slot is ignored.
                        if (!(gridItems.get(position) instanceof MediaItem)) return;

                        MediaItem mediaItem = gridItems.get(position);

                        // Marking every item checked enters selection mode for the whole grid, so
                        // later taps toggle selection instead of doing nothing.
                        for (int i = 0; i < gridItems.size(); i++) {
                            if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                                gridItems.get(i).setChecked(true);
                            }
                        }
                        mediaItem.setChecked(true);
                        mediaItem.setSelected(true);
                        // A full refresh, because every cell's checked state changed.
                        adapter.notifyDataSetChanged();
                        updateSelectedCount();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } else {
            noDataLayout.setVisibility(View.VISIBLE);

        }

        // registerForActivityResult has to be called before the activity is started, which is why
        // it is done in onCreate.
        registerIntentSenderLauncher();

        findViewById(R.id.Cpgpv2198_ll_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the video vault once the interstitial flow finishes; finish() drops this
                // screen from the back stack, and overridePendingTransition(0, 0) turns off the
                // transition animation.
                AdManager.getInstance(CPGPV2198_2198_SecureVaultActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_SecureVaultActivity.this, new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(CPGPV2198_2198_SecureVaultActivity.this, CPGPV2198_2198_VideoSecureActivity.class));
                        overridePendingTransition(0, 0);

                        finish();
                    }
                }, "", AdManager.mainClickCount);


            }
        });

        findViewById(R.id.Cpgpv2198_ll_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same flow as the video button, but it opens the folder vault.
                AdManager.getInstance(CPGPV2198_2198_SecureVaultActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_SecureVaultActivity.this, new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(CPGPV2198_2198_SecureVaultActivity.this, CPGPV2198_2198_FolderSecureActivity.class));
                        overridePendingTransition(0, 0);

                        finish();
                    }
                }, "", AdManager.mainClickCount);


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Walks allItems instead of gridItems. The grid holds the same objects, so the grid cells
     * clear too, and there are no null slots to skip.
     */
    public final void clearSelection() {

        for (int x = 0; x < allItems.size(); x++) {
            if (allItems.get(x) != null && allItems.get(x) instanceof MediaItem) {
                MediaItem item = allItems.get(x);
                item.setChecked(false);
                item.setSelected(false);
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();

        selectedCount = 0;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground on a worker thread.
     * The progress dialog cannot be cancelled, so the user waits until onPostExecute.
     */
    public class MoveToGalleryTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(CPGPV2198_2198_SecureVaultActivity.this);
            dialog.setMessage("Wait..");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                // At the first selected item one copy runs over all the selected items, here on
                // the task's thread; the delete confirmation is requested when it ends.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    for (int i = 0; i < gridItems.size(); i++) {

                        if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                            MediaItem item = gridItems.get(i);

                            if (item.isSelected()) {
                                copyFilesToPictures();
                                break;
                            } else {
                                // Only unselected items before the first selected one lose their
                                // checked flag; the loop stops at the first selected item.
                                item.setChecked(false);
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // Close the ProgressDialog upon task completion.
            if (dialog != null && !CPGPV2198_2198_SecureVaultActivity.this.isFinishing() && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Runs after the copy; reloads the vault from disk and rebuilds the grid exactly as
            // onCreate does, so items that left the folder disappear.
            allItems.clear();
            // These are the lists the current adapter holds; a new adapter is built on the
            // refilled gridItems below. Every rebuilt item is a new object, so all flags start
            // false.
            gridItems.clear();
            File imageFolder = new File(String.valueOf(getExternalFilesDir(VaultFileUtils.IMAGE_FOLDER)));

            if (!imageFolder.exists()) {
                // No gallery folder means nothing to load
                return;
            }

            File[] files = imageFolder.listFiles();
            if (files == null) {
                // Folder could not be listed — nothing to load
                return;
            }

            for (final File file : files) {
                try {
                    final MediaItem item = new MediaItem();
                    item.path = file.getAbsolutePath();
                    item.checked = false;
                    allItems.add(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Same slot placement as in onCreate: slots before items 3, 12, 21 and so on.
            int nextSlotIndex = 3;

            for (int j = 0; j < allItems.size(); j++) {

                if (j % nextSlotIndex == 0 && j != 0) {
                    gridItems.add(null);
                    nextSlotIndex = nextSlotIndex + (3 + 6);
                }

                gridItems.add(allItems.get(j));
            }

            final GridLayoutManager[] layoutManager = {new GridLayoutManager(CPGPV2198_2198_SecureVaultActivity.this, 3)};
            layoutManager[0].setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Same span rule as in onCreate: type 0 fills the row and type 1 takes one
                    // cell.
                    switch (adapter.getItemViewType(i)) {
                        case 0:
                            return layoutManager[0].getSpanCount();
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });

            recyclerView.setLayoutManager(layoutManager[0]);
            recyclerView.setItemAnimator(new FadeItemAnimator());

            if (!gridItems.isEmpty()) {
                adapter = new SecureVaultAdapter(CPGPV2198_2198_SecureVaultActivity.this, gridItems);
                recyclerView.setAdapter(adapter);

                adapter.setClickListener(new SecureVaultAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {

                        try {
                            // Same tap handling as in onCreate, now bound to the rebuilt adapter.
                            if (gridItems.get(position) instanceof MediaItem) {
                                MediaItem item = gridItems.get(position);

                                if (item.isChecked()) {

                                    if (item.isSelected()) {
                                        item.setSelected(false);
                                    } else {
                                        item.setSelected(true);
                                    }


                                    adapter.notifyItemChanged(position);
                                    updateSelectedCount();
                                } else {
                                    ArrayList<MediaItem> list = new ArrayList<>();

                                    int selected = 0;

                                    for (int i = 0; i < gridItems.size(); i++) {
                                        if (gridItems.get(i) instanceof MediaItem) {
                                            list.add(gridItems.get(i));

                                            if (position == i) {
                                                selected = list.size();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });

                adapter.setLongClickListener(new SecureVaultAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View view) {
                        try {
                            // Same long-press handling as in onCreate: it ignores slots and checks
                            // every item.
                            if (!(gridItems.get(position) instanceof MediaItem)) return;

                            MediaItem mediaItem = gridItems.get(position);

                            for (int i = 0; i < gridItems.size(); i++) {
                                if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem) {
                                    gridItems.get(i).setChecked(true);
                                }
                            }
                            mediaItem.setChecked(true);
                            mediaItem.setSelected(true);
                            adapter.notifyDataSetChanged();
                            updateSelectedCount();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            } else {
                noDataLayout.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Registers the launcher that deleteSelectedFiles uses. RESULT_OK removes the requested paths
     * from the grid and reports them. RESULT_CANCELED only leaves selection mode. Any other result
     * code is ignored.
     */
    public final void registerIntentSenderLauncher() {
        intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            removeMovedPaths(selectedPaths);
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            selectedCount = 0;
                            exitSelectionMode();
                        }
                    }
                });
    }

    /**
     * Replaces gridItems with items from the main gallery's flatItems. An item is kept only if its
     * name is non-empty and differs, ignoring case, from currentAlbum's name, and its path lies
     * under DCIM or Pictures on primary storage. If currentAlbum has no name, nothing is added.
     * Non-null entries must be MediaItem or the cast throws.
     */
    public void loadImagesFromMain() {
        gridItems = new ArrayList<>();
        String currentName = (currentAlbum != null) ? currentAlbum.getName() : "";

        if (CPGPV2198_2198_GalleryPhotoMainActivity.flatItems != null && CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.size() != 0) {

            ArrayList<Object> list = new ArrayList<>();
            list.addAll(CPGPV2198_2198_GalleryPhotoMainActivity.flatItems);

            for (int j = 0; j < list.size(); j++) {
                if (list.get(j) != null) {

                    if (currentName != null && !currentName.equalsIgnoreCase("") && ((MediaItem) list.get(j)).getName() != null && !((MediaItem) list.get(j)).getName().equalsIgnoreCase("")) {
                        if (!((MediaItem) list.get(j)).getName().equalsIgnoreCase(currentName)) {
                            if (((MediaItem) list.get(j)).getPath().startsWith("/storage/emulated/0/DCIM/") || ((MediaItem) list.get(j)).getPath().startsWith("/storage/emulated/0/Pictures/")) {
                                gridItems.add((MediaItem) list.get(j));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts selected non-slot items. Zero leaves selection mode; any other count hides the
     * toolbar and shows the selection bar with the number. For example, two selected items give "2
     * Selected" with the toolbar hidden.
     */
    public void updateSelectedCount() {

        int count = 0;

        for (int i = 0; i < gridItems.size(); i++) {

            if (gridItems.get(i) != null && gridItems.get(i) instanceof MediaItem && gridItems.get(i).isSelected()) {
                count++;
            }
        }

        if (count == 0) {
            updateToolbarVisibility(true, false, count);
            // Automatically exit selection mode
            exitSelectionMode();
        } else {
            updateToolbarVisibility(false, true, count);
        }

        // Stored last, after exitSelectionMode, so the stored value matches the recount.
        selectedCount = count;
    }

    public static boolean isSelectAll() {
        return selectAll;
    }

    /**
     * Removes each moved path from the grid, applying the same neighbour rule as
     * deleteFilesFromDevice.
     */
    public void removeMovedPaths(ArrayList<String> movedPaths) {
        // Each moved path is matched against the grid ignoring case, so the work grows with paths
        // times grid size.
        if (gridItems != null && gridItems.size() != 0) {
            for (int i = 0; i < movedPaths.size(); i++) {

                for (int j = 0; j < gridItems.size(); j++) {

                    if (gridItems.get(j) instanceof MediaItem && gridItems.get(j).getPath().equalsIgnoreCase(movedPaths.get(i))) {

                        boolean adSlotBefore = false;
                        boolean adSlotAfter = false;
                        if (j != 0) {
                            if (!(gridItems.get(j - 1) instanceof MediaItem)) {
                                adSlotBefore = true;
                            } else {
                                adSlotBefore = false;
                            }
                        }

                        if (j < gridItems.size() - 2) {
                            if (!(gridItems.get(j + 1) instanceof MediaItem)) {
                                adSlotAfter = true;
                            } else {
                                adSlotAfter = false;
                            }
                        }

                        if ((adSlotBefore && adSlotAfter) || (j == gridItems.size() - 1) && adSlotBefore) {
                            gridItems.remove(j);
                            gridItems.remove(j - 1);
                        } else {
                            gridItems.remove(j);
                        }

                        // Unlike deleteFilesFromDevice, index 0 does not step back, so after a
                        // removal at 0 the loop goes on at index 1.
                        if (j != 0) {
                            j = j - 1;
                        }

                        // Only for the last path does the scan stop at the first match. For every
                        // earlier path the scan keeps going, so each grid entry with that path is
                        // removed.
                        if (i == movedPaths.size() - 1) {
                            break;
                        }

                    }
                }
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();

            if (gridItems == null || gridItems.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {

                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }

        }

        // This runs from the launcher callback on the UI thread, so the action runs at once. It
        // reports the moved paths and resets the selection UI even when the grid was empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // The list sent is the selectedPaths object itself. The next deleteSelectedFiles
                // call assigns a new list rather than emptying this one.
                EventBus.getInstance().post(new PathBatch(1, movedPaths));

                selectedCount = 0;

                updateToolbarVisibility(true, false, 0);

                if (adapter != null)
                    adapter.notifyDataSetChanged();

                if (gridItems == null || gridItems.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {

                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
