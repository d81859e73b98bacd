/*
 * Shows images in a three-column grid split into month sections, taken from MediaStore or from the
 * album in VaultFileUtils.currentAlbum, and acts on checked items: share, copy or move to another
 * album, delete, or move into a vault folder under the app's external files directory. The static
 * displayItems list holds GalleryAlbum headers, each followed by its GalleryItems. showImageGrid
 * copies that list into gridItems with null spacers, and adapter positions index gridItems. File
 * work runs on worker threads or AsyncTasks and returns through runOnUiThread or onPostExecute.
 * EventBus subscriptions made in onCreate prune displayItems when paths are reported removed.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_GalleryFolderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_VideoMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_SettingAppActivity;

import app.ads.AdCallback;
import app.ads.AdManager;

import gallery.CopyFinishedEvent;
import gallery.DateComparator;
import gallery.EventBus;
import gallery.GalleryAlbum;
import gallery.GalleryItem;
import gallery.MediaDeleteHelper;
import gallery.MediaDeleteUtils;
import gallery.MediaStoreUtils;
import gallery.MonthComparator;
import gallery.PathBatch;
import gallery.PathList;
import gallery.VaultFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The activity is its own click listener only for the settings and more-options buttons; the other
 * controls get anonymous listeners in onCreate. Most lists are static, so they outlive an instance
 * and are shared with the static helpers removeImage and addImageFile.
 */
public class CPGPV2198_2198_GalleryPhotoMainActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {


    public LinearLayout noDataLayout;
    public RecyclerView recyclerView;
    public RelativeLayout selectLayout, unhideLayout;
    public RelativeLayout toolbarLayout;
    /**
     * Created in showImageGrid, so it is null until the first grid is drawn; the callers outside
     * showImageGrid check it for null before use.
     */
    public CPGPV2198_2198_PhotoAlbumAdapter photoAdapter;

    public TextView titleText, selectedCountText;
    /**
     * Paths of the checked items gathered by deleteSelected on the system-confirmed delete path;
     * the result callback hands this same list to removePathsFromList once the request comes back
     * with RESULT_OK.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * One GalleryAlbum per MediaStore bucket, rebuilt by loadMediaStore: the cover path holds the
     * bucket name and the name holds the parent directory path of the bucket's first image.
     * buildAlbumChoices filters it into copy and move targets.
     */
    public static List<GalleryAlbum> albums = new ArrayList<>();

    /**
     * Mirror of displayItems, with headers followed by their items, used by removeImage to find an
     * item by path; removePathsFromList replaces it with a fresh copy after each removal.
     */
    public static List<Object> flatItems = new ArrayList<>();

    /**
     * Model list for the grid: each GalleryAlbum header is followed by the GalleryItems of its
     * month. Share, copy, move and delete all read the check marks from this list.
     */
    public static List<Object> displayItems;
    /**
     * The same objects as displayItems plus null spacer entries added by showImageGrid, in display
     * order. Adapter positions index this list, not displayItems, and because both lists hold the
     * same item references, a mark set through one shows through the other.
     */
    public static List<Object> gridItems;

    public static ArrayList<GalleryItem> allImages = new ArrayList<>();
    /**
     * Month label to images, filled in cursor order by loadMediaStore; its key order sets the
     * order of the month sections.
     */
    public static LinkedHashMap<String, ArrayList<GalleryItem>> imagesByDate;
    /**
     * Bucket name to images, filled by loadMediaStore; one GalleryAlbum per key is built from it.
     */
    public static LinkedHashMap<String, ArrayList<GalleryItem>> imagesByFolder;
    /**
     * Keyed lookup read and edited by removeImage and removeFromFolder; loadMediaStore only resets
     * it to an empty TreeMap.
     */
    public static Map<String, ArrayList<GalleryItem>> folderImages = new TreeMap<>();

    /**
     * Copy and move destinations listed by showAlbumSelectDialog; selectedAlbumIndex points into
     * this list.
     */
    public List<GalleryAlbum> albumChoices;
    // --- State ---
    public static boolean loaded;
    /**
     * Running image total: addImageFile adds one and removeImage subtracts one through
     * decrementCount.
     */
    public static int imageCount = 0;

    /**
     * Number of checked items last counted by updateSelectionUi; while it is zero, the share,
     * delete and hide menu entries show a toast instead of acting.
     */
    public int selectedCount = 0;
    /**
     * Folder key to an "images,videos" count string written by removeFromFolder, for example
     * "2,1".
     */
    public static LinkedHashMap<String, String> folderCounts =
            new LinkedHashMap<>();
    /**
     * Shared dialog that back and outside taps cannot close; finishCopy, finishRemoval and
     * finishDeletion dismiss it only if it is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Launches the system delete request built by MediaDeleteHelper; the result lands in the
     * callback that registerDeleteResult sets up.
     */
    public androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> deleteLauncher;
    public ImageView backImage, moreButton,  closeSelectImage, menuButton, selectAllImage;
    /**
     * Destination directory path for copySelectedFiles; startCopyTask and MoveToAlbumTask set it
     * before a copy starts.
     */
    public String targetPath = "";
    /**
     * Bucket name of the chosen album, used only in the CopyFinishedEvent that finishCopy posts.
     */
    public String targetAlbum = "";
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Row picked in the album dialog, or -1 when none is picked; the OK button refuses to go on at
     * -1.
     */
    public int selectedAlbumIndex;
    /**
     * Per-item source and destination reused by the two move tasks on their background threads.
     */
    public File sourceFile, destFile;
    /**
     * Vault directory path set by the rename branch of MoveToVaultTask.
     */
    public String vaultPath = null;
    /**
     * Copied from VaultFileUtils.currentAlbum by refreshAlbums; when it is null or has no items,
     * onResume loads all of MediaStore instead.
     */
    public GalleryAlbum currentAlbum;
    /**
     * Original paths of the items copied by the last MoveToAlbumTask run above API 29; they are
     * passed to MediaDeleteUtils after the copy.
     */
    public ArrayList<String> movedPaths = new ArrayList<>();
    /**
     * Result of the last renameTo call in a move task.
     */
    public boolean renamed = false;
    /**
     * Set to true through setMoveFinished when a move task's onPostExecute runs.
     */
    public boolean moveFinished = false;

    /**
     * Select-mode flag shared by every instance; the select-all button uses it as its toggle
     * state, and resetToNormalMode clears it.
     */
    public static boolean selectMode = false;

    public static boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Returns the value just stored, so a caller can set and test it in one step.
     */
    public static boolean setSelectMode(boolean selectMode) {
        CPGPV2198_2198_GalleryPhotoMainActivity.selectMode = selectMode;
        return selectMode;
    }

    /**
     * Sorts in place with DateComparator, so the caller's list itself is reordered.
     */
    public static void sortImagesByDate(ArrayList<GalleryItem> images) {
        Collections.sort(images, DateComparator.INSTANCE);
    }

    /**
     * A LinkedHashMap keeps insertion order, so the entries are passed through a TreeMap with
     * MonthComparator and put back in sorted order. imagesByFolder must be non-null, which
     * loadMediaStore ensures.
     */
    public static void sortFoldersByName() {
        TreeMap<String, ArrayList<GalleryItem>> sortedMap =
                new TreeMap<>(MonthComparator.INSTANCE);
        sortedMap.putAll(imagesByFolder);
        imagesByFolder.clear();
        imagesByFolder.putAll(sortedMap);
    }

    /**
     * finish runs from the callback's onAdClosed rather than here, so the screen stays open until
     * AdManager calls back; innerClickCount is passed through unchanged.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this,
                new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                }, "", AdManager.innerClickCount);

    }

    /**
     * Handles only the settings and more-options buttons; any other id reaches default and does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Cpgpv2198_menu:
                showSettingsMenu();
                return;
            case R.id.Cpgpv2198_menu1:
                showMoreMenu();
                return;
            default:
                return;
        }
    }

    /**
     * These static helpers route into instance methods; the popup menu and the unhide bar call
     * them with this activity.
     */
    public static void hideSelected(CPGPV2198_2198_GalleryPhotoMainActivity activity) {
        activity.confirmMoveToVault();
    }

    public static void shareSelected(CPGPV2198_2198_GalleryPhotoMainActivity activity) {
        activity.shareImages();
    }

    /**
     * menuItemId is passed through so that showAlbumSelectDialog can tell copy from move.
     */
    public static void copyOrMoveSelected(CPGPV2198_2198_GalleryPhotoMainActivity activity, int menuItemId) {
        activity.showAlbumSelectDialog(menuItemId);
    }

    public static void requestDelete(CPGPV2198_2198_GalleryPhotoMainActivity activity) {
        activity.deleteSelected();
    }

    /**
     * Stores and returns the flag; both move tasks call it from onPostExecute.
     */
    public static boolean setMoveFinished(CPGPV2198_2198_GalleryPhotoMainActivity activity, boolean finished) {
        activity.moveFinished = finished;
        return activity.moveFinished;
    }

