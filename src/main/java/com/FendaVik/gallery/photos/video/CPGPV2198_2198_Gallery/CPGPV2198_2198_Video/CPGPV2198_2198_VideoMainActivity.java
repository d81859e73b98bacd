/*
 * Lists each video row that MediaStore returns in a three-column grid, grouped under month
 * headers, and lets the user select videos to share, delete or copy into an app-specific vault
 * folder. scanVideos fills the static items list, and loadVideoGrid copies it into gridItems with
 * null ad slots and binds a fresh adapter. Selection flags live on the GalleryItem objects
 * themselves, so items and gridItems always agree on what is selected. Deletes use a system
 * consent request on Android R and later and a confirm dialog before that; both paths prune items
 * and then rebuild the grid. Results also arrive over the app EventBus, which is subscribed in
 * onCreate and released in onDestroy.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_GalleryPhotoMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_RecentMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_SettingAppActivity;

import gallery.CopyFinishedEvent;
import gallery.EventBus;
import gallery.GalleryAlbum;
import gallery.GalleryItem;
import gallery.MediaDeleteHelper;
import gallery.MediaStoreUtils;
import gallery.PathBatch;
import gallery.PathList;
import gallery.VaultFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.ads.AdCallback;
import app.ads.AdManager;

import lock.LockEvent;

/**
 * The list and map fields below are static, so they are shared by every instance and outlive any
 * one activity; onCreate replaces most of them so each launch starts from empty lists.
 */
