package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.FendaVik.gallery.photos.video.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import dialogs.AvailableFilesDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import helpers.PageMedia;

import org.jsoup.Jsoup;

import app.binding.WebMainBinding;

import app.ads.AdCallback;
import app.ads.AdManager;

import alerts.MessageDialog;

import gallery2.SuggestionAdapter;

import common.AdFilter;
import common.StoragePaths;

import app.media.FileUtils;
import app.media.MediaItem;
import media.MediaLink;
import app.media.MediaRegistry;
import media.MediaSniffer;
import app.media.NetUtils;
import media.PageParser;
import app.media.SiteFilter;

public class CPGPV2198_2198_WebMainActivity extends AppCompatActivity {
    /**
     * Reset to false in onPageStarted; onPageFinished runs its progress, button and scan work only
     * while this is false.
     */
    public boolean pageLoadInProgress = false;
    /**
     * Set to this activity in onCreate; the inner callbacks use it wherever a Context is needed.
     */
    public Context context;
    /**
     * Whether the two download sub-buttons and their counters are shown; boxed, so setupWebView
     * must set it before toggleFabs or disableControls unboxes it.
     */
    public Boolean panelsVisible;


    public WebMainBinding binding;
    /**
     * Stays null until storeReviewInfo sees a successful review-flow request.
     */
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;
    /**
     * Completion handler for the review flow: it opens the downloads list in "list" mode and
     * finishes this browser, whatever the review outcome was.
     */
    private void openDownloads(Task<Void> task) {
        Intent downloadingIntent = new Intent(CPGPV2198_2198_WebMainActivity.this, CPGPV2198_2198_DownloadsVideoActivity.class).putExtra("From", "list");
        startActivity(downloadingIntent);
        finish();
    }