    /**
     * Each move task's onPostExecute replaces it with a fresh Handler whose callback returns
     * false.
     */
    public static Handler uiHandler;

    /**
     * Builds the screen in a set order: layout and lists, view lookups and listeners, the progress
     * dialog, the two EventBus subscriptions, the delete-result launcher and the banner.
     * registerDeleteResult has to run here, because registerForActivityResult throws
     * IllegalStateException once the activity has reached STARTED.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_gallery_photo_main);
        // The static grid lists are replaced on each creation, so entries from an earlier instance
        // are dropped before onResume fills them.
        displayItems = new ArrayList<>();
        gridItems = new ArrayList<>();
        albumChoices = new ArrayList<>();
        prefs = getSharedPreferences("MyPrefRating", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        noDataLayout = findViewById(R.id.Cpgpv2198_lout_no_data);
        selectLayout = findViewById(R.id.Cpgpv2198_lout_select);
        toolbarLayout = findViewById(R.id.Cpgpv2198_lout_toolbar);
        recyclerView = findViewById(R.id.Cpgpv2198_recyclerView);
        selectedCountText = findViewById(R.id.Cpgpv2198_txt_select);
        titleText = findViewById(R.id.Cpgpv2198_title);
        closeSelectImage = findViewById(R.id.Cpgpv2198_iv_close_select);
        moreButton = findViewById(R.id.Cpgpv2198_menu1);
        backImage = findViewById(R.id.Cpgpv2198_image_back);
        moreButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        selectAllImage = findViewById(R.id.Cpgpv2198_itm_select);
        unhideLayout = findViewById(R.id.Cpgpv2198_btn_unhide);
        menuButton = (ImageView) findViewById(R.id.Cpgpv2198_menu);
        menuButton.setOnClickListener(this);
        titleText.setText("Images");
        ImageView selectOkImage = findViewById(R.id.Cpgpv2198_iv_done_select);
        // The done icon stays hidden; selection ends through the close icon, by unticking
        // everything, or after an action.
        selectOkImage.setVisibility(View.GONE);


        // The unhide bar moves the checked items to the vault through confirmMoveToVault, but only
        // once the grid adapter exists.
        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoAdapter != null){
                    hideSelected(CPGPV2198_2198_GalleryPhotoMainActivity.this);
                }

            }
        });

        // Toggles on the static selectMode flag rather than on the current count. Entering selects
        // every item through the adapter, shows the unhide bar, and lets updateSelectionUi recount
        // the marks in gridItems; that method returns to normal mode if the count is zero. Leaving
        // deselects through the adapter and swaps the toolbar for the select bar reading 0
        // Selected.
        selectAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSelectMode()){
                    selectAllImage.setImageResource(R.drawable.cpgpv2198_2198_check_filled);
                    if (photoAdapter != null){
                        photoAdapter.selectAll();
                    }
                    unhideLayout.setVisibility(View.VISIBLE);
                    setSelectMode(true);
                    updateSelectionUi();
                }else{
                    selectAllImage.setImageResource(R.drawable.cpgpv2198_2198_check_box_outline);
                    if (photoAdapter != null){
                        photoAdapter.deselectAll();
                    }
                    unhideLayout.setVisibility(View.GONE);
                    setSelectMode(false);
                    // Nothing is ticked now; the grid stays in selection mode.
                    selectedCount = 0;
                    updateToolbar(false, true, selectedCount);
                }

            }
        });

        // Back and outside taps cannot dismiss this dialog; only the finish methods close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Delete image...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Both subscriptions are registered under this activity, and onDestroy unregisters them by
        // the same key.
        subscribeDeleteEvents();
        subscribeRemoveEvents();
        registerDeleteResult();

        // The close icon ends selection mode and clears every check mark.
        closeSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetToNormalMode();
            }
        });
        findViewById(R.id.Cpgpv2198_backbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each of the three bottom tabs waits for the interstitial callback, then opens its screen
        // with no transition animation and finishes this one, so the screens replace each other
        // instead of stacking.
        findViewById(R.id.Cpgpv2198_ll_folder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_GalleryPhotoMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_GalleryPhotoMainActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CPGPV2198_2198_GalleryPhotoMainActivity.this, CPGPV2198_2198_GalleryFolderMainActivity.class));

                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        findViewById(R.id.Cpgpv2198_ll_video).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_GalleryPhotoMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_GalleryPhotoMainActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CPGPV2198_2198_GalleryPhotoMainActivity.this, CPGPV2198_2198_VideoMainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();

                    }
                }, "", AdManager.mainClickCount);
            }
        });
        findViewById(R.id.Cpgpv2198_ll_recent).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_GalleryPhotoMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_GalleryPhotoMainActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CPGPV2198_2198_GalleryPhotoMainActivity.this, CPGPV2198_2198_RecentMainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        loadBannerAd();
    }

    /**
     * Runs on every return to the screen. Both grid lists are cleared first, because loadImages
     * appends to displayItems and showImageGrid appends to gridItems. refreshAlbums starts
     * loadImages on a thread when an album is set and rebuilds albumChoices from the albums left
     * by the last load. loadMediaStore then runs on this thread, replaces the static lists and
     * sets albumChoices to every bucket.
     */
    @Override
    public void onResume() {
        super.onResume();
        displayItems.clear();
        gridItems.clear();
        refreshAlbums();
        // An album opened from the albums tab shows only its own photos (loadImages).
        if (currentAlbum == null || currentAlbum.getItems().isEmpty()) loadMediaStore();
    }