public class CPGPV2198_2198_VideoMainActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned by registerDeleteLauncher during onCreate and launched only by deleteSelectedFiles
     * on Android R and later; its callback decides whether to prune the list or clear the
     * selection.
     */
    public androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> deleteLauncher;

    /**
     * Flat display list built by scanVideos: each GalleryAlbum month header is followed directly
     * by its GalleryItem videos. The removal loops depend on that header-then-videos order to
     * decide when a header has become empty.
     */
    public static List<Object> items = new ArrayList<>();
    /**
     * Same entries as items, plus null placeholders from loadVideoGrid. Adapter positions index
     * this list, not items, so click handlers must read gridItems.
     */
    public static List<Object> gridItems = new ArrayList<>();
    /**
     * Snapshot of items taken after a successful system delete; addFilteredItems reads it back.
     */
    public static List<Object> allItems = new ArrayList<>();

    public TextView selectCountText, titleText;
    public ImageView closeSelectButton, menuButton, itemMenuButton, selectAllButton;
    public LinearLayout noDataLayout;
    public RelativeLayout selectBar, normalBar,unhideButton;

    public CPGPV2198_2198_VideoAdapter adapter;
    public RecyclerView recyclerView;
    public String folderName = "", folderPath = "";

    /**
     * Paths gathered by deleteSelectedFiles just before the system request starts. The launcher
     * callback passes this same list to removeDeletedPaths, so it must not be replaced while the
     * request is open.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public static boolean isLoaded = false;
    /**
     * Cached by updateSelectedCount. The item menu reads it to refuse share, delete and hide when
     * nothing is selected.
     */
    public int selectedCount = 0;
    public static List<GalleryAlbum> folderHeaders = new ArrayList<>();
    public static List<GalleryAlbum> backupHeaders = new ArrayList<>();

    public static Map<String, ArrayList<GalleryItem>> dateGroups = new TreeMap<>();
    public ProgressDialog progressDialog;

    /**
     * Toggled by the select-all button and cleared by resetSelection. Because it is static, a
     * value left by one instance can be seen by the next.
     */
    public static boolean selectionMode = false;
    public static int rowCount = 0;
    public static ArrayList<GalleryItem> unsortedVideos = new ArrayList<>();
    public static LinkedHashMap<String, ArrayList<GalleryItem>> videoFolders, foldersByDate;
    public static LinkedHashMap<String, String> nameMap = new LinkedHashMap<>();

    public static boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Returns the value just stored, so a caller can set and test the mode in one expression.
     */
    public static boolean setSelectionMode(boolean mode) {
        selectionMode = mode;
        return selectionMode;
    }
    /**
     * These static helpers forward to instance methods of the given activity. The popups, the
     * unhide button and MoveToVaultTask reach the share, delete, hide and menu actions through
     * them.
     */
    public static void triggerHide(CPGPV2198_2198_VideoMainActivity activity) {
        activity.showVaultDialog();
    }
    public static void triggerItemMenu(CPGPV2198_2198_VideoMainActivity activity) {
        activity.showItemPopup();
    }
    public static void triggerMainMenu(CPGPV2198_2198_VideoMainActivity activity) {
        activity.showMainPopup();
    }
    public static void triggerDelete(CPGPV2198_2198_VideoMainActivity activity) {
        activity.deleteSelectedFiles();
    }
    public static void triggerShare(CPGPV2198_2198_VideoMainActivity activity) {
        activity.shareSelected();
    }
    /**
     * Walks items rather than gridItems, so the null ad slots never reach the share list; only
     * GalleryItem entries whose selected flag is set are turned into content URIs.
     */
    public final void shareSelected() {

        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i) instanceof GalleryItem) {
                GalleryItem photo = (GalleryItem) items.get(i);
                if (photo.isSelected()) {
                    File files = new File(photo.getPath());
                    // Each file is exposed through the FileProvider registered under the package
                    // name plus ".provider", so the receiving app gets a content URI instead of a
                    // raw file path.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", files);
                    uris.add(uri);
                }
            }
        }

        // The wildcard type lets video and any other file kind share the same chooser, and the
        // read-grant flag lets the chosen app open the URIs.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Fills the banner container with the second configured banner id from AdManager.
     */
    public final void showBannerAd() {
        AdManager am  = AdManager.getInstance(this);
        ViewGroup bannerContainer = findViewById(R.id.Cpgpv2198_native_containerbanner);
        am.showBannerFromStart(bannerContainer, AdManager.bannerAdIds[1], "");
    }

    /**
     * Share, delete and hide only run when selectedCount is nonzero; otherwise a toast is shown
     * and the menu item still counts as handled for share and delete.
     */
    public final void showItemPopup() {
        PopupMenu popup = new PopupMenu(this, itemMenuButton);
        popup.getMenuInflater().inflate(R.menu.cpgpv2198_2198_share_del, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.Cpgpv2198_menu_delete) {
                    if (selectedCount != 0) {
                        triggerDelete(CPGPV2198_2198_VideoMainActivity.this);
                    }else {
                        Toast.makeText(CPGPV2198_2198_VideoMainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }else if (id == R.id.Cpgpv2198_menu_share) {
                    if (selectedCount != 0) {
                        triggerShare(CPGPV2198_2198_VideoMainActivity.this);
                    }else {
                        Toast.makeText(CPGPV2198_2198_VideoMainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }else if (id == R.id.Cpgpv2198_menu_hide) {
                    if (selectedCount != 0) {
                        triggerHide(CPGPV2198_2198_VideoMainActivity.this);
                    }else {
                        Toast.makeText(CPGPV2198_2198_VideoMainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                return false;
            }
        });

        popup.show();
    }

    /**
     * The static state is reset before reloadVideos because scanVideos appends to items, and
     * leftovers from an earlier instance would otherwise show twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_video_main);

        videoFolders = new LinkedHashMap<>();
        foldersByDate = new LinkedHashMap<>();
        dateGroups = new TreeMap<>();
        unsortedVideos = new ArrayList<>();
        items = new ArrayList<>();
        allItems = new ArrayList<>();
        folderHeaders = new ArrayList<>();
        backupHeaders = new ArrayList<>();
        // No code shown reads isLoaded after this reset.
        isLoaded = false;
        noDataLayout = findViewById(R.id.Cpgpv2198_lout_no_data);
        selectBar = findViewById(R.id.Cpgpv2198_lout_select);
        normalBar = findViewById(R.id.Cpgpv2198_dx);
        selectCountText = findViewById(R.id.Cpgpv2198_txt_select);
        titleText = findViewById(R.id.Cpgpv2198_txt_title);
        closeSelectButton = findViewById(R.id.Cpgpv2198_iv_close_select);
        menuButton = findViewById(R.id.Cpgpv2198_menu);
        itemMenuButton = findViewById(R.id.Cpgpv2198_menu1);
        recyclerView = findViewById(R.id.Cpgpv2198_recyclerView);
        selectAllButton = findViewById(R.id.Cpgpv2198_itm_select);
        unhideButton = findViewById(R.id.Cpgpv2198_btn_unhide);
        // The title is fixed here rather than taken from the layout.
        TextView txtTitle = findViewById(R.id.Cpgpv2198_title);
        txtTitle.setText("Videos");
        ImageView doneSelect = findViewById(R.id.Cpgpv2198_iv_done_select);
        // This screen uses the close button and the select-all toggle instead of a separate done
        // button.
        doneSelect.setVisibility(View.GONE);

        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is null only when loadVideoGrid found no videos; in that case the
                // tap does nothing.
                if (adapter != null) {
                    triggerHide(CPGPV2198_2198_VideoMainActivity.this);
                }
            }
        });

        // Runs the first MediaStore scan and builds the grid before the listeners that use the
        // adapter are attached.
        reloadVideos();

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows selectionMode, not the actual number of ticked items. First
                // tap: select all, show unhide, count. Second tap: clear all and hide unhide.
                if (!isSelectionMode()) {
                    selectAllButton.setImageResource(R.drawable.cpgpv2198_2198_check_filled);
                    if (adapter != null) {
                        adapter.selectAll();
                    }
                    unhideButton.setVisibility(View.VISIBLE);
                    setSelectionMode(true);
                    updateSelectedCount();
                } else {
                    selectAllButton.setImageResource(R.drawable.cpgpv2198_2198_check_box_outline);
                    if (adapter != null) {
                        adapter.deselectAll();
                    }
                    unhideButton.setVisibility(View.GONE);
                    setSelectionMode(false);
                    // Nothing is ticked now; the grid stays in selection mode.
                    selectedCount = 0;
                    updateSelectionBar(false, true, selectedCount);
                }
            }
        });

        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These subscriptions are keyed on this activity; onDestroy unregisters them all with one
        // call.
        observeDeleteResult();
        observeHideResult();
        observeLockEvent();
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it runs inside onCreate and not on demand.
        registerDeleteLauncher();

        closeSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves selection mode, clears every flag and brings back the normal toolbar.
                resetSelection();
            }
        });
        itemMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerItemMenu(CPGPV2198_2198_VideoMainActivity.this);
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerMainMenu(CPGPV2198_2198_VideoMainActivity.this);
            }
        });

        // All three tab buttons show an interstitial counted against mainClickCount and only
        // switch once the ad callback fires. The switch has no animation and finishes this screen,
        // so the tabs replace each other instead of stacking.
        findViewById(R.id.Cpgpv2198_ll_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager am = AdManager.getInstance(CPGPV2198_2198_VideoMainActivity.this);
                int adIconResId = R.mipmap.ad_ic_launcher;
                am.showInterstitialWithCount(adIconResId, CPGPV2198_2198_VideoMainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_VideoMainActivity.this, CPGPV2198_2198_GalleryFolderMainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        findViewById(R.id.Cpgpv2198_ll_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager am = AdManager.getInstance(CPGPV2198_2198_VideoMainActivity.this);
                int adIconResId = R.mipmap.ad_ic_launcher;
                am.showInterstitialWithCount(adIconResId, CPGPV2198_2198_VideoMainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_VideoMainActivity.this, CPGPV2198_2198_GalleryPhotoMainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        findViewById(R.id.Cpgpv2198_ll_recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager am = AdManager.getInstance(CPGPV2198_2198_VideoMainActivity.this);
                int adIconResId = R.mipmap.ad_ic_launcher;
                am.showInterstitialWithCount(adIconResId, CPGPV2198_2198_VideoMainActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(CPGPV2198_2198_VideoMainActivity.this, CPGPV2198_2198_RecentMainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        showBannerAd();
    }

    /**
     * The settings screen opens only once the interstitial callback fires; this screen stays in
     * the back stack.
     */
    public final void showMainPopup() {
        PopupMenu popup = new PopupMenu(this, menuButton);
        popup.getMenuInflater().inflate(R.menu.cpgpv2198_2198_main, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.Cpgpv2198_menu_setting) {
                    final Intent intent = new Intent(CPGPV2198_2198_VideoMainActivity.this, CPGPV2198_2198_SettingAppActivity.class);
                    AdManager am = AdManager.getInstance(CPGPV2198_2198_VideoMainActivity.this);
                    int adIconResId = R.mipmap.ad_ic_launcher;
                    am.showInterstitialWithCount(adIconResId, CPGPV2198_2198_VideoMainActivity.this, new AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(intent);
                        }
                    }, "", AdManager.mainClickCount);
                    return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * State 0 from LockEvent clears any selection. Events are delivered on the main thread, and
     * errors are swallowed so the subscription stays quiet.
     */
    public final void observeLockEvent() {
        EventBus.getInstance().register(this, EventBus.getInstance().getObservable(LockEvent.class).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new rx.functions.Action1<LockEvent>() {
            @Override
            public void call(LockEvent event) {
                if (event.getState() == 0) {
                    resetSelection();
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
            }
        }));
    }

    /**
     * Listens for PathBatch events: items is pruned of the listed paths and the grid is rebuilt.
     * onDeleteFinished in this class posts a PathBatch too, so a delete made here also passes
     * through this handler.
     */
    public final void observeHideResult() {
        EventBus.getInstance().register(this, EventBus.getInstance().getObservable(PathBatch.class).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new rx.functions.Action1<PathBatch>() {
            @Override
            public void call(PathBatch event) {

                // A code of -1 is ignored; any other code, including the 1 that onDeleteFinished
                // sends, triggers the prune.
                if (event.getCode() != -1) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.clear();
                    paths = event.getPaths();
                    if (paths != null && paths.size() != 0) {
                        if (items != null && items.size() != 0) {

                            // Outer loop over the reported paths, inner scan over items; matching
                            // ignores case. A batch of two paths costs up to two full scans of the
                            // list.
                            for (int i = 0; i < paths.size(); i++) {
                                for (int j = 0; j < items.size(); j++) {
                                    if (items.get(j) instanceof GalleryItem) {
                                        if (((GalleryItem) items.get(j)).getPath().equalsIgnoreCase(paths.get(i))) {
                                            // A header above only counts when the previous entry
                                            // is a GalleryAlbum. A header below only counts when
                                            // the next entry is a GalleryAlbum and is not the last
                                            // entry.
                                            boolean headerAbove = false, headerBelow = false;
                                            if (j != 0 && items.get(j - 1) instanceof GalleryAlbum) {
                                                headerAbove = true;
                                            }
                                            if (j < items.size() - 2 && items.get(j + 1) instanceof GalleryAlbum) {
                                                headerBelow = true;
                                            }
                                            // Example: items [H1, v1, H2, v2], v1 matched at j=1.
                                            // H1 sits above it and H2 below it, so v1 and then H1
                                            // are removed, leaving [H2, v2]. The same header is
                                            // dropped when the match is the last entry and a
                                            // header sits right above it.
                                            if ((headerAbove && headerBelow) || (j == items.size() - 1 && headerAbove)) {
                                                items.remove(j);
                                                items.remove(j - 1);
                                            } else {
                                                items.remove(j);
                                            }
                                            // Steps back so that the loop increment lands on the
                                            // entry that slid into the freed slot.
                                            if (j != 0) {
                                                j--;
                                            }
                                            // Only the final path stops its scan early at the
                                            // first match; earlier paths keep scanning the whole
                                            // list.
                                            if (i == paths.size() - 1) break;
                                        }
                                    }
                                }
                            }

                            // The grid is rebuilt from a fresh MediaStore scan, so the pruning
                            // above only decides the empty-state check that follows.
                            reloadVideos();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (items != null && items.size() != 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
            }
        }));
    }

    /**
     * On Android R and later, deletion needs the user's consent through a system request. Earlier
     * versions confirm in-app and delete the files directly.
     */
    public final void deleteSelectedFiles() {
        selectedPaths = new ArrayList<>();
        if (MediaStoreUtils.isAndroidROrLater()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && items.get(i) instanceof GalleryItem) {
                    GalleryItem ph = (GalleryItem) items.get(i);
                    if (ph.isSelected()) {
                        selectedPaths.add(ph.getPath());
                    } else {
                        // Items that are not selected are also made non-selectable here.
                        ph.setSelectable(false);
                    }
                }
            }
            // Builds one request covering all of selectedPaths. A null sender means the request
            // could not be built, and only a toast is shown.
            IntentSender intentSender = MediaDeleteHelper.createDeleteIntentSender(selectedPaths, this);
            if (intentSender != null) {
                deleteLauncher.launch(new androidx.activity.result.IntentSenderRequest.Builder(intentSender).build());
            } else {
                Toast.makeText(CPGPV2198_2198_VideoMainActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The dialog cannot be cancelled by tapping outside or with back, so the user must
            // answer yes or no.
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(CPGPV2198_2198_VideoMainActivity.this);
            alertDialogBuilder.setMessage("Are you sure want to delete it?");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deleteFilesFromDisk();
                }
            });
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });

            alertDialogBuilder.show();
        }
    }

    /**
     * Runs on the calling thread, which is the dialog's click thread here. Each selected file is
     * removed in up to three ways and rescanned, and then the selected entries are pruned from
     * items.
     */
    public void deleteFilesFromDisk() {
        ArrayList<String> deletedPaths = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i) instanceof GalleryItem) {
                GalleryItem ph = (GalleryItem) items.get(i);
                if (ph.isSelected()) {
                    File file = new File(ph.getPath());
                    Uri uri = FileProvider.getUriForFile(CPGPV2198_2198_VideoMainActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                    // Deletes the row behind the FileProvider URI first; the two direct file
                    // deletes that follow act on the file itself.
                    getContentResolver().delete(uri, null, null);
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // forceDelete throws when the file is already gone, which is normal right
                    // after the delete above; that exception is caught and printed.
                    try {
                        org.apache.commons.io.FileUtils.forceDelete(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rescanning the now-missing path lets MediaStore drop its row; the completion
                    // callback is empty.
                    MediaScannerConnection.scanFile(CPGPV2198_2198_VideoMainActivity.this, new String[]{file.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                    deletedPaths.add(file.getPath());
                } else {
                    ph.setSelectable(false);
                }
            }
        }

        // Second pass over items using the same header rule as the event handlers, but keyed on
        // the selected flag instead of a path match.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i) instanceof GalleryItem) {
                if (((GalleryItem) items.get(i)).isSelected()) {
                    boolean headerAbove = false, headerBelow = false;
                    if (i != 0 && items.get(i-1) instanceof GalleryAlbum){
                        headerAbove = true;
                    }
                    if (i < items.size()-2 && items.get(i+1) instanceof GalleryAlbum){
                        headerBelow = true;
                    }
                    if ((headerAbove && headerBelow) || (i == items.size()-1 && headerAbove)){

                        items.remove(i);
                        items.remove(i-1);
                    }else {
                        items.remove(i);
                    }
                    if (i != 0){
                        i--;
                    }
                }
            }
        }

        // Hands the collected paths to onDeleteFinished, which posts them, resets the toolbar and
        // rebuilds the grid.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                onDeleteFinished(deletedPaths);
            }
        });
    }

    /**
     * Handles PathList events in the same way as observeHideResult, but with no code check: any
     * non-empty path list prunes items and then rebuilds the grid.
     */
    public final void observeDeleteResult() {
        EventBus.getInstance().register(this, EventBus.getInstance().getObservable(PathList.class).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new rx.functions.Action1<PathList>() {
            @Override
            public void call(PathList event) {
                ArrayList<String> paths = new ArrayList<>();
                paths.clear();
                paths = event.getPaths();
                if (paths != null && paths.size() != 0) {
                    if (items != null && items.size() != 0) {

                        for (int i = 0; i < paths.size(); i++) {
                            for (int j = 0; j < items.size(); j++) {
                                if (items.get(j) instanceof GalleryItem) {
                                    if (((GalleryItem) items.get(j)).getPath().equalsIgnoreCase(paths.get(i))) {
                                        boolean headerAbove = false, headerBelow = false;
                                        if (j != 0 && items.get(j - 1) instanceof GalleryAlbum) {
                                            headerAbove = true;
                                        }
                                        if (j < items.size() - 2 && items.get(j + 1) instanceof GalleryAlbum) {
                                            headerBelow = true;
                                        }
                                        if ((headerAbove && headerBelow) || (j == items.size() - 1 && headerAbove)) {
                                            items.remove(j);
                                            items.remove(j - 1);
                                        } else {
                                            items.remove(j);
                                        }
                                        if (j != 0) {
                                            j--;
                                        }
                                        if (i == paths.size() - 1) break;
                                    }
                                }
                            }
                        }

                        reloadVideos();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (items != null && items.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
            }
        }));
    }

    /**
     * Called from the system delete callback with the paths the user approved. It prunes items,
     * refreshes the grid, snapshots allItems and then finishes the delete.
     */
    public void removeDeletedPaths(ArrayList<String> paths) {
        if (items != null && items.size() != 0) {

            // The loop is the same as in the event handlers, so a header whose last video is
            // removed goes along with it.
            for (int i = 0; i < paths.size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j) instanceof GalleryItem) {
                        if (((GalleryItem) items.get(j)).getPath().equalsIgnoreCase(paths.get(i))) {
                            boolean headerAbove = false, headerBelow = false;
                            if (j != 0 && items.get(j - 1) instanceof GalleryAlbum) {
                                headerAbove = true;
                            }
                            if (j < items.size() - 2 && items.get(j + 1) instanceof GalleryAlbum) {
                                headerBelow = true;
                            }
                            if ((headerAbove && headerBelow) || (j == items.size() - 1 && headerAbove)) {
                                items.remove(j);
                                items.remove(j - 1);
                            } else {
                                items.remove(j);
                            }
                            if (j != 0) {
                                j--;
                            }
                            if (i == paths.size() - 1) break;
                        }
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // allItems is taken after pruning, so later calls to addFilteredItems never see the
            // deleted entries.
            allItems = new ArrayList<>();
            allItems.addAll(items);
            if (items != null && items.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }

        // The launcher callback already runs on the main thread, so runOnUiThread executes this
        // right away rather than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                onDeleteFinished(paths);
            }
        });
    }

    /**
     * Rebuilds items from MediaStore, builds gridItems with ad placeholders, and then binds a
     * brand-new adapter and layout manager on every call.
     */
    public void loadVideoGrid() {
        items = new ArrayList<>();
        gridItems = new ArrayList<>();
        // items was just replaced with an empty list, so this check always passes and the scan
        // always runs.
        if (items != null && items.size() == 0) {
            items = scanVideos();
        }
        if (items != null && items.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            int adCounterStart = 4;
            int adCounterInterval = 12;

            // a null entry is inserted at a growing interval of positions
            for (int i = 0; i < items.size(); i++) {
                // Worked example: a null is inserted before the items at indexes 4, 16, 28, 40 and
                // so on. Each match adds 12 to adCounterStart, and i meets it exactly because i
                // rises by one.
                if (i%adCounterStart==0 && i!=0){
                    gridItems.add(null);
                    adCounterStart = adCounterStart+adCounterInterval;
                }
                gridItems.add(items.get(i));
            }

            // The three-column span count must match the 3 returned by the span lookup, or
            // full-width rows would only part-fill the grid.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter is built on gridItems, so every position passed to the listeners below
            // indexes gridItems.
            adapter = new CPGPV2198_2198_VideoAdapter(this, gridItems);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view types 1 and 3 take the whole row
                    if (adapter.getItemViewType(position) != 1 && adapter.getItemViewType(position) != 3) return 1;
                    else {
                        return 3;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // The position comes from the adapter, so it is read from gridItems. A null ad slot
            // fails the instanceof check and the tap is ignored.
            adapter.setItemClickListener(new CPGPV2198_2198_VideoAdapter.ItemClickListener() {
                @Override
                public void onItemClick(final int position, View view) {
                    try {
                        if (gridItems.get(position) instanceof GalleryItem) {
                            GalleryItem item = (GalleryItem) gridItems.get(position);
                            // A selectable item toggles its flag and recounts; reaching zero
                            // selected through updateSelectedCount leaves selection mode entirely.
                            if (item.isSelectable()) {
                                if (item.isSelected()){
                                    item.setSelected(false);
                                }else {
                                    item.setSelected(true);
                                }
                                adapter.notifyItemChanged(position);
                                updateSelectedCount();
                            } else {
                                ArrayList<GalleryItem> videoItems = new ArrayList<>();
                                for (int i = 0; i < gridItems.size(); i++) {
                                    if (gridItems.get(i) instanceof GalleryItem) {
                                        GalleryItem ai = (GalleryItem) gridItems.get(i);
                                        videoItems.add(ai);
                                        if (position == i) {
                                            int currentIndex = videoItems.size();
                                        }
                                    }
                                }
                                // Playback gets the path, the display name and the already
                                // formatted duration string.
                                final Intent i = new Intent(CPGPV2198_2198_VideoMainActivity.this, CPGPV2198_2198_VideoPlayActivity.class);
                                i.putExtra("FilePath", item.getPath());
                                i.putExtra("FileName", item.getName());
                                i.putExtra("Duration", item.getDuration());

                                AdManager am = AdManager.getInstance(CPGPV2198_2198_VideoMainActivity.this);
                                int adIconResId = R.mipmap.ad_ic_launcher;
                                // The player opens only after the interstitial callback fires. It
                                // uses VaultFileUtils.requestCode as its request code.
                                am.showInterstitialWithCount(adIconResId, CPGPV2198_2198_VideoMainActivity.this, new AdCallback() {
                                    @Override
                                    public void onComplete() {
                                        startActivityForResult(i, VaultFileUtils.requestCode);
                                    }
                                }, "", AdManager.mainClickCount);

                            }
                        }
                    } catch (Exception excep) {
                        excep.printStackTrace();
                    }
                }
            });
            // A long press starts selection: every GalleryItem becomes selectable, the pressed one
            // is ticked, and the whole grid is redrawn so each cell can show its selectable state.
            adapter.setItemLongClickListener(new CPGPV2198_2198_VideoAdapter.ItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, View view) {
                    try {
                        if (gridItems.get(position) instanceof GalleryItem) {
                            GalleryItem item = (GalleryItem) gridItems.get(position);
                            // Null ad slots are skipped by the explicit null check as well as by
                            // instanceof.
                            for (int i = 0; i < gridItems.size(); i++) {
                                if (gridItems.get(i)!=null && gridItems.get(i) instanceof GalleryItem) {
                                    GalleryItem ai = (GalleryItem) gridItems.get(i);
                                    ai.setSelectable(true);
                                }
                            }
                            item.setSelectable(true);
                            item.setSelected(true);
                            adapter.notifyDataSetChanged();
                            updateSelectedCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds and pads each part below 10 with
     * a leading zero. Example: 3,725,000 ms gives 01:02:05.
     */
    public final String formatDuration(int durationMs) {

        String minuteString;
        String secondString;
        String hourString;

        // Each unit is the total in that unit minus what the larger unit already covers. For
        // 3,725,000 ms, seconds are 3725 − 3720 = 5 and minutes are 62 − 60 = 2.
        int second = (int) TimeUnit.MILLISECONDS.toSeconds(durationMs) - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs));
        int minute = (int) TimeUnit.MILLISECONDS.toMinutes(durationMs) - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMs));
        int hour = (int) TimeUnit.MILLISECONDS.toHours(durationMs);

        if (minute < 10) {
            minuteString = "0" + minute;
        } else {
            minuteString = String.valueOf(minute);
        }
        if (second < 10) {
            secondString = "0" + second;
        } else {
            secondString = String.valueOf(second);
        }
        if (hour < 10) {
            hourString = "0" + hour;
        } else {
            hourString = String.valueOf(hour);
        }

        // Under an hour the hours part is dropped: 65,000 ms gives 01:05. Hours are not capped, so
        // 100 hours prints as 100:00:00.
        if (hour == 0) {
            return minuteString + ":" + secondString;
        }

        return hourString + ":" + minuteString + ":" + secondString;
    }

    /**
     * Queries every external video row, buckets the rows by the month of their modified time, and
     * appends each month's header and videos to the static items list, which it then returns.
     */
    public final List<Object> scanVideos() {
        Map<String, ArrayList<GalleryItem>> groupedMap = new LinkedHashMap<>();
        // The month label uses the default locale, so header text changes with the device
        // language.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy");

        Uri uri;
        // From Android Q the external volume is addressed by its name; older versions use the
        // fixed external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        String duration;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.Media.DATE_MODIFIED};

        // No selection and no sort order are given, so every row is returned in the provider's
        // default order. Month buckets appear in the order their first video is met.
        final Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            ArrayList<GalleryItem> freshList;
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String mediaPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                // Convert date_modified (which is in seconds) to milliseconds for the formatter
                long milliseconds = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED))*1000L;

                // DATE_MODIFIED is in seconds and was scaled to milliseconds on the line above,
                // which is the unit the formatter expects.
                String monthOfVideo = monthFormat.format(milliseconds);

                // The duration is stored as display text, so GalleryItem carries the string, not
                // the raw milliseconds.
                duration = formatDuration(cursor.getInt(durationColumn));
                GalleryItem newVdo = new GalleryItem();
                newVdo.setPath(mediaPath);
                newVdo.setName(name);
                newVdo.setPath(cursor.getString(dataColumn));
                newVdo.setDuration(duration);

                // A month already in the map gets its existing list back. Putting that same list
                // again just replaces the value with itself.
                if (groupedMap.containsKey(monthOfVideo)) {
                    freshList = groupedMap.get(monthOfVideo);
                    if (freshList == null) {
                        freshList = new ArrayList<>();
                    }
                } else {
                    freshList = new ArrayList<>();
                }
                freshList.add(newVdo);
                groupedMap.put(monthOfVideo, freshList);
                cursor.moveToNext();
            }
            cursor.close();
        }

        Set<String> setKeys = groupedMap.keySet();
        ArrayList<String> localKeys = new ArrayList<>();
        localKeys.addAll(setKeys);

        // Empty month buckets would be skipped, though every bucket created above holds at least
        // one video.
        for (int i = 0; i < localKeys.size(); i++) {
            ArrayList<GalleryItem> albumVideos = groupedMap.get(localKeys.get(i));
            if (albumVideos == null || albumVideos.size() == 0) {

            } else {
                // The header's cover path holds the month label, not a file path; the header also
                // keeps its own list of videos.
                GalleryAlbum albumHeader = new GalleryAlbum();
                albumHeader.setCoverPath(localKeys.get(i));
                albumHeader.setItems(albumVideos);
                items.add(albumHeader);
                items.addAll(albumVideos);
            }
        }

        return items;
    }

    /**
     * Drops every EventBus subscription this activity registered, so the handlers no longer touch
     * views after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    /**
     * super.onBackPressed is not called; the screen closes only when the interstitial callback
     * calls finish.
     */
    @Override
    public void onBackPressed() {

        AdManager am = AdManager.getInstance(this);
        int adIconResId = R.mipmap.ad_ic_launcher;
        am.showFbInterstitialSlot(adIconResId, this, new AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }

    /**
     * On "yes" the vault move runs in an AsyncTask; "No" only dismisses the dialog.
     */
    public final void showVaultDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure move to vault??");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                new MoveToVaultTask().execute();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Wraps the hide request: a blocking progress dialog is shown, the selection is checked on the
     * task's worker thread, and the dialog is dismissed when the task ends.
     */
    public class MoveToVaultTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // This dialog belongs to the task. It is separate from the activity's progressDialog
            // field, which showHideProgress and the finish callbacks use.
            progressDialog = new ProgressDialog(CPGPV2198_2198_VideoMainActivity.this);
            progressDialog.setMessage("Wait..");
            progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }


        @Override
        public Void doInBackground(Void... params) {

            try {
                // Only Android R and later do anything here; on Q and earlier the task just shows
                // and dismisses its dialog.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    boolean checked = false;
                    // Items that are not selected are made non-selectable, and checked records
                    // whether at least one item is selected.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) != null && items.get(i) instanceof GalleryItem) {
                            GalleryItem ph = (GalleryItem) items.get(i);
                            if (ph.isSelected()){
                                checked = true;
                            }else {
                                ph.setSelectable(false);
                            }
                        }
                    }
                    if (checked) {
                        // One delete request for all selected videos, collected before the copy
                        // thread clears the selection; the copy then runs on its own thread.
                        triggerDelete(CPGPV2198_2198_VideoMainActivity.this);
                        showHideProgress();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * The dialog is only dismissed while the activity is not finishing and the dialog is still
         * showing.
         */
        @Override
        public void onPostExecute(Void result) {
            if (progressDialog != null && !CPGPV2198_2198_VideoMainActivity.this.isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Copies each selected video into the app-specific vault folder. Each item's selected flag is
     * cleared as it is handled, and the result goes to onMoveFinished on the main thread.
     */
    public void moveToVault() {
        File mediaFile;
        ArrayList<String> copiedFilesPath = new ArrayList<>();
        ArrayList<String> skippedPaths = new ArrayList<>();
        File sourceFile, newFile;

        // getExternalFilesDir returns a folder private to this app. String.valueOf turns a null
        // result into the text "null", which would then become a relative folder name.
        File destinationDir = new File(String.valueOf(getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER)));
        if (!destinationDir.exists()) {
            destinationDir.mkdirs();

        }

        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && items.get(i) instanceof GalleryItem) {
                    GalleryItem ph = (GalleryItem) items.get(i);
                    // The flag is cleared before the copy, so a failed copy still leaves the item
                    // unselected.
                    if (ph.isSelected()) {
                        ph.setSelected(false);
                        sourceFile = new File(ph.getPath());
                        newFile = new File(destinationDir.getPath()
                                + "/" + sourceFile.getName());
                        // A name clash in the vault gets a time-stamped name from VaultFileUtils,
                        // so an earlier copy is never overwritten.
                        if (newFile.exists()) {
                            String newName = VaultFileUtils.timeStampedName(sourceFile.getName());

                            mediaFile = new File(destinationDir.getPath()
                                    + "/" + newName);
                            try {
                                // A failed copy is only printed, and its path is left out of
                                // copiedFilesPath.
                                VaultFileUtils.copyRecursively(CPGPV2198_2198_VideoMainActivity.this, sourceFile, mediaFile);
                                copiedFilesPath.add(mediaFile.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                VaultFileUtils.copyRecursively(CPGPV2198_2198_VideoMainActivity.this, sourceFile, newFile);
                                copiedFilesPath.add(newFile.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // This method runs on a plain thread from showHideProgress, so the finish step is posted
        // back to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                onMoveFinished(copiedFilesPath, skippedPaths);
            }
        });

    }

    /**
     * Clears videoFolders and rebuilds the grid; each call rescans MediaStore and replaces the
     * adapter.
     */
    public final void reloadVideos() {
        videoFolders = new LinkedHashMap<>();
        loadVideoGrid();
    }

    /**
     * Posts the copied paths with folderName and folderPath for other listeners, ends selection,
     * and then hands off to addFilteredItems.
     */
    public void onMoveFinished(ArrayList paths, ArrayList names) {
        EventBus.getInstance().post(new CopyFinishedEvent(paths, folderName, folderPath, names));
        resetSelection();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        addFilteredItems();
    }

    /**
     * Used by both delete paths and by removeDeletedPaths. It posts the deleted paths as PathBatch
     * code 1, shows the normal toolbar and rebuilds the grid from MediaStore.
     */
    public void onDeleteFinished(ArrayList paths) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // This activity's own observeHideResult also receives this event, so the deleted paths are
        // matched against items a second time.
        EventBus.getInstance().post(new PathBatch(1, paths));
        selectedCount = 0;
        updateSelectionBar(true, false, 0);
        reloadVideos(); // the grid draws gridItems, which the deletes above never pruned
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (items != null && items.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full exit from selection mode: the count, the static mode flag, the select-all icon, every
     * item's flags and the toolbars are all reset.
     */
    public void resetSelection() {
        selectedCount = 0;
        setSelectionMode(false);
        selectAllButton.setImageResource(R.drawable.cpgpv2198_2198_check_box_outline);
        clearSelectionFlags();
        selectBar.setVisibility(View.GONE);
        normalBar.setVisibility(View.VISIBLE);
        if (items != null && items.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks items, but the objects are the same ones in gridItems, so the redraw shows every cell
     * cleared.
     */
    public final void clearSelectionFlags() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i)!=null && items.get(i) instanceof GalleryItem) {
                GalleryItem ai = (GalleryItem) items.get(i);
                ai.setSelectable(false);
                ai.setSelected(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectedCount = 0;
    }

    /**
     * On RESULT_OK the paths gathered before launch are pruned; on cancel the selection is
     * dropped. Any other result code changes nothing.
     */
    public final void registerDeleteLauncher() {
        deleteLauncher =
                registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(),
                        new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                            @Override
                            public void onActivityResult(androidx.activity.result.ActivityResult result) {
                                if (result.getResultCode() == RESULT_OK) {
                                    removeDeletedPaths(selectedPaths);
                                } else if (result.getResultCode() ==RESULT_CANCELED) {
                                    selectedCount = 0;
                                    resetSelection();
                                }
                            }
                        });
    }

    /**
     * items is replaced by a new list that starts with the current items before the filter runs.
     */
    public void addFilteredItems(){
        // The copy happens even when the filter below adds nothing.
        ArrayList<Object> newItems = new ArrayList<>(items);
        items = newItems;
        if (newItems != null && (Object) newItems instanceof GalleryItem) {
            GalleryItem current = (GalleryItem) (Object) newItems;
            String itemName = current != null ? current.getName() : "";
            if (allItems != null && allItems.size() != 0) {
                ArrayList<Object> totalItems = new ArrayList<>();
                totalItems.addAll(allItems);
                for (int i = 0; i < totalItems.size(); i++) {
                    // An entry is kept only when its name is non-empty, differs from itemName
                    // ignoring case, and its path starts with one of the two listed storage
                    // folders.
                    if (totalItems.get(i) != null && (itemName != null && !itemName.equalsIgnoreCase("")) &&
                            (((GalleryItem) totalItems.get(i)).getName()!=null && !((GalleryItem) totalItems.get(i)).getName().equalsIgnoreCase("")) &&
                            (!((GalleryItem) totalItems.get(i)).getName().equalsIgnoreCase(itemName)) &&
                                    (((GalleryItem) totalItems.get(i)).getPath().startsWith("/storage/emulated/0/DCIM/")
                                            || ((GalleryItem) totalItems.get(i)).getPath().startsWith("/storage/emulated/0/Pictures/"))) {
                        GalleryItem photo = (GalleryItem) totalItems.get(i);
                        items.add(photo);
                    }
                }
            }
        }
    }

    /**
     * Shows the activity's dialog when one exists and is hidden, then starts moveToVault on a new
     * thread; moveToVault reports back through runOnUiThread.
     */
    public void showHideProgress(){
        if (progressDialog!=null && !progressDialog.isShowing()){
            progressDialog.setMessage("Hide image...");
            progressDialog.show();
        }
        new Thread(()-> moveToVault()).start();
    }

    /**
     * Shows or hides each toolbar separately and always updates the count text, even when the
     * selection bar is hidden.
     */
    public void updateSelectionBar(boolean showNormal, boolean showSelection, int count) {
        if (showNormal) {
            normalBar.setVisibility(View.VISIBLE);
        } else {
            normalBar.setVisibility(View.GONE);
        }

        if (showSelection) {
            selectBar.setVisibility(View.VISIBLE);
        } else {
            selectBar.setVisibility(View.GONE);
        }

        selectCountText.setText(count + " Selected");
    }

    /**
     * Counts selected videos in items; null ad slots and headers are skipped. The result drives
     * the toolbar and selectedCount.
     */
    public void updateSelectedCount() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i) instanceof GalleryItem) {
                GalleryItem item = (GalleryItem) items.get(i);
                if (item.isSelected()) {
                    count++;
                }
            }
        }

        // Zero selected leaves selection mode through resetSelection; otherwise the selection bar
        // shows, for example, "3 Selected".
        if (count == 0) {
            updateSelectionBar(true, false, count);
            resetSelection();
        } else {
            updateSelectionBar(false, true, count);
        }

        selectedCount = count;
    }

}