    /**
     * Keeps the ReviewInfo that requestReview later needs; on failure the field keeps its old
     * value and a toast is shown.
     */
    private void storeReviewInfo(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
        } else {
            Toast.makeText(this, "Review Fail to Start..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts as a default AdFilter in onCreate so that shouldBlockUrl has a filter from the first
     * request; loadAdFilter then replaces it with the stored copy.
     */
    public AdFilter adFilter;

    /**
     * Timer that creates the progress bar's fake advance; replaced on each showProgress and
     * cancelled in hideProgress.
     */
    public CountDownTimer progressTimer;
    /**
     * An empty string hides the clear button and focuses the input so the user can type at once;
     * any other text shows the clear button.
     */
    public void setUrlText(String urlString) {
        if (urlString.equals("")) {
            binding.browserToolbar.clearButton.setVisibility(View.INVISIBLE);
            binding.browserToolbar.urlInput.requestFocus();
        } else {
            binding.browserToolbar.clearButton.setVisibility(View.VISIBLE);
        }
        binding.browserToolbar.urlInput.setText(urlString);
    }
    /**
     * Called from onPageStarted. It disables the download controls first, so buttons from the
     * previous page cannot be used while the new one loads.
     */
    public void showProgress() {
        disableControls();
        binding.loadingProgress.setProgress(0);
        // A 1100 ms run with a 1000 ms interval gives only a tick or two, so the bar moves from 0
        // to about 8 or 16 and then waits; hideProgress later jumps it to 100.
        progressTimer = new CountDownTimer(1100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Capped near 80 so the bar never looks complete before onPageFinished.
                if (binding.loadingProgress.getProgress() < 80) {
                    binding.loadingProgress.setProgress(binding.loadingProgress.getProgress() + 8);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        progressTimer.start();
        binding.loadingProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // progressTimer is still null if this runs before any showProgress; the catch swallows
        // that and any other cancel failure.
        try {
            progressTimer.cancel();
        } catch (Exception e) {

        }
        binding.loadingProgress.setProgress(100);
        binding.progressBar.setVisibility(View.GONE);
        // Shows the full bar for 500 ms before resetting it to 0 and hiding it, so the user can
        // see the load complete.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                binding.loadingProgress.setProgress(0);
                binding.loadingProgress.setVisibility(View.GONE);
            }
        }, 500L);
    }

    /**
     * Flips panelsVisible and shows or hides both sub-buttons and their count labels together, so
     * the flag and the views stay in step.
     */
    public void toggleFabs() {
        if (!panelsVisible) {
            binding.downloadVideoFab.show();
            binding.downloadImagesFab.show();
            binding.downloadVideoText.setVisibility(View.VISIBLE);
            binding.downloadImagesText.setVisibility(View.VISIBLE);
            panelsVisible = true;
        } else {
            binding.downloadVideoFab.hide();
            binding.downloadImagesFab.hide();
            binding.downloadVideoText.setVisibility(View.GONE);
            binding.downloadImagesText.setVisibility(View.GONE);
            panelsVisible = false;
        }
    }
    /**
     * Runs the filter refresh off the UI thread so that updating the filter does not block the
     * activity.
     */
    public void refreshAdFilterAsync() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                adFilter.refresh(context);
            }
        });
    }
    /**
     * Writes the registry's image count as text; any exception leaves the label as it was.
     */
    public void updateImageCount() {
        try {
            binding.downloadImagesText.setText("" + PageMedia.registry.getImageItems().size());
        } catch (Exception e) {
        }
    }
    /**
     * Same as updateImageCount but for the video list.
     */
    public final void updateVideoCount() {
        try {
            binding.downloadVideoText.setText("" + PageMedia.registry.getVideoItems().size());
        } catch (Exception e) {

        }


    }
    /**
     * The JVM-wide default HTTPS socket factory, captured in onCreate; the sniffer's connection
     * callbacks set it back as the default.
     */
    public SSLSocketFactory sslSocketFactory;
    /**
     * Loads the "link" extra of the launching intent into the WebView.
     */
    public void loadIntentUrl() {
        String url = getIntent().getStringExtra("link");
        binding.webView.loadUrl(url);
    }

    /**
     * Takes the first URL found in shared text, puts it in the address bar and loads it, so
     * loadUrlFromInput sees it as typed input.
     */
    public final void handleSharedText(String sharedContent) {
        List<String> urls = FileUtils.extractUrls(sharedContent);
        // No URL at all gives an information dialog instead of a search.
        if (urls.size() == 0) {
            new MessageDialog(context, 1)
                    .title(context.getString(R.string.cpgpv2198_Wait))
                    .message(context.getString(R.string.cpgpv2198_NoUrlFound))
                    .show();
        } else {
            binding.browserToolbar.urlInput.setText(urls.get(0));
            loadUrlFromInput();
        }

    }
    /**
     * Reads the ad filter from a Java-serialized file in the app's private files dir, or writes a
     * default one on first run so the next launch finds it.
     */
    public final void loadAdFilter() {
        File adFilterFile = new File(context.getFilesDir(), "ad_filters.dat");
        try {
            // The cast means the stored object must deserialize as an AdFilter; a
            // ClassNotFoundException lands in the catch below.
            if (adFilterFile.exists()) {
                FileInputStream fileIn = new FileInputStream(adFilterFile);
                ObjectInputStream in = new ObjectInputStream(fileIn);
                adFilter = (AdFilter) in.readObject();
                in.close();
                fileIn.close();
            } else {
                adFilter = new AdFilter();
                FileOutputStream fileOut = new FileOutputStream(adFilterFile);
                ObjectOutputStream out = new ObjectOutputStream(fileOut);
                out.writeObject(adFilter);
                out.close();
                fileOut.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            // Any read or write failure leaves a fresh default filter in place instead of none.
            adFilter = new AdFilter();
        }
        // Runs after the load in every branch, so the stored or default filter is always refreshed
        // in the background.
        refreshAdFilterAsync();

    }
    /**
     * Cancelled and cleared at each page start.
     */
    public Timer loadTimer = null;
    /**
     * Passes the ReviewInfo kept by storeReviewInfo, so initReviewManager's request must have
     * succeeded first for a real flow to start.
     */
    public void requestReview() {
        Task<Void> flow = reviewManager.launchReviewFlow(CPGPV2198_2198_WebMainActivity.this, reviewInfo);
        // Both completion and failure lead to the downloads list and finish this activity.
        flow.addOnCompleteListener(this::openDownloads);
        flow.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@androidx.annotation.NonNull Exception e) {
                Intent downloadingIntent = new Intent(CPGPV2198_2198_WebMainActivity.this, CPGPV2198_2198_DownloadsVideoActivity.class).putExtra("From", "list");
                startActivity(downloadingIntent);
                finish();
            }
        });
    }
    /**
     * Starts the review-info request early in onCreate so that, by the time the user asks,
     * storeReviewInfo has normally filled reviewInfo.
     */
    public void initReviewManager() {
        reviewManager = ReviewManagerFactory.create(CPGPV2198_2198_WebMainActivity.this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(result -> storeReviewInfo(result));

    }
    /**
     * Delegates fully to the current adFilter; shouldInterceptRequest calls this only after its
     * substring pre-check.
     */
    public boolean shouldBlockUrl(String url) {
        return adFilter.isAdUrl(url);
    }
    /**
     * Collapses the sub-buttons if open, disables every download button and resets both counters
     * to "0"; enable calls later turn them back on as media is found.
     */
    public final void disableControls() {
        if (panelsVisible) {
            toggleFabs();
        }
        binding.downloadFab.setEnabled(false);
        binding.downloadFab.setClickable(false);

        binding.downloadVideoText.setText("0");
        binding.downloadImagesText.setText("0");

        binding.downloadImagesFab.setEnabled(false);
        binding.downloadVideoFab.setEnabled(false);
    }
    public AvailableFilesDialog mediaDialog;
    /**
     * Enables the video or image button only when the matching registry list is non-empty; with
     * both lists empty nothing changes and the buttons stay disabled.
     */
    public void refreshMediaButtons() {
        if (PageMedia.registry.getVideoItems().size() > 0) {
            enableVideoButton();
            updateVideoCount();
        }
        if (PageMedia.registry.getImageItems().size() > 0) {
            enableImageButton();
            updateVideoCount();
        }
    }
    /**
     * The main button is enabled by either media kind, so enableImageButton and enableVideoButton
     * both call this.
     */
    public final void enableDownloadButton() {
        binding.downloadFab.setEnabled(true);
        binding.downloadFab.setClickable(true);
    }

    /**
     * Back first shows an interstitial slot and then acts only in its callback, so navigation
     * waits for the ad flow to finish.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, CPGPV2198_2198_WebMainActivity.this, new AdCallback() {
            @Override
            public void onComplete() {
                // Index above 0 means there is a page to return to; at the first entry the
                // activity closes instead.
                if (binding.webView.copyBackForwardList().getCurrentIndex() > 0) {
                    binding.webView.goBack();
                } else {
                    // No browser history left.
                    finish();
                }
            }
        }, "", AdManager.innerClickCount);

    }

    /**
     * The downloads entry opens the downloaded-images screen and closes the browser.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Cpgpv2198_action_Downloads) {
            Intent intent = new Intent(CPGPV2198_2198_WebMainActivity.this, CPGPV2198_2198_DownloadsImageActivity.class);
            startActivity(intent);
            finish();
            return true;
        }


        // Every other item is also reported as handled.
        return true;
    }

    /**
     * Order matters here: the binding must exist before any view access, setupWebView sets
     * panelsVisible before disableControls reads it, and the SSL factory is captured before any
     * page starts sniffing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // A default filter is set so that requests from the first load can be checked before
        // loadAdFilter runs at the end.
        adFilter = new AdFilter();

        AdManager.getInstance((Activity) context).loadBanner(binding.nativeContainer, AdManager.bannerAdIds[1], "");
        initReviewManager();
        // Saved before setupWebView and the first loadUrl, so sniffer callbacks always have a
        // non-null factory to set back as the default.
        sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        binding.browserToolbar.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestReview();

            }
        });
        setupWebView();
        setupListeners();
        registerForContextMenu(binding.browserToolbar.rootView);
        // May load the "link" extra; a shared text or intent data below can then replace it with a
        // newer load.
        loadIntentUrl();
        disableControls();
        // getAction or getType can be null for launches without them; any exception from that path
        // is ignored so the activity still opens.
        try {
            handleSendIntent();
        } catch (Exception e) {
        }
        requestStoragePermission();

        // A VIEW intent's data URI is loaded as if the user had typed it.
        android.net.Uri data = getIntent().getData();
        if (data != null) {
            binding.browserToolbar.urlInput.setText(data.toString());
            loadUrlFromInput();
        }
        // Runs last, after the first page load has been requested.
        loadAdFilter();


    }

    /**
     * Long-pressing the toolbar root, registered in onCreate, shows this toolbar menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.cpgpv2198_2198_toolbar, menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 950 must match the request code used in requestStoragePermission.
        if (requestCode == 950) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                createStorageDirs();
            } else {
                Toast.makeText(context, getString(R.string.cpgpv2198_Permissiondenied), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Returns true when the folders were created now, and false when a permission prompt was
     * shown; the folders then appear only on a grant in onRequestPermissionsResult.
     */
    public final boolean requestStoragePermission() {
        // Before Android M, storage permission is granted at install, so the folders are made at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            createStorageDirs();
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 950);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 950);
            }
            // Both branches ask for the same permission; the result arrives asynchronously.
            return false;
        } else {
            createStorageDirs();
            return true;
        }
    }
    /**
     * Called on page finish. It pulls the rendered HTML through JavaScript for pages the sniffer
     * may not cover, and both site checks below can run for one URL.
     */
    public void scanPageForMedia() {



            // Facebook pages are matched by a substring of the address-bar text, not of the
            // WebView URL.
            if(binding.browserToolbar.urlInput.getText().toString().contains("facebook.com")) {
                // The script returns the whole rendered document as one string value.
                binding.webView.evaluateJavascript("(function() {return document.getElementsByTagName('html')[0].outerHTML;})();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        if (result != null) {
                            try {
                                // evaluateJavascript hands back a JSON-encoded value, so the
                                // quoted, escaped string is decoded with a lenient JsonReader
                                // before parsing.
                                JsonReader reader = new JsonReader(new StringReader(result));
                                reader.setLenient(true);
                                if (reader.peek() == JsonToken.STRING) {
                                    String html = reader.nextString();
                                    if (html != null) {
                                        // Takes the og:video meta tag's content; with no such tag,
                                        // first() gives null and the exception is swallowed by the
                                        // catch below.
                                        String source = Jsoup.parse(html).select("meta[property=\"og:video\"]").first().attr("content");
                                        // Replaces the video list so that the page's own video is
                                        // the only entry.
                                        PageMedia.registry.setVideoItems(new ArrayList<>());
                                        PageMedia.registry.addVideo(null, "video", source, "Video", "page");
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {

                                                updateImageCount();
                                                refreshMediaButtons();
                                            }
                                        });

                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });

            }
            // Address substrings, from a string-array resource, that mark sites needing
            // PageParser.
            String[] customisedSearchArray = context.getResources().getStringArray(R.array.customised_searches);
            boolean customisedSiteFound = false;


        // A single match is enough; later entries only set the same flag again.
        for (String u : customisedSearchArray) {
                if (binding.browserToolbar.urlInput.getText().toString().contains(u)) {
                    customisedSiteFound = true;
                }
        }

            if(customisedSiteFound) {

                binding.webView.evaluateJavascript("(function() {return document.getElementsByTagName('html')[0].outerHTML;})();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {
                    // PageParser gets the address-bar URL and the raw JSON-quoted HTML result, not
                    // the decoded string.
                    List<MediaLink> videos = PageParser.parse(context, binding.browserToolbar.urlInput.getText().toString(), result);
                    // Found links replace the whole registry, images included; with none, the
                    // sniffer's results stay.
                    if (videos.size() > 0) {
                        PageMedia.registry = new MediaRegistry();
                    }
                    for (MediaLink video : videos) {
                        if (video.getUrl() != null && !video.getUrl().isEmpty()) {
                            // HLS playlists are stored with type "m3u8" so that they are kept
                            // apart from direct video files.
                            if (video.isM3u8()) {
                                PageMedia.registry.addVideo(null, "m3u8", video.getUrl(), "Video", "page");
                            } else {

                                if (PageMedia.registry == null) {
                                    PageMedia.registry = new MediaRegistry();
                                }
                                PageMedia.registry.addVideo(null, "video", video.getUrl(), "Video", "page");
                            }
                        }
                    }
                    // Posts the counter and button refresh to the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            updateImageCount();
                            refreshMediaButtons();
                        }
                    });
                }
            });
        }

    }
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With nothing focused, a throwaway View supplies the window token so the call does not
        // dereference null.
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Enables the main button and the image sub-button; both must be enabled for the image list to
     * be reachable.
     */
    public final void enableImageButton() {
        enableDownloadButton();
        binding.downloadImagesFab.setEnabled(true);
        binding.downloadImagesFab.setClickable(true);
    }

    public final void enableVideoButton() {
        enableDownloadButton();
        binding.downloadVideoFab.setEnabled(true);
        binding.downloadVideoFab.setClickable(true);
    }

    /**
     * Uses mkdir, which makes one level only, so the root folder must come before the three
     * folders inside it.
     */
    public final void createStorageDirs() {
        try {
            ensureDirectory(new File(StoragePaths.rootDir));
            ensureDirectory(new File(StoragePaths.videoDir));
            ensureDirectory(new File(StoragePaths.imageDir));
            ensureDirectory(new File(StoragePaths.tempDir));
        } catch (Exception e) {
        }
    }

    /**
     * Must run before setupListeners and before any disableControls call, since it sets
     * panelsVisible to false.
     */
    public final void setupWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // JavaScript runs, but file URLs cannot read content from other origins.
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // All page events go to BrowserWebViewClient, which drives progress, sniffing, blocking
        // and intent links.
        binding.webView.setWebViewClient(new BrowserWebViewClient());
        binding.browserToolbar.urlInput.setAdapter(new SuggestionAdapter(context, android.R.layout.simple_list_item_1));
        binding.browserToolbar.goButton.bringToFront();
        binding.downloadVideoFab.bringToFront();
        binding.downloadImagesFab.bringToFront();
        panelsVisible = false;
    }

    /**
     * A path that already exists is left alone; mkdir's result is ignored, so a failure goes
     * unnoticed.
     */
    public final void ensureDirectory(File path) {
        if (!path.exists()) {
            path.mkdir();
        }
    }

    /**
     * Turns the address-bar text into a load, hiding the keyboard first so the page is visible.
     */
    public void loadUrlFromInput() {
        hideKeyboard();


        // Text that matches Android's web-URL pattern is loaded as it is.
        if (Patterns.WEB_URL.matcher(binding.browserToolbar.urlInput.getText()).matches()) {
        } else {
            // Other text becomes a search: typing cats loads the saved search_url, or the default
            // Google query prefix, with cats appended as typed.
            binding.browserToolbar.urlInput.setText(getSharedPreferences("browser_settings", Context.MODE_PRIVATE).getString("search_url", "https://www.google.com/search?q=") + binding.browserToolbar.urlInput.getText());
        }
        binding.webView.loadUrl(binding.browserToolbar.urlInput.getText().toString());
        binding.noInternetImage.setVisibility(View.INVISIBLE);
        binding.downloadFab.setVisibility(View.VISIBLE);
    }

    /**
     * Handles ACTION_SEND text shares only; other actions or non-text types do nothing.
     */
    public final void handleSendIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Throws on a null action; onCreate's try/catch absorbs that.
        if (action.equals(Intent.ACTION_SEND)) {
            if (type.startsWith("text/")) {
                String sharedContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedContent != null) {
                    this.handleSharedText(sharedContent);
                }
            }
        }
    }

    /**
     * Wires the toolbar, address-bar and download-button events; run after setupWebView so the
     * views and panelsVisible are ready.
     */
    public final void setupListeners() {
        binding.downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabs();
            }
        });

        // Asks before leaving, then blanks the page and routes through onBackPressed so the back
        // logic and interstitial still apply.
        binding.browserToolbar.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(CPGPV2198_2198_WebMainActivity.this).setTitle("Alert").setMessage("Are you sure you want to leave this page?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clearView is used on old versions and an about:blank load on newer ones,
                        // to blank the page before leaving.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            binding.webView.clearView();
                        } else {
                            binding.webView.loadUrl("about:blank");
                        }
                        onBackPressed();
                    }
                }).setNegativeButton(android.R.string.no, null).show();

            }
        });

        binding.browserToolbar.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrlFromInput();
            }
        });

        binding.browserToolbar.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUrlText("");
            }
        });


        // Clears the placeholder home text when the field gains focus, so the user does not type
        // after it.
        binding.browserToolbar.urlInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (binding.browserToolbar.urlInput.getText().toString().equals(getResources().getString(R.string.cpgpv2198_home))) {
                        setUrlText("");
                    }
                }

            }
        });

        // Enter loads the typed text and is consumed here.
        binding.browserToolbar.urlInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter counts, so one press loads once instead of twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    loadUrlFromInput();
                    return true;
                }
                // Other keys return false so normal typing reaches the field.
                return false;
            }
        });


        // Each tap builds a new dialog over the current video list.
        binding.downloadVideoFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mediaDialog = new AvailableFilesDialog(MediaItem.VIDEO);
                mediaDialog.show(getSupportFragmentManager(), "Videos");
            }
        });

        binding.downloadImagesFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mediaDialog = new AvailableFilesDialog(MediaItem.IMAGE);
                mediaDialog.show(getSupportFragmentManager(), "Images");
            }
        });
        // Choosing a suggestion loads it the same way a typed entry is loaded.
        binding.browserToolbar.urlInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadUrlFromInput();
            }
        });
    }

    /**
     * Inner class so its callbacks can reach the binding, registry helpers and ad filter of the
     * activity.
     */
    public class BrowserWebViewClient extends WebViewClient {



        /**
         * Each new page starts with fresh media state and a running progress bar.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            pageLoadInProgress = false;
            super.onPageStarted(view, url, favicon);
            if (loadTimer != null) {
                loadTimer.cancel();
                loadTimer = null;
            }

            setUrlText(url);
            // Starts a new shared registry, so links from the previous page never show up on this
            // one.
            PageMedia.registry = new MediaRegistry();
        }

        /**
         * Each resource URL the page loads is inspected for media by a new MediaSniffer.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            // Restricted sites, matched on the address-bar text, get no sniffing.
            if (!SiteFilter.isRestrictedSite(context, binding.browserToolbar.urlInput.getText().toString())) {
                // Gets the resource URL plus the page's URL and title, and reports what it finds
                // through the callbacks below.
                new MediaSniffer(CPGPV2198_2198_WebMainActivity.this.context, url, view.getUrl(), view.getTitle()) {
                    @Override
                    public void onAudioFound(String size, String type, String url, String name, String page, boolean doWithCaptcha, String siteTitle, boolean isFile) {
                        // Audio is stored, but the buttons are refreshed only when images already
                        // exist.
                        PageMedia.registry.addAudio(size, type, url, name, page);
                        if (PageMedia.registry.getImageItems().size() > 0) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    refreshMediaButtons();
                                }
                            });

                        }
                    }

                    // Restores the SSL socket factory saved in onCreate.
                    @Override
                    public void onConnectionEnd(boolean isYoutube) {
                        HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
                    }

                    // Adds the image and posts a counter and button refresh; any exception from
                    // the registry is swallowed.
                    @Override
                    public void onImageFound(String size, String type, String url, String name, String page, boolean doWithCaptcha, String siteTitle, boolean isFile) {
                        try {
                            PageMedia.registry.addImage(size, type, url, name, page);
                            if (PageMedia.registry.getImageItems().size() > 0) {
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        updateImageCount();
                                        refreshMediaButtons();
                                    }
                                });

                            }
                        } catch (Exception e) {

                        }
                    }

                    // Sets the factory captured in onCreate as the process default before the
                    // sniffer connects.
                    @Override
                    public void onConnectionStart() {
                        HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
                    }

                    // A found video enables the video button through refreshMediaButtons on the UI
                    // thread.
                    @Override
                    public void onVideoFound(String size, String type, String url, String name, String page, boolean doWithCaptcha, String siteTitle, boolean isFile) {
                        PageMedia.registry.addVideo(size, type, url, name, page);
                        if (PageMedia.registry.getVideoItems().size() > 0) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    updateImageCount();
                                    refreshMediaButtons();
                                }
                            });

                        }
                    }
                }.start();

            }
        }

         /**
          * Passes request-based calls to the default handling.
          */
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
             return super.shouldOverrideUrlLoading(view, request);
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
         if (url.startsWith("intent://")) {
            try {
                Context context = binding.webView.getContext();
                // Parses the whole URI, including its extras and target scheme, into an Intent.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // A page may open only an app that takes browsable links, never a component it names.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);

                if (intent != null) {
                    PackageManager packageManager = context.getPackageManager();
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // A web scheme means the fallback page is loaded here and no app is launched.
                    if (intent.getScheme().equals("https") || intent.getScheme().equals("http")) {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        binding.webView.loadUrl(fallbackUrl);
                        return true;
                    }

                    // Launches a matching app when one resolves; otherwise the fallback URL is
                    // opened as a VIEW intent.
                    if (info != null) {
                        context.startActivity(intent);
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                    }

                    return true;
                }
            } catch (Exception e) {
            }

            // Parsing or launch failures, such as a missing scheme or fallback, return false and
            // let the WebView try the URL itself.
            return false;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

        // Answers ad-like requests matched by the filter with an empty response.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only URLs that contain "ad", "banner" or "pop" reach the filter; a URL containing
            // "download" has "ad" in it and is therefore checked too.
            if (url.contains("ad") || url.contains("banner") || url.contains("pop")) {
                if (shouldBlockUrl(url)) {
                    return new WebResourceResponse(null, null, null);
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Ends the load: it hides progress, refreshes buttons and runs the site-specific HTML
         * scans.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Makes sure a registry exists before its base URL is set.
            if (PageMedia.registry == null) {
                PageMedia.registry = new MediaRegistry();
            }

            // Stores the page title as the registry's base value.
            PageMedia.registry.setBaseUrl(view.getTitle());
            // Skipped only while pageLoadInProgress is true.
            if (!pageLoadInProgress) {
                hideProgress();
                refreshMediaButtons();
                scanPageForMedia();
                if (binding.downloadFab.isEnabled()) {
                    // Shakes the download button five times for 300 ms each, only when media has
                    // already enabled it.
                    YoYo.with(Techniques.Tada).duration(300L).repeat(5).playOn(findViewById(R.id.Cpgpv2198_download_fab));
                }
            }
        }

    }
}