    /**
     * Drops both EventBus subscriptions, so events posted after the activity is gone do not reach
     * its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Fills the banner container with the second entry of AdManager.bannerAdIds.
     */
    public final void loadBannerAd() {
        AdManager.getInstance(this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
    }


    /**
     * Only the settings entry is handled: it opens the settings screen and finishes this one.
     * Returning false for other ids leaves them to default menu handling.
     */
    public final void showSettingsMenu() {
        PopupMenu popupMenu = new PopupMenu(CPGPV2198_2198_GalleryPhotoMainActivity.this, menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.cpgpv2198_2198_setting, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId != R.id.Cpgpv2198_menu_setting) {
                    return false;
                }
                startActivity(new Intent(CPGPV2198_2198_GalleryPhotoMainActivity.this, CPGPV2198_2198_SettingAppActivity.class));
                overridePendingTransition(0, 0);
                finish();

                return true;
            }
        });
        popupMenu.show();
    }


    /**
     * Dispatches the overflow actions. Share, delete and hide need selectedCount above zero and
     * otherwise show a toast; copy opens the album dialog without that test; any other id returns
     * false.
     */
    public final void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(CPGPV2198_2198_GalleryPhotoMainActivity.this, moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.cpgpv2198_2198_menuu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();

                if (itemId != R.id.Cpgpv2198_menu_share) {
                    switch (itemId) {
                        case R.id.Cpgpv2198_menu_copy:
                            copyOrMoveSelected(CPGPV2198_2198_GalleryPhotoMainActivity.this, menuItem.getItemId());
                            break;
                        case R.id.Cpgpv2198_menu_delete:
                            if (selectedCount != 0) {
                                requestDelete(CPGPV2198_2198_GalleryPhotoMainActivity.this);
                            } else {
                                Toast.makeText(CPGPV2198_2198_GalleryPhotoMainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.Cpgpv2198_menu_hide:
                            if (selectedCount != 0) {
                                hideSelected(CPGPV2198_2198_GalleryPhotoMainActivity.this);
                            } else {
                                Toast.makeText(CPGPV2198_2198_GalleryPhotoMainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            return false;
                    }
                } else {
                    if (selectedCount != 0) {
                        shareSelected(CPGPV2198_2198_GalleryPhotoMainActivity.this);
                    } else {
                        Toast.makeText(CPGPV2198_2198_GalleryPhotoMainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Collects a content URI for every checked item in displayItems through FileProvider, using
     * the authority packageName + ".provider", and sends them all in one ACTION_SEND_MULTIPLE
     * chooser. getUriForFile throws IllegalArgumentException for a file outside the provider's
     * configured paths. The any-type MIME lets any target accept the batch, and
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen app open the URIs.
     */
    public final void shareImages() {
        Intent intent;
        ArrayList<Uri> imageUris = new ArrayList<>();
        intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i) != null && displayItems.get(i) instanceof GalleryItem) {
                GalleryItem imageItem = (GalleryItem) displayItems.get(i);
                if (imageItem.isChecked()) {
                    File srcDirectory = new File(imageItem.getPath());
                    imageUris.add(FileProvider.getUriForFile(CPGPV2198_2198_GalleryPhotoMainActivity.this, getPackageName() + ".provider", srcDirectory));
                }
            }
        }

        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * When an album is set, loadImages runs on a new thread and later posts showImageGrid back;
     * buildAlbumChoices runs at once on this thread without waiting for that load.
     */
    public final void refreshAlbums() {
        currentAlbum = VaultFileUtils.currentAlbum;
        if (currentAlbum != null) {
            new Thread(new Runnable() {
                public final void run() {
                    loadImages();
                }
            }).start();
        }

        buildAlbumChoices();
    }

    /**
     * Keeps as targets only albums whose cover path is non-empty and differs from the current
     * album's, and whose name (a directory path) starts with the external storage root followed by
     * /DCIM/ or /Pictures/. With root R, an album named R/DCIM/Camera qualifies and one named
     * R/DCIM does not, because the trailing slash is part of the prefix. With no current album, or
     * one whose cover path is empty, nothing qualifies.
     */
    public void buildAlbumChoices() {
        albumChoices = new ArrayList<>();
        String blacklistFolder = (this.currentAlbum != null) ? this.currentAlbum.getCoverPath() : "";

        if (this.albums == null || this.albums.size() == 0) return;

        // Iterates a snapshot of the static albums list, so changes to albums during the loop do
        // not disturb it.
        ArrayList<GalleryAlbum> localCopy = new ArrayList<>();
        for (GalleryAlbum album : this.albums) {
            localCopy.add(album);

        }

        for (int i = 0; i < localCopy.size(); i++) {
            GalleryAlbum a = localCopy.get(i);
            if (a == null) continue;

            String albumPath = a.getCoverPath();
            if (blacklistFolder != null && !blacklistFolder.equalsIgnoreCase("") && albumPath != null
                    && !albumPath.equalsIgnoreCase("")
                    && !albumPath.equalsIgnoreCase(blacklistFolder)
                    && (a.getName().startsWith(android.os.Environment.getExternalStorageDirectory() + "/DCIM/")
                    || a.getName().startsWith(android.os.Environment.getExternalStorageDirectory() + "/Pictures/"))) {
                // Clears any stale tick; showAlbumSelectDialog then ticks the first choice.
                localCopy.get(i).setSelected(false);

                albumChoices.add(a);
            }


        }
    }

    /**
     * flag is the menu item id: only Cpgpv2198_menu_copy means copy, and any other value is
     * treated as move. The first choice is preselected so that OK works without a tap; with no
     * choices the index is -1 and the dialog shows its empty layout.
     */
    public final void showAlbumSelectDialog(int flag) {
        if (albumChoices == null || albumChoices.size() == 0) {
            selectedAlbumIndex = -1;
        } else {
            selectedAlbumIndex = 0;
            albumChoices.get(0).setSelected(true);
        }

        final Dialog dialog = new Dialog(CPGPV2198_2198_GalleryPhotoMainActivity.this, R.style.cpgpv2198_WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.cpgpv2198_2198_dialog_album_select);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);

        RelativeLayout btnCancel = dialog.findViewById(R.id.Cpgpv2198_btn_cancel);
        RelativeLayout btnOk = dialog.findViewById(R.id.Cpgpv2198_btn_ok);
        TextView title = dialog.findViewById(R.id.Cpgpv2198_txt_title);
        RecyclerView albumRecycler = dialog.findViewById(R.id.Cpgpv2198_albumRecyclerView);
        LinearLayout noDataLayout = dialog.findViewById(R.id.Cpgpv2198_lout_no_data);

        title.setText(flag == R.id.Cpgpv2198_menu_copy ? "Copy to" : "Move to");
        title.setTextColor(getResources().getColor(R.color.cpgpv2198_black));

        if (albumChoices != null && albumChoices.size() != 0) {
            albumRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            CPGPV2198_2198_SelectAlbumAdapter albumAdapter = new CPGPV2198_2198_SelectAlbumAdapter(CPGPV2198_2198_GalleryPhotoMainActivity.this, albumChoices);
            albumRecycler.setLayoutManager(new LinearLayoutManager(this));
            albumRecycler.setAdapter(albumAdapter);

            // Tapping a different row unticks the old row and toggles the new one; tapping the
            // ticked row unticks it and sets the index to -1. For example, with row 0 ticked,
            // tapping row 2 leaves row 2 ticked and the index at 2; tapping row 2 again leaves
            // nothing ticked and the index at -1.
            albumAdapter.setListener(new CPGPV2198_2198_SelectAlbumAdapter.OnAlbumClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (albumChoices.get(position) == null) return;

                    if (selectedAlbumIndex != position) {
                        if (selectedAlbumIndex != -1) {
                            albumChoices.get(selectedAlbumIndex).setSelected(false);
                            albumAdapter.notifyItemChanged(selectedAlbumIndex);
                        }

                        if (albumChoices.get(position).isSelected()) {
                            albumChoices.get(position).setSelected(false);
                        } else {
                            albumChoices.get(position).setSelected(true);
                        }

                        albumAdapter.notifyItemChanged(position);
                        selectedAlbumIndex = position;
                    } else {
                        if (albumChoices.get(position).isSelected()) {
                            albumChoices.get(position).setSelected(false);
                            albumAdapter.notifyItemChanged(position);
                            selectedAlbumIndex = -1;
                        } else {
                            albumChoices.get(position).setSelected(true);
                            selectedAlbumIndex = position;
                            albumAdapter.notifyItemChanged(position);
                        }
                    }
                }
            });

        } else {
            albumRecycler.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // Copy passes the chosen album's bucket name and directory path to startCopyTask; these
        // locals shadow the fields of the same names, which startCopyTask then sets. Move starts
        // MoveToAlbumTask, which reads selectedAlbumIndex itself, so the index must still be valid
        // when the task runs.
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedAlbumIndex == -1) {
                    Toast.makeText(CPGPV2198_2198_GalleryPhotoMainActivity.this, "Please select album", Toast.LENGTH_SHORT).show();
                } else {
                    String targetAlbum = albumChoices.get(selectedAlbumIndex).getCoverPath();
                    String targetPath = albumChoices.get(selectedAlbumIndex).getName();
                    dialog.dismiss();
                    if (flag == R.id.Cpgpv2198_menu_copy) {
                        startCopyTask(targetAlbum, targetPath);
                    } else {
                        new MoveToAlbumTask().execute();
                    }
                }

            }
        });

        // Cancel rebuilds albumChoices, which also clears the tick left on any choice.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                buildAlbumChoices();
            }
        });

        dialog.show();
    }

    /**
     * The destination is stored in fields because copySelectedFiles takes no arguments; the copy
     * itself then runs off the UI thread.
     */
    public void startCopyTask(String targetAlbum, String targetPath) {
        this.targetPath = targetPath;
        this.targetAlbum = targetAlbum;

        new Thread(new Runnable() {
            public final void run() {
                copySelectedFiles();
            }
        }).start();
    }

    /**
     * Copies every checked item in displayItems into targetPath under its own file name, clearing
     * each mark as it goes, so a second run copies nothing. It runs on the calling thread: a
     * worker from startCopyTask, or MoveToAlbumTask's background thread. A copy that throws
     * IOException is logged and left out of copiedPaths; skippedPaths stays empty here. The
     * results go to finishCopy on the UI thread.
     */
    public void copySelectedFiles() {
        final ArrayList<String> copiedPaths = new ArrayList<>();

        final ArrayList<String> skippedPaths = new ArrayList<>();

        File targetDirectory;

        targetDirectory = new File(targetPath);
        if (displayItems != null && displayItems.size() != 0) {
            for (int index = 0; index < displayItems.size(); index++) {
                if (displayItems.get(index) != null && displayItems.get(index) instanceof GalleryItem) {
                    GalleryItem img = (GalleryItem) displayItems.get(index);
                    if (img.isChecked()) {
                        img.setChecked(false);

                        File sourceFile = new File(img.getPath());
                        File destinationFile = new File(targetDirectory.getPath() + "/" + sourceFile.getName());

                        // On a name clash the copy gets "_" plus the current milliseconds before
                        // the extension. For example, a.jpg becomes a_<millis>.jpg and a.b.jpg
                        // becomes a.b_<millis>.jpg.
                        if (destinationFile.exists()) {
                            String newName = targetDirectory.getPath() + "/" + VaultFileUtils.timeStampedName(sourceFile.getName());
                            destinationFile = new File(newName);

                            try {
                                VaultFileUtils.copyFile(CPGPV2198_2198_GalleryPhotoMainActivity.this, sourceFile, destinationFile);
                                copiedPaths.add(destinationFile.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                VaultFileUtils.copyFile(CPGPV2198_2198_GalleryPhotoMainActivity.this, sourceFile, destinationFile);
                                copiedPaths.add(destinationFile.getPath());
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        runOnUiThread(new Runnable() {
            public final void run() {

                finishCopy(copiedPaths, skippedPaths);
            }
        });
    }

    /**
     * Posts the copied destination paths on EventBus as a CopyFinishedEvent, then leaves selection
     * mode, closes the progress dialog if it is open, and rebuilds albumChoices. It must run on
     * the UI thread, because resetToNormalMode changes views.
     */
    public void finishCopy(ArrayList<String> updatedFiles, ArrayList<String> skippedPaths) {
        final CopyFinishedEvent event = new CopyFinishedEvent(updatedFiles, targetAlbum, targetPath, skippedPaths);
        EventBus.getInstance().post(event);
        resetToNormalMode();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        buildAlbumChoices();
    }

    /**
     * Counts checked items across gridItems and stores the count in selectedCount. With three
     * checked, the toolbar hides and the select bar reads 3 Selected; with none, the toolbar
     * returns and resetToNormalMode ends selection.
     */
    public void updateSelectionUi() {
        int visibleSelectedCount = 0;

        for (int index = 0; index < gridItems.size(); index++) {
            if (gridItems.get(index) != null && gridItems.get(index) instanceof GalleryItem) {
                GalleryItem img = (GalleryItem) gridItems.get(index);
                if (img.isChecked()) {
                    visibleSelectedCount++;
                }
            }
        }

        if (visibleSelectedCount == 0) {
            updateToolbar(true, false, visibleSelectedCount);
            resetToNormalMode();
        } else {
            updateToolbar(false, true, visibleSelectedCount);
        }
        selectedCount = visibleSelectedCount;
    }

    /**
     * Shows or hides the toolbar and the select bar independently, and rewrites the count text on
     * every call, even while the select bar is hidden.
     */
    public void updateToolbar(boolean showToolbar, boolean showSelectBar, int count) {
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
        selectedCountText.setText(count + " Selected");
    }

    /**
     * Leaves selection mode: clears the flag, the select-all icon and every mark, swaps the select
     * bar for the toolbar, then shows the grid or the empty layout depending on displayItems.
     */
    public void resetToNormalMode() {
        selectedCount = 0;
        setSelectMode(false);
        selectAllImage.setImageResource(R.drawable.cpgpv2198_2198_check_box_outline);
        clearSelection();
        selectLayout.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);

        if (displayItems == null || displayItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both the selection-mode flag and the check mark on each item in displayItems.
     * gridItems holds the same objects, so the adapter's full refresh shows the cleared state.
     */
    public final void clearSelection() {
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i) != null && displayItems.get(i) instanceof GalleryItem) {
                GalleryItem img = (GalleryItem) displayItems.get(i);
                img.setSelected(false);
                img.setChecked(false);
            }
        }
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        selectedCount = 0;
    }

    /**
     * UI-thread end of removePathsFromList: closes the progress dialog, posts the removed paths as
     * a PathBatch with code 1 for PathBatch subscribers, and restores the toolbar with a zero
     * count. subscribeRemoveEvents in this class acts on any code except -1.
     */
    public void finishRemoval(ArrayList<String> updatedFiles) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getInstance().post(new PathBatch(1, updatedFiles));
        selectedCount = 0;
        updateToolbar(true, false, selectedCount);

        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        if (displayItems == null || displayItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes each path in pathsToRemove from displayItems, matching paths without regard to case,
     * and drops a month header along with its last item. A header goes with its item when the item
     * sits between two headers, or is the final entry right after a header. For [H1, a, H2, b],
     * removing a gives [H2, b], and then removing b leaves an empty list. After a removal j steps
     * back, so the entry that slid into the gap is checked too.
     */
    public void removePathsFromList(final ArrayList<String> pathsToRemove) {

        if (displayItems != null && displayItems.size() != 0) {
            for (int i = 0; i < pathsToRemove.size(); i++) {
                for (int j = 0; j < displayItems.size(); j++) {
                    if (displayItems.get(j) instanceof GalleryItem && ((GalleryItem) displayItems.get(j)).getPath().equalsIgnoreCase(pathsToRemove.get(i))) {

                        boolean headerBefore = false;

                        if (j != 0 && displayItems.get(j - 1) instanceof GalleryAlbum) {
                            headerBefore = true;
                        }

                        boolean headerAfter = false;

                        if (j < displayItems.size() - 2 && displayItems.get(j + 1) instanceof GalleryAlbum) {
                            headerAfter = true;
                        }

                        if ((headerBefore && headerAfter) || (j == displayItems.size() - 1 && headerBefore)) {
                            displayItems.remove(j);
                            displayItems.remove(j - 1);
                        } else {
                            displayItems.remove(j);
                        }

                        if (j != 0) {
                            j--;
                        }

                        // Once the final path has matched, its scan stops; earlier paths keep
                        // scanning to the end of the list.
                        if (i == pathsToRemove.size() - 1) {
                            break;
                        }
                    }
                }
            }

            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }

            // flatItems becomes a copy of the trimmed displayItems, so removeImage searches the
            // same entries.
            flatItems = new ArrayList<>();
            flatItems.addAll(displayItems);

            if (displayItems == null || displayItems.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }
        }

        // When this runs from the activity-result callback, which is already on the UI thread,
        // runOnUiThread runs finishRemoval at once.
        runOnUiThread(new Runnable() {
            public final void run() {
                finishRemoval(pathsToRemove);
            }
        });
    }

    /**
     * Background half of showing one album: groups currentAlbum's items into month sections by
     * file modification time, appends each header and its items to displayItems, then posts
     * showImageGrid. Items with an empty path or a missing file are skipped. Months keep
     * first-seen order in the LinkedHashMap, so items from month B, then A, then B give sections B
     * (two items) then A. It appends, so onResume must clear displayItems first.
     */
    public void loadImages() {

        final LinkedHashMap<String, ArrayList<GalleryItem>> dates = new LinkedHashMap<>();
        ArrayList<GalleryItem> albumItems = new ArrayList<>();
        albumItems.addAll(currentAlbum.getItems());
        if (albumItems != null && albumItems.size() != 0) {
            for (int i = 0; i < albumItems.size(); i++) {
                if (albumItems.get(i).getPath() != null && !albumItems.get(i).getPath().equalsIgnoreCase("")) {
                    File f = new File(albumItems.get(i).getPath());
                    if (f.exists()) {
                        // Uses the MMM yyyy pattern in the default locale, the same one
                        // loadMediaStore uses, so section titles match between the two sources.
                        String month = new SimpleDateFormat("MMM yyyy").format(f.lastModified());
                        GalleryItem file = albumItems.get(i);
                        ArrayList<GalleryItem> itms = new ArrayList<>();
                        if (dates != null) {
                            if (dates.containsKey(month)) {
                                itms = dates.get(month);
                                if (itms == null) {
                                    itms = new ArrayList<>();
                                }
                            } else {
                                itms = new ArrayList<>();
                            }
                        }

                        itms.add(file);

                        dates.put(month, itms);

                    }
                }
            }


            final Set<String> keys = dates.keySet();

            ArrayList<String> keyList = new ArrayList<>();
            keyList.addAll(keys);
            for (int i = 0; i < keyList.size(); i++) {
                ArrayList<GalleryItem> itms = dates.get(keyList.get(i));

                if (itms != null) {
                    if (itms.size() != 0) {
                        GalleryAlbum album = new GalleryAlbum();
                        album.setCoverPath(keyList.get(i));
                        album.setItems(itms);

                        displayItems.add(album);

                        displayItems.addAll(itms);
                    }

                }

            }
        }

        runOnUiThread(new Runnable() {
            public final void run() {
                showImageGrid();
            }
        });
    }

    /**
     * Builds gridItems from displayItems and installs a fresh three-column adapter with its click
     * handlers; when displayItems is empty, the empty layout replaces the list and nothing else
     * happens.
     */
    public void showImageGrid() {
        if (this.displayItems == null || this.displayItems.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.GONE);
        }
        // Adds a null spacer before displayItems index 4, then before every twelfth index after
        // it: rowCap grows 4, 16, 28, so spacers land before indices 4, 16, 28 and so on. Twenty
        // displayItems entries become 22 gridItems entries, so after index 3 a gridItems position
        // and a displayItems index differ.
        int rowCap = 4;
        for (int row = 0; row < this.displayItems.size(); row++) {
            if (row % rowCap == 0 && row != 0) {
                gridItems.add(null);
                rowCap += 12;
            }
            gridItems.add(displayItems.get(row));
        }

        int spanCount = 3;
        GridLayoutManager glm = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(glm);
        photoAdapter = new CPGPV2198_2198_PhotoAlbumAdapter(CPGPV2198_2198_GalleryPhotoMainActivity.this, gridItems);
        // View types 1 and 3 take the full row of three cells; every other type takes one cell.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (CPGPV2198_2198_GalleryPhotoMainActivity.this.photoAdapter.getItemViewType(position) == 1 || CPGPV2198_2198_GalleryPhotoMainActivity.this.photoAdapter.getItemViewType(position) == 3) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setAdapter(this.photoAdapter);
        // Outside selection mode, the GalleryItems in gridItems, skipping headers and spacers,
        // become VaultFileUtils.mediaItems, and after the interstitial the viewer opens at the
        // tapped item's index in that list. For gridItems [H1, a, b, H2, c], tapping position 4
        // gives the list [a, b, c] and pos 2.
        this.photoAdapter.setItemClickListener(new CPGPV2198_2198_PhotoAlbumAdapter.ItemClickListener() {
            public void onItemClick(int position, View v) {
                try {
                    if (CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(position) instanceof GalleryItem) {
                        GalleryItem image = (GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(position);
                        if (image.isSelected()) {
                            // GalleryItem.isChecked() is the per-item check mark in this screen,
                            // while isSelected() only means the grid is in selection mode. A tap
                            // while in selection mode flips the check mark and never opens the
                            // viewer.
                            image.setChecked(true ^ image.isChecked());
                            CPGPV2198_2198_GalleryPhotoMainActivity.this.photoAdapter.notifyItemChanged(position);
                            CPGPV2198_2198_GalleryPhotoMainActivity.this.updateSelectionUi();
                            return;
                        }
                        int clickPosition = -1;
                        ArrayList<GalleryItem> itms = new ArrayList<>();
                        for (int j = 0; j < CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.size(); j++) {
                            if (CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(j) instanceof GalleryItem) {
                                itms.add((GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(j));
                                if (position == j) {
                                    clickPosition = itms.size() - 1;
                                }
                            }
                        }

                        VaultFileUtils.mediaItems = new ArrayList<>();
                        VaultFileUtils.mediaItems.addAll(itms);
                        int imagePosition = clickPosition;
                        AdManager.getInstance(CPGPV2198_2198_GalleryPhotoMainActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_GalleryPhotoMainActivity.this, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent in = new Intent(CPGPV2198_2198_GalleryPhotoMainActivity.this, CPGPV2198_2198_DisplayImageActivity.class);
                                in.putExtra("pos", imagePosition);
                                in.putExtra("IsFavList", false);
                                startActivity(in);
                            }
                        }, "", AdManager.mainClickCount);


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // A long press puts every item in gridItems into selection mode, ticks only the pressed
        // item and recounts, so the select bar shows 1 Selected if nothing else was ticked. Any
        // exception in either handler is logged and that gesture is dropped.
        this.photoAdapter.setItemLongClickListener(new CPGPV2198_2198_PhotoAlbumAdapter.ItemLongClickListener() {
            public void onItemLongClick(int position, View v) {
                try {
                    if (CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(position) instanceof GalleryItem) {
                        GalleryItem imageItem = (GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(position);
                        for (int index = 0; index < CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.size(); index++) {
                            if (!(CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(index) == null || !(CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(index) instanceof GalleryItem))) {
                                ((GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(index)).setSelected(true);
                            }
                        }
                        imageItem.setSelected(true);
                        imageItem.setChecked(true);
                        CPGPV2198_2198_GalleryPhotoMainActivity.this.photoAdapter.notifyDataSetChanged();
                        CPGPV2198_2198_GalleryPhotoMainActivity.this.updateSelectionUi();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Rebuilds every static list from the MediaStore images table on the calling thread, which is
     * the UI thread when onResume calls it. Each row becomes a GalleryItem grouped by month label
     * into imagesByDate and by bucket into imagesByFolder. Buckets become GalleryAlbum entries in
     * albums, albumChoices and MediaStoreUtils.albums; months become the header-and-items runs of
     * displayItems and flatItems. It returns displayItems and does not draw the grid.
     */
    public final List<Object> loadMediaStore() {
        allImages = new ArrayList<>();
        imagesByDate = new LinkedHashMap<>();
        imagesByFolder = new LinkedHashMap<>();
        folderImages = new TreeMap<>();
        displayItems = new ArrayList<>();
        gridItems = new ArrayList<>();
        flatItems = new ArrayList<>();
        albumChoices = new ArrayList<>();
        albums = new ArrayList<>();
        loaded = false;
        ArrayList<GalleryAlbum> finalAlbums = new ArrayList<>();
        String[] projection;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DISPLAY_NAME};
        } else {
            projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DISPLAY_NAME};
        }

        // From API 29 the volume is named explicitly through getContentUri("external").
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Images.Media.getContentUri("external");
        }

        // Sorting newest first, together with the insertion-ordered maps, puts the newest month
        // first; a null cursor leaves every list empty.
        Cursor cursor = getApplicationContext().getContentResolver().query(contentUri, projection, null, null, "LOWER(date_modified) DESC");
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
        if (cursor != null) {
            cursor.moveToFirst();

            ArrayList<GalleryItem> images = new ArrayList();

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String folder = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));


                // DATE_MODIFIED is in seconds since the epoch, so it is multiplied by 1000 to give
                // the milliseconds that SimpleDateFormat expects.
                String monthYear = sdf.format(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)) * 1000);


                GalleryItem img = new GalleryItem();
                img.setPath(path);
                img.setTitle(title);
                // The bucket name is kept as the item's description, which removeImage later uses
                // to find the item's album.
                img.setDescription(folder);
                images.add(img);

                ArrayList<GalleryItem> itms = new ArrayList<>();
                if (imagesByDate.containsKey(monthYear)) {
                    itms = imagesByDate.get(monthYear);
                    if (itms == null) {
                        itms = new ArrayList<>();
                    }
                } else {
                    itms = new ArrayList<>();
                }
                itms.add(img);
                imagesByDate.put(monthYear, itms);

                ArrayList<GalleryItem> fols = new ArrayList<>();
                if (imagesByFolder.containsKey(folder)) {
                    fols = imagesByFolder.get(folder);
                    if (fols == null) {
                        fols = new ArrayList<>();
                    }
                } else {
                    fols = new ArrayList<>();
                }
                fols.add(img);
                imagesByFolder.put(folder, fols);
                cursor.moveToNext();
            }
            cursor.close();
        }

        Set<String> keys = imagesByFolder.keySet();
        List<String> keyList = new ArrayList<>();
        keyList.addAll(keys);
        List<GalleryAlbum> albumChoices1 = new ArrayList<>();
        albumChoices = new ArrayList<>();

        albumChoices.addAll(albumChoices1);
        for (int i = 0; i < keyList.size(); i++) {
            ArrayList<GalleryItem> itms1 = imagesByFolder.get(keyList.get(i));

            if (itms1 != null && itms1.size() != 0) {
                GalleryAlbum album = new GalleryAlbum();
                album.setCoverPath(keyList.get(i));
                album.setItems(itms1);
                // The album name is the parent directory of the bucket's first image: the path
                // that buildAlbumChoices tests for DCIM and Pictures, and that the copy and move
                // code writes into.
                album.setName(new File(itms1.get(0).getPath()).getParentFile().getPath());
                albumChoices.add(album);
                MediaStoreUtils.albums.add(album);

                albums.add(album);
            }
        }
        // For three images in one bucket, two modified in month A and then one in an older month
        // B, displayItems becomes [header A, img1, img2, header B, img3], and albums gets one
        // entry holding all three.
        Set<String> keys1 = imagesByDate.keySet();
        List<String> keyList1 = new ArrayList<>();
        keyList1.addAll(keys1);
        for (int i = 0; i < keyList1.size(); i++) {
            ArrayList<GalleryItem> itms = imagesByDate.get(keyList1.get(i));

            if (itms != null && itms.size() != 0) {
                GalleryAlbum album = new GalleryAlbum();
                album.setCoverPath(keyList1.get(i));
                album.setItems(itms);
                finalAlbums.add(album);

                displayItems.add(album);
                displayItems.addAll(itms);

                flatItems.add(album);
                flatItems.addAll(itms);
            }
        }

        return displayItems;
    }


    /**
     * Must be called from onCreate, because registerForActivityResult cannot be called after the
     * activity reaches STARTED. Result codes other than RESULT_OK and RESULT_CANCELED change
     * nothing.
     */
    public final void registerDeleteResult() {
        deleteLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
            @Override
            public void onActivityResult(androidx.activity.result.ActivityResult result) {
                // RESULT_OK and RESULT_CANCELED answer the system delete
                // request. Only a confirmed request removes selectedPaths from the list; a cancel
                // just leaves selection mode.
                if (result.getResultCode() == RESULT_OK) {
                    CPGPV2198_2198_GalleryPhotoMainActivity.this.removePathsFromList(CPGPV2198_2198_GalleryPhotoMainActivity.this.selectedPaths);

                } else if (result.getResultCode() == RESULT_CANCELED) {

                    selectedCount = 0;
                    resetToNormalMode();
                }
            }
        });
    }

    /**
     * Takes one of two paths. When MediaStoreUtils.isAndroidROrLater() is true, the checked paths
     * go into a fresh selectedPaths and an IntentSender from MediaDeleteHelper is launched through
     * deleteLauncher; a null sender only shows a toast. Otherwise a yes/no dialog calls
     * deleteSelectedFiles on the UI thread when the user picks yes. Either way unchecked items
     * lose their selected flag, on the older path inside deleteSelectedFiles.
     */
    public final void deleteSelected() {
        selectedPaths = new ArrayList<>();
        if (MediaStoreUtils.isAndroidROrLater()) {
            for (int index = 0; index < displayItems.size(); index++) {
                if (displayItems.get(index) != null && displayItems.get(index) instanceof GalleryItem) {
                    GalleryItem img = (GalleryItem) displayItems.get(index);
                    if (img.isChecked()) {
                        selectedPaths.add((img).getPath());
                    } else {
                        img.setSelected(false);
                    }
                }
            }

            IntentSender intentSender = MediaDeleteHelper.createDeleteIntentSender(selectedPaths, CPGPV2198_2198_GalleryPhotoMainActivity.this);
            if (intentSender != null) {
                deleteLauncher.launch(new androidx.activity.result.IntentSenderRequest.Builder(intentSender).build());
            } else {
                Toast.makeText(CPGPV2198_2198_GalleryPhotoMainActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CPGPV2198_2198_GalleryPhotoMainActivity.this);
            builder.setMessage("Are you sure want to delete it?");
            builder.setCancelable(false);
            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    deleteSelectedFiles();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * UI-thread end of deleteSelectedFiles, in the same pattern as finishRemoval: closes the
     * progress dialog, posts the deleted paths as a PathBatch with code 1, restores the toolbar
     * with a zero count, then shows the grid or the empty layout.
     */
    public void finishDeletion(ArrayList<String> updatedFiles) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getInstance().post(new PathBatch(1, updatedFiles));
        selectedCount = 0;
        updateToolbar(true, false, 0);
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        if (displayItems == null || displayItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Deletes each checked item's file on the calling thread, which is the UI thread from
     * deleteSelected's dialog. Each file goes through a content resolver delete on its
     * FileProvider URI, then File.delete, then FileUtils.forceDelete; the last two have their own
     * try blocks, so forceDelete throwing for a file that is already gone is only logged. The scan
     * lets MediaStore see the removal, and the path is recorded whatever the steps returned.
     */
    public void deleteSelectedFiles() {
        final ArrayList<String> deletedFiles = new ArrayList<>();


        for (int index = 0; index < displayItems.size(); index++) {
            if (displayItems.get(index) != null && displayItems.get(index) instanceof GalleryItem) {
                GalleryItem img = (GalleryItem) displayItems.get(index);
                if (img.isChecked()) {
                    File file = new File(img.getPath());
                    getContentResolver().delete(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file), null, null);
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
                    MediaScannerConnection.scanFile(CPGPV2198_2198_GalleryPhotoMainActivity.this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

                    deletedFiles.add(file.getPath());
                } else {
                    img.setSelected(false);
                }
            }
        }

        // Matches by the check mark rather than by path, so it must run before anything clears
        // isChecked() on these items.
        for (int j = 0; j < displayItems.size(); j++) {
            if (displayItems.get(j) != null && displayItems.get(j) instanceof GalleryItem && ((GalleryItem) displayItems.get(j)).isChecked()) {

                boolean headerBefore = false;

                if (j != 0 && displayItems.get(j - 1) instanceof GalleryAlbum) {
                    headerBefore = true;
                }
                boolean headerAfter = false;

                if (j < displayItems.size() - 2 && displayItems.get(j + 1) instanceof GalleryAlbum) {
                    headerAfter = true;
                }


                // Same header rule as removePathsFromList: for [H1, a, H2, b] with a checked, this
                // pass leaves [H2, b].
                if ((headerBefore && headerAfter) || (j == displayItems.size() - 1 && headerBefore)) {
                    displayItems.remove(j);
                    displayItems.remove(j - 1);
                } else {
                    displayItems.remove(j);
                }

                if (j != 0) {
                    j--;
                }
            }
        }

        // From the dialog this already runs on the UI thread, so runOnUiThread calls
        // finishDeletion immediately.
        runOnUiThread(new Runnable() {
            public final void run() {
                CPGPV2198_2198_GalleryPhotoMainActivity.this.finishDeletion(deletedFiles);
            }
        });
    }

    /**
     * Receives PathList events on the main thread and removes each matching path from displayItems
     * with the header rule of removePathsFromList, then refreshes the adapter and shows the grid
     * or the empty layout. An event with no paths, or one that arrives while displayItems is
     * empty, changes nothing. Errors go to an empty handler, and RxJava ends the subscription
     * after onError, so later PathList events are not received.
     */
    public final void subscribeDeleteEvents() {

        EventBus.getInstance().register(this, EventBus.getInstance().getObservable(PathList.class).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new rx.functions.Action1<PathList>() {
            public void call(PathList paths) {
                final ArrayList<String> removedPaths;
                if (paths.getPaths() != null && paths.getPaths().size() != 0) {

                    removedPaths = paths.getPaths();
                    if (displayItems == null || displayItems.size() == 0) {
                        return;
                    }

                    for (int i = 0; i < removedPaths.size(); i++) {
                        for (int j = 0; j < displayItems.size(); j++) {
                            if (displayItems.get(j) instanceof GalleryItem && ((GalleryItem) displayItems.get(j)).getPath().equalsIgnoreCase(removedPaths.get(i))) {

                                boolean headerBefore = false;

                                if (j != 0 && displayItems.get(j - 1) instanceof GalleryAlbum) {
                                    headerBefore = true;
                                }
                                boolean headerAfter = false;

                                if (j < displayItems.size() - 2 && displayItems.get(j + 1) instanceof GalleryAlbum) {
                                    headerAfter = true;
                                }


                                if ((headerBefore && headerAfter) || (j == displayItems.size() - 1 && headerBefore)) {
                                    displayItems.remove(j);
                                    displayItems.remove(j - 1);
                                } else {
                                    displayItems.remove(j);
                                }

                                if (j != 0) {
                                    j--;
                                }

                                if (i == removedPaths.size() - 1) {
                                    break;
                                }
                            }
                        }
                    }

                    // Force update of photoAdapter
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }

                    if (displayItems == null || displayItems.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        }));
    }

    /**
     * Same pruning as subscribeDeleteEvents, but for PathBatch events, which finishRemoval and
     * finishDeletion post with code 1; a code of -1 or an empty path list is ignored.
     */
    public final void subscribeRemoveEvents() {

        EventBus.getInstance().register(this, EventBus.getInstance().getObservable(PathBatch.class).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new rx.functions.Action1<PathBatch>() {
            public void call(PathBatch paths) {
                final ArrayList<String> removedPaths;
                if (paths.getCode() == -1 || paths.getPaths() == null || paths.getPaths().size() == 0) {
                    return;
                }

                removedPaths = paths.getPaths();
                if (displayItems == null || displayItems.size() == 0) {
                    return;
                }
                for (int i = 0; i < removedPaths.size(); i++) {
                    for (int j = 0; j < displayItems.size(); j++) {
                        if (displayItems.get(j) instanceof GalleryItem && ((GalleryItem) displayItems.get(j)).getPath().equalsIgnoreCase(removedPaths.get(i))) {

                            boolean headerBefore = false;

                            if (j != 0 && displayItems.get(j - 1) instanceof GalleryAlbum) {
                                headerBefore = true;
                            }

                            boolean headerAfter = false;

                            if (j < displayItems.size() - 2 && displayItems.get(j + 1) instanceof GalleryAlbum) {
                                headerAfter = true;
                            }

                            if ((headerBefore && headerAfter) || (j == displayItems.size() - 1 && headerBefore)) {
                                displayItems.remove(j);
                                displayItems.remove(j - 1);
                            } else {
                                displayItems.remove(j);
                            }

                            if (j != 0) {
                                j--;
                            }

                            if (i == removedPaths.size() - 1) {
                                break;
                            }
                        }
                    }
                }

                // Force update of photoAdapter
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }

                if (displayItems == null || displayItems.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }
        }, new rx.functions.Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        }));
    }

    /**
     * Drops one item from the static collections after its file has been moved. It first looks the
     * item up in albums; failing that, it takes the first flatItems entry whose path matches
     * without regard to case and continues with that stored instance, so the removals below act on
     * the listed object. Both month labels are formatted from the current time, not from the item.
     */
    public static void removeImage(GalleryItem item) {
        SimpleDateFormat sdf, sdf1;
        sdf = new SimpleDateFormat("MMMM yyyy");
        sdf1 = new SimpleDateFormat("MMMM yyyy");
        Calendar myCal = Calendar.getInstance();
        String mnth = sdf.format(myCal.getTime());
        String mnth1 = sdf1.format(myCal.getTime());

        GalleryItem imgg = item;
        int indexInAlbums = CPGPV2198_2198_GalleryPhotoMainActivity.albums.indexOf(imgg);
        int indexInDisplayItems = indexInAlbums;
        boolean baseImageFind = false;
        if (indexInAlbums == -1) {
            for (int j = 0; j < CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.size(); j++) {
                if (!baseImageFind && (CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.get(j) instanceof GalleryItem) && ((GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.get(j)).getPath().equalsIgnoreCase(imgg.getPath())) {
                    imgg = (GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.get(j);
                    baseImageFind = true;
                    indexInDisplayItems = j;
                    break;
                }
            }
        }

        // When the found entry is the last one in flatItems and follows a header, that header is
        // removed from flatItems; the next branch does the same for an entry that sits between two
        // headers.
        if (indexInDisplayItems < CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.size() && indexInDisplayItems > -1 && indexInDisplayItems == CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.size() - 1 && CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.size() > -1) {

            if (CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.get(indexInDisplayItems - 1) instanceof GalleryAlbum) {
                CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.remove(indexInDisplayItems - 1);
                if (!CPGPV2198_2198_GalleryPhotoMainActivity.displayItems.contains(mnth)) {

                    CPGPV2198_2198_GalleryPhotoMainActivity.displayItems.remove(mnth1);
                } else {

                    CPGPV2198_2198_GalleryPhotoMainActivity.displayItems.remove(mnth);

                }
            }
        } else if (indexInDisplayItems < CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.size() && indexInDisplayItems > -1) {
            if (CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.get(indexInDisplayItems - 1) instanceof GalleryAlbum && CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.get(indexInDisplayItems + 1) instanceof GalleryAlbum) {
                CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.remove(indexInDisplayItems - 1);
                if (!CPGPV2198_2198_GalleryPhotoMainActivity.displayItems.contains(mnth)) {

                    CPGPV2198_2198_GalleryPhotoMainActivity.displayItems.remove(mnth1);
                } else {

                    CPGPV2198_2198_GalleryPhotoMainActivity.displayItems.remove(mnth);
                }

            }

        }
        // removeFromFolder runs only for a label already present in folderImages, which is that
        // method's precondition.
        if (CPGPV2198_2198_GalleryPhotoMainActivity.folderImages.containsKey(mnth)) {

            removeFromFolder(imgg, mnth);

        } else if (CPGPV2198_2198_GalleryPhotoMainActivity.folderImages.containsKey(mnth1)) {

            removeFromFolder(imgg, mnth1);

        }
        // The album is looked up with a probe GalleryAlbum whose cover path is the item's bucket
        // name, or the parent folder name when the description is empty; an album left with no
        // items is removed from albums.
        GalleryAlbum albm = new GalleryAlbum();
        albm.setCoverPath(TextUtils.isEmpty(imgg.getDescription()) ? new File(imgg.getPath()).getParentFile().getName() : imgg.getDescription());
        if (CPGPV2198_2198_GalleryPhotoMainActivity.albums.contains(albm)) {
            int indx = CPGPV2198_2198_GalleryPhotoMainActivity.albums.indexOf(albm);
            CPGPV2198_2198_GalleryPhotoMainActivity.albums.get(indx).getItems().remove(imgg);
            if (CPGPV2198_2198_GalleryPhotoMainActivity.albums.get(indx).getItems().size() == 0)
                CPGPV2198_2198_GalleryPhotoMainActivity.albums.remove(indx);
        }

        CPGPV2198_2198_GalleryPhotoMainActivity.flatItems.remove(imgg);

        CPGPV2198_2198_GalleryPhotoMainActivity.allImages.remove(imgg);
        decrementCount(1);
    }

    public static void decrementCount(int count) {
        CPGPV2198_2198_GalleryPhotoMainActivity.imageCount -= count;
    }

    /**
     * Removes the item from the folder's list, drops the key once the list is empty, then recounts
     * what is left: sortOrder 1 counts as an image and any other value as a video. Two items with
     * sortOrder 1 and one with 2 give "2,1"; an emptied folder still gets "0,0" in folderCounts.
     * The key must already be in folderImages, because the list is used without a null check.
     */
    public static void removeFromFolder(GalleryItem imgg, String folder) {
        ArrayList<GalleryItem> fols = CPGPV2198_2198_GalleryPhotoMainActivity.folderImages.get(folder);
        fols.remove(imgg);

        if (fols.size() == 0) {
            CPGPV2198_2198_GalleryPhotoMainActivity.folderImages.remove(folder);
        } else {
            CPGPV2198_2198_GalleryPhotoMainActivity.folderImages.put(folder, fols);
        }
        int imgCount = 0;
        int videoCount = 0;

        for (int k = 0; k < fols.size(); k++) {
            if (fols.get(k).getSortOrder() == 1) {
                imgCount++;
            } else {
                videoCount++;
            }
        }

        CPGPV2198_2198_GalleryPhotoMainActivity.folderCounts.put(folder, imgCount + "," + videoCount);
    }

    /**
     * Full month name and year in the default locale, unlike the three-letter MMM labels used for
     * the grid sections.
     */
    public static String formatMonth(long date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM yyyy");
        return sdf1.format(new Date(date));
    }

    /**
     * Registers a file just moved into place. It builds an item with sortOrder 1 (counted as an
     * image by removeFromFolder), the file name as duration and the modification time in
     * milliseconds as album text, then adds it to allImages unless an equal item is there and
     * resorts. It joins an existing group in each map, resorting that group, or starts a new one.
     * A new imagesByFolder group resorts that map; a new imagesByDate group also becomes a
     * GalleryAlbum at the front of albums.
     */
    public static void addImageFile(File f) {

        GalleryItem item = new GalleryItem();
        item.setSortOrder(1);
        item.setPath(f.getPath());
        item.setDuration(f.getName());
        item.setAlbum(String.valueOf(f.lastModified()));
        String monthy = CPGPV2198_2198_GalleryPhotoMainActivity.formatMonth(f.lastModified());
        String folder = f.getParentFile().getName();
        item.setDescription(folder);
        if (!CPGPV2198_2198_GalleryPhotoMainActivity.allImages.contains(item)) {

            CPGPV2198_2198_GalleryPhotoMainActivity.allImages.add(item);
            CPGPV2198_2198_GalleryPhotoMainActivity.sortImagesByDate(CPGPV2198_2198_GalleryPhotoMainActivity.allImages);
        }

        if (CPGPV2198_2198_GalleryPhotoMainActivity.imagesByFolder.containsKey(monthy)) {
            ArrayList<GalleryItem> imgs = CPGPV2198_2198_GalleryPhotoMainActivity.imagesByFolder.get(monthy);
            imgs.add(item);
            CPGPV2198_2198_GalleryPhotoMainActivity.sortImagesByDate(imgs);
            CPGPV2198_2198_GalleryPhotoMainActivity.imagesByFolder.put(monthy, imgs);
        } else {
            ArrayList<GalleryItem> imgs = new ArrayList<>();
            imgs.add(item);
            CPGPV2198_2198_GalleryPhotoMainActivity.imagesByFolder.put(monthy, imgs);

            CPGPV2198_2198_GalleryPhotoMainActivity.sortFoldersByName();
        }

        if (CPGPV2198_2198_GalleryPhotoMainActivity.imagesByDate.containsKey(folder)) {
            ArrayList<GalleryItem> imgs = CPGPV2198_2198_GalleryPhotoMainActivity.imagesByDate.get(folder);

            imgs.add(item);

            CPGPV2198_2198_GalleryPhotoMainActivity.sortImagesByDate(imgs);
            CPGPV2198_2198_GalleryPhotoMainActivity.imagesByDate.put(folder, imgs);
        } else {
            ArrayList<GalleryItem> imgs = new ArrayList<>();
            imgs.add(item);
            CPGPV2198_2198_GalleryPhotoMainActivity.imagesByDate.put(folder, imgs);

            GalleryAlbum album = new GalleryAlbum();
            album.setCoverPath(folder);
            album.setItems(imgs);

            CPGPV2198_2198_GalleryPhotoMainActivity.albums.add(0, album);
        }

        CPGPV2198_2198_GalleryPhotoMainActivity.imageCount++;
    }

    /**
     * Asks for confirmation; yes starts MoveToVaultTask, whose progress dialog then blocks input
     * until the task ends.
     */
    public final void confirmMoveToVault() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CPGPV2198_2198_GalleryPhotoMainActivity.this);
        builder.setMessage("Are you sure Move to vault??");

        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                new MoveToVaultTask().execute();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        androidx.appcompat.app.AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Moves the checked items into the app's vault folder. Above API 29 it calls requestDelete for
     * the originals and copies them into the vault; at API 29 and below it renames each file into
     * the vault and updates the static lists and MediaStore. Either way onPostExecute empties
     * displayItems, and the next onResume refills it.
     */
    public class MoveToVaultTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog;

        @Override
        public Void doInBackground(Void... args) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    boolean checked = false;
                    for (int index = 0; index < displayItems.size(); index++) {
                        if (displayItems.get(index) != null && displayItems.get(index) instanceof GalleryItem) {
                            GalleryItem img = (GalleryItem) displayItems.get(index);
                            if (img.isChecked()) {
                                checked = true;
                            } else {
                                img.setSelected(false);
                            }
                        }
                    }
                    if (checked) {
                        // The request reads the check marks before the copy clears them; the
                        // copy runs here, so onPostExecute empties the list only once it is done.
                        requestDelete(CPGPV2198_2198_GalleryPhotoMainActivity.this);
                        copyToVault();
                    }
                } else {
                    // The vault is the IMAGE_FOLDER directory under the app's external files
                    // directory; mkdirs creates any missing parents and does nothing if the
                    // directory exists.
                    vaultPath = String.valueOf(getExternalFilesDir(VaultFileUtils.IMAGE_FOLDER));
                    new File(vaultPath).mkdirs();
                    int index;
                    for (index = 0; index < displayItems.size(); index++) {
                        if (!(displayItems.get(index) instanceof GalleryItem) || !((GalleryItem) displayItems.get(index)).isChecked()) continue;
                        GalleryItem imgg = (GalleryItem) displayItems.get(index);
                        sourceFile = new File(imgg.getPath());
                        destFile = new File(vaultPath + "/" + sourceFile.getName());
                        // On a name clash the current milliseconds are put in front of the whole
                        // name, so a.jpg becomes <millis>a.jpg; this differs from the suffix form
                        // that timeStampedName gives in the copy paths.
                        if (destFile.exists()) {
                            destFile = new File(vaultPath + "/" + System.currentTimeMillis() + sourceFile.getName());
                        }
                        // renameTo returns false when the file cannot be moved, for instance
                        // across file systems; that item then stays where it was and nothing else
                        // changes for it.
                        renamed = sourceFile.renameTo(destFile);
                        if (renamed) {
                            // Keeps the static lists in step by removing the old item and adding
                            // the new file, then inserts a MediaStore row with the new path and
                            // its modification time as datetaken, so readers of MediaStore see the
                            // moved image.
                            CPGPV2198_2198_GalleryPhotoMainActivity.removeImage(imgg);
                            CPGPV2198_2198_GalleryPhotoMainActivity.addImageFile(destFile);
                            ContentValues values = new ContentValues();
                            values.put("_data", destFile.getPath());
                            values.put("datetaken", Long.valueOf(destFile.lastModified()));
                            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(),
                                    getPackageName() + ".provider", destFile) : Uri.fromFile(destFile);
                            getContentResolver().notifyChange(contentUri, null);
                        }
                    }
                }


            } catch (Exception e) {
                // One exception ends the whole loop: later items stay where they are, and
                // onPostExecute still runs because doInBackground returns normally.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The dialog is dismissed only while the activity is not finishing; displayItems is
            // then replaced with a new empty list rather than cleared.
            if (dialog != null && !CPGPV2198_2198_GalleryPhotoMainActivity.this.isFinishing() && dialog.isShowing()) {
                dialog.dismiss();
            }
            displayItems = new ArrayList();
            setMoveFinished(CPGPV2198_2198_GalleryPhotoMainActivity.this, true);
            uiHandler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message msg) {
                    return false;
                }
            });
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(CPGPV2198_2198_GalleryPhotoMainActivity.this);
            dialog.setMessage("Wait..");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Moves the checked items into the album picked in the dialog; selectedAlbumIndex must still
     * point at a valid choice when doInBackground reads it.
     */
    public class MoveToAlbumTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog;

        @Override
        public Void doInBackground(Void... args) {
            try {
                // Above API 29 a move is a copy to the chosen album followed by deleting the
                // originals through MediaDeleteUtils. movedPaths holds this move's originals.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    movedPaths.clear();
                    for (int index = 0; index < displayItems.size(); index++) {
                        if (displayItems.get(index) != null && displayItems.get(index) instanceof GalleryItem) {
                            GalleryItem img = (GalleryItem) displayItems.get(index);
                            if (img.isChecked()) {
                                movedPaths.add(img.getPath());
                            } else {
                                img.setSelected(false);
                            }
                        }
                    }
                    // The copy runs on this task's thread; the originals are asked for only once it
                    // is done.
                    targetAlbum = albumChoices.get(selectedAlbumIndex).getCoverPath();
                    targetPath = albumChoices.get(selectedAlbumIndex).getName();
                    copySelectedFiles();
                    // Both this call and the finishCopy that copySelectedFiles posted go through
                    // runOnUiThread from this thread in that order, so the deletion request runs
                    // after finishCopy.
                    runOnUiThread(() -> MediaDeleteUtils.deleteFiles(movedPaths, CPGPV2198_2198_GalleryPhotoMainActivity.this));
                } else {
                    // At API 29 and below, the album's name, its directory path, is the rename
                    // target; the clash rule and the list and MediaStore updates are the same as
                    // in MoveToVaultTask.
                    String albumPath = albumChoices.get(selectedAlbumIndex).getName();
                    int index;
                    for (index = 0; index < displayItems.size(); index++) {
                        if (!(displayItems.get(index) instanceof GalleryItem) || !((GalleryItem) displayItems.get(index)).isChecked()) continue;
                        GalleryItem imgg = (GalleryItem) displayItems.get(index);
                        sourceFile = new File(imgg.getPath());
                        destFile = new File(albumPath + "/" + sourceFile.getName());
                        if (destFile.exists()) {
                            destFile = new File(albumPath + "/" + System.currentTimeMillis() + sourceFile.getName());
                        }
                        renamed = sourceFile.renameTo(destFile);
                        if (renamed) {
                            CPGPV2198_2198_GalleryPhotoMainActivity.removeImage(imgg);
                            CPGPV2198_2198_GalleryPhotoMainActivity.addImageFile(destFile);
                            ContentValues values = new ContentValues();
                            values.put("_data", destFile.getPath());
                            values.put("datetaken", Long.valueOf(destFile.lastModified()));
                            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(),
                                    getPackageName() + ".provider", destFile) : Uri.fromFile(destFile);
                            getContentResolver().notifyChange(contentUri, null);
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
            // Same cleanup as MoveToVaultTask.onPostExecute.
            if (dialog != null && !CPGPV2198_2198_GalleryPhotoMainActivity.this.isFinishing() && dialog.isShowing()) {
                dialog.dismiss();
            }
            displayItems = new ArrayList();
            setMoveFinished(CPGPV2198_2198_GalleryPhotoMainActivity.this, true);
            uiHandler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message msg) {
                    return false;
                }
            });
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(CPGPV2198_2198_GalleryPhotoMainActivity.this);
            dialog.setMessage("Wait..");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Vault counterpart of copySelectedFiles, called on MoveToVaultTask's background thread. It
     * copies each checked item into the IMAGE_FOLDER directory under the app's external files
     * directory with VaultFileUtils.copyRecursively, clears the marks as it goes, and renames
     * clashes with timeStampedName. finishCopy then runs on the UI thread with the copied paths.
     */
    public void copyToVault() {
        final ArrayList<String> copiedPaths = new ArrayList<>();

        final ArrayList<String> skippedPaths = new ArrayList<>();

        File targetDirectory;
        File vltDir = new File(String.valueOf(getBaseContext().getExternalFilesDir(VaultFileUtils.IMAGE_FOLDER)));
        if (!vltDir.exists()) {
            vltDir.mkdirs();
        }

        targetDirectory = vltDir;
        if (displayItems != null && displayItems.size() != 0) {
            for (int index = 0; index < displayItems.size(); index++) {
                if (displayItems.get(index) != null && displayItems.get(index) instanceof GalleryItem) {
                    GalleryItem img = (GalleryItem) displayItems.get(index);
                    if (img.isChecked()) {
                        img.setChecked(false);

                        File sourceFile = new File(img.getPath());
                        File destinationFile = new File(targetDirectory.getPath() + "/" + sourceFile.getName());

                        if (destinationFile.exists()) {
                            String newName = targetDirectory.getPath() + "/" + VaultFileUtils.timeStampedName(sourceFile.getName());
                            destinationFile = new File(newName);

                            try {
                                VaultFileUtils.copyRecursively(CPGPV2198_2198_GalleryPhotoMainActivity.this, sourceFile, destinationFile);
                                copiedPaths.add(destinationFile.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                VaultFileUtils.copyRecursively(CPGPV2198_2198_GalleryPhotoMainActivity.this, sourceFile, destinationFile);
                                copiedPaths.add(destinationFile.getPath());
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        runOnUiThread(new Runnable() {
            public final void run() {

                finishCopy(copiedPaths, skippedPaths);
            }
        });
    }
}
