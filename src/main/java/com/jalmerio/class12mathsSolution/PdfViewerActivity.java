/*
 * Opens one PDF whose address arrives in the name extra, caching it in the app's external
 * Downloads directory under a name derived from that address. For a non-empty cached copy,
 * displayPDF is handed to Admob as the dismiss callback of an interstitial call. Otherwise a
 * dialog offers the download: its next button hands the download dialog to a rewarded-ad call in
 * the same way, and PRDownloader then fetches the file and calls displayPDF. PDFView reports pages
 * back through onPageChanged and loadComplete, which keep currentPage and totalPages for
 * bookmarks, page jumps and reloads. Bookmarks are stored per address and night mode globally in
 * the PDFViewerPrefs preferences.
 */
package com.jalmerio.class12mathsSolution;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdView;
import com.jalmerio.class12mathsSolution.ads.Admob;
import com.jalmerio.class12mathsSolution.ads.OnDismiss;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class PdfViewerActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {

    private static final String TAG = "PdfViewerActivity";
    private static final float SCROLL_THRESHOLD = 25;
    private PDFView pdfView;
    /**
     * Bookmarked pages as strings of 0-based page indexes; the whole set is rewritten to
     * preferences after every change.
     */
    private Set<String> bookmarks = new HashSet<>();
    private LinearLayout bottomBar;
    private AdView adView;
    private Dialog progressDialog;
    private SharedPreferences sharedPreferences;

    private String pdfUrl;
    private String pdfFileName;


    /**
     * Starts true because onCreate hides the system bars. toggleFullScreen flips it together with
     * the bars.
     */
    private boolean isFullScreen = true;
    private boolean isNightMode = false;
    /**
     * Id returned by PRDownloader.download, used by the cancel button and onDestroy to stop the
     * transfer.
     */
    private int downloadId;
    private int toolbarHeight;
    /**
     * Both come from PDFView callbacks: currentPage is the 0-based page shown, and totalPages
     * stays 0 until the document loads, which makes every page jump invalid before then.
     */
    private int currentPage = 0, totalPages = 0;
    private boolean isToolbarHidden = false;
    private float totalDy = 0.0F;


    /**
     * Target path in the app's external Downloads directory; it exists on disk only once cached or
     * downloaded, and displayPDF reads it again on every night-mode toggle.
     */
    private File pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        // Bars are hidden before any content is shown, matching isFullScreen starting true.
        hideSystemBars();
        pdfView = findViewById(R.id.pdfView);
        bottomBar = findViewById(R.id.bottomBar);
        // PRDownloader is initialized here, before showDownloadDialog can call download.
        PRDownloader.initialize(getApplicationContext());
        sharedPreferences = getSharedPreferences("PDFViewerPrefs", MODE_PRIVATE);
        adView = findViewById(R.id.madView);
        Admob.setBanner(adView, this);
        Intent intent = getIntent();
        // The same extra serves as the download address, the suffix of the bookmark preference key
        // and the source of the local file name.
        pdfUrl = intent.getStringExtra("name");
        pdfFileName = getValidFileName(intent.getStringExtra("name"));

        // The set returned by getStringSet must not be modified, so it is copied before toggles
        // change it; a missing key gives an empty set.
        bookmarks = new HashSet<>(sharedPreferences.getStringSet("bookmarks_" + pdfUrl, new HashSet<>()));
        isNightMode = sharedPreferences.getBoolean("night_mode", false);


        pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), pdfFileName);
        // A zero-length file counts as not cached and goes through the download path again.
        if (pdfFile.exists() && pdfFile.length() > 0) {
            // displayPDF runs from the dismiss callback handed to this Admob instance, not
            // directly.
            Admob admob = new Admob(new OnDismiss() {
                @Override
                public void onDismiss() {
                    displayPDF(pdfFile);
                }
            });
            admob.showIntCall(this);
        } else {
            final Dialog customDialog = new Dialog(this);
            customDialog.setContentView(R.layout.custom_dialog_resource);
            // The dialog can be closed only through its two buttons, since outside touches and
            // back are both disabled.
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
            customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            customDialog.show();

            // Initialize dialog buttons
            Button cancelButton = customDialog.findViewById(R.id.btnSubmit);
            Button nextButton = customDialog.findViewById(R.id.btnSubmit1);

            // Set click listeners
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    // Dismisses first, then leaves the activity through back handling without
                    // downloading.
                    onBackPressed();
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    Admob admob = new Admob(new OnDismiss() {
                        @Override
                        public void onDismiss() {
                            // The download dialog opens from the rewarded-ad call's dismiss
                            // callback.
                            showDownloadDialog();
                        }
                    });
                    admob.showRewCall(PdfViewerActivity.this);
                }
            });
        }
        // Bottom bar listeners are wired on both paths, before any PDF is displayed.
        setupBottomBar();
    }

    /**
     * Keeps the last ten characters of the address, turns anything other than letters, digits, dot
     * or hyphen into an underscore, and appends .pdf. Example: book/ch 1.pdf gives k/ch 1.pdf,
     * then k_ch_1.pdf, then k_ch_1.pdf.pdf. Null or shorter input falls back to document.pdf.
     */
    private String getValidFileName(String url) {
        if (url == null || url.length() < 10) {
            return "document.pdf"; // Fallback filename
        }
        return url.substring(url.length() - 10)
                .replaceAll("[^a-zA-Z0-9.-]", "_") + ".pdf";
    }

    private void setupBottomBar() {
        findViewById(R.id.btnNightMode).setOnClickListener(view -> toggleNightMode());
        findViewById(R.id.btnBookmark).setOnClickListener(view -> toggleBookmark());
        findViewById(R.id.btnShowBookmarks).setOnClickListener(view -> showBookmarksDialog());
        findViewById(R.id.btnJumpToPage).setOnClickListener(view -> showJumpToPageDialog());
        findViewById(R.id.btnShare).setOnClickListener(view -> toggleFullScreen());

        // Icons are set from the loaded preference and bookmark set; currentPage is still 0 here,
        // so the bookmark icon reflects the first page.
        updateNightModeIcon();
        updateBookmarkIcon();
    }

    private void showJumpToPageDialog() {
        Dialog jumpDialog = new Dialog(this);
        jumpDialog.setContentView(R.layout.dialog_jump_to_page);
        jumpDialog.setTitle("Jump to Page");

        // Set dialog size
        Window window = jumpDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            // The dialog takes 90% of the screen width, e.g. 972 px on a 1080 px wide display,
            // with its height wrapped to content.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        EditText pageInput = jumpDialog.findViewById(R.id.pageInput);
        Button jumpBtn = jumpDialog.findViewById(R.id.jumpButton);
        Button cancelBtn = jumpDialog.findViewById(R.id.cancelButton);

        jumpBtn.setOnClickListener(v -> {
            try {
                // Input is 1-based: entering 5 jumps to index 4, accepted only within
                // 0..totalPages-1; empty or non-numeric text throws NumberFormatException and
                // shows a toast instead.
                int page = Integer.parseInt(pageInput.getText().toString()) - 1; // Convert to 0-based index
                if (page >= 0 && page < totalPages) {
                    pdfView.jumpTo(page);
                    jumpDialog.dismiss();
                } else {
                    Toast.makeText(this, "Invalid page", Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Enter valid number", Toast.LENGTH_SHORT).show();
            }
        });

        cancelBtn.setOnClickListener(v -> jumpDialog.dismiss());
        jumpDialog.show();
    }

    private void showDownloadDialog() {
        // Assigned to the field so the download listeners and the cancel button dismiss this same
        // dialog.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_download);
        // Not cancelable, so the only ways out are completion, error or the cancel button, each of
        // which dismisses it.
        progressDialog.setCancelable(false);

        ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
        TextView progressText = progressDialog.findViewById(R.id.progressText);
        Button cancelButton = progressDialog.findViewById(R.id.cancelButton);

        progressDialog.show();

        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Downloads pdfUrl straight to the file name checked in onCreate, so a later launch finds
        // the cached copy there.
        downloadId = PRDownloader.download(pdfUrl, dir.getAbsolutePath(), pdfFileName)
                .build()
                .setOnStartOrResumeListener(() -> Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show())
                .setOnProgressListener(progress -> {
                    // Total size is unknown when the server sends no content length
                    if (progress.totalBytes <= 0) {
                        return;
                    }
                    // Percent of bytes received: 512 of 2048 bytes gives 25, shown on the bar and
                    // as 25%.
                    int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                    progressBar.setProgress(percent);
                    progressText.setText(percent + "%");
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progressDialog.dismiss();

                        // Rebuilds the path from the same directory and name; the PDF is displayed
                        // only if the file is present.
                        pdfFile = new File(dir, pdfFileName);
                        if (pdfFile.exists()) {
                            displayPDF(pdfFile);
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progressDialog.dismiss();
                        Toast.makeText(PdfViewerActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                        // A failed download closes the activity after the toast.
                        finish();
                    }
                });

        cancelButton.setOnClickListener(v -> {
            // Cancels by the id from download, then closes the dialog and the activity.
            PRDownloader.cancel(downloadId);
            progressDialog.dismiss();
            finish();
        });
    }

    /**
     * Also called on every night-mode toggle. Because defaultPage is currentPage, each reload
     * reopens at the page being read. Setup exceptions show a toast, are logged, and close the
     * activity.
     */
    private void displayPDF(File pdfFile) {
        try {
            pdfView.fromFile(pdfFile)
                    .defaultPage(currentPage)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .onPageChange(this)
                    .onLoad(this)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .nightMode(isNightMode)
                    .load();

        } catch (Exception e) {
            Toast.makeText(this, "Error opening PDF", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "PDF loading error", e);
            finish();
        }
    }

    /**
     * On API 28 and above, content may extend into the display cutout along the short edges; the
     * flags then hide the status and navigation bars in sticky immersive mode, where a swipe shows
     * them only briefly.
     */
    private void hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final Window window = getWindow();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayCutoutModeHelper.setLayoutInDisplayCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            window.setAttributes(attributes);
        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    private void showSystemBars() {
        // Replacing the flags with only LAYOUT_STABLE clears every hide flag set by
        // hideSystemBars, bringing both bars back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private void toggleNightMode() {
        isNightMode = !isNightMode;
        // Night mode is one global preference, not stored per document.
        sharedPreferences.edit().putBoolean("night_mode", isNightMode).apply();

        pdfView.setBackgroundColor(isNightMode ? Color.DKGRAY : Color.WHITE);
        bottomBar.setBackgroundColor(isNightMode ? Color.BLACK : getResources().getColor(R.color.white));

        updateNightModeIcon();
        // PDFView takes nightMode only when loading, so the document is loaded again with the new
        // setting.
        displayPDF(pdfFile);

    }


    private void updateNightModeIcon() {
        ImageButton btnNightMode = findViewById(R.id.btnNightMode);
        btnNightMode.setImageResource(isNightMode ?
                R.drawable.ic_sunny_day_svgrepo_com : R.drawable.ic_night_svgrepo_com__1_);
    }

    private void toggleBookmark() {
        // Keys are 0-based page indexes as strings, matching what showBookmarksDialog parses.
        String pageKey = String.valueOf(currentPage);

        if (bookmarks.contains(pageKey)) {
            bookmarks.remove(pageKey);
            Toast.makeText(this, "Bookmark removed", Toast.LENGTH_SHORT).show();
        } else {
            bookmarks.add(pageKey);
            Toast.makeText(this, "Bookmark added", Toast.LENGTH_SHORT).show();
        }

// Save a copy of the bookmarks set
        Set<String> savedBookmarks = new HashSet<>(bookmarks);
        // A fresh copy is stored each time rather than the live set that later toggles modify.
        sharedPreferences.edit().putStringSet("bookmarks_" + pdfUrl, savedBookmarks).apply();

        updateBookmarkIcon();
    }

    private void updateBookmarkIcon() {
        ImageButton btnBookmark = findViewById(R.id.btnBookmark);
        // Shows the filled icon when currentPage is bookmarked; it is called after toggles, page
        // changes and removals in the dialog.
        boolean isBookmarked = bookmarks.contains(String.valueOf(currentPage));

        btnBookmark.setImageResource(isBookmarked ?
                R.drawable.ic_bookmark_svgrepo_com__1_ :
                R.drawable.ic_bookmark_border);
    }

    private void showBookmarksDialog() {
        // An empty set shows a toast instead of an empty dialog.
        if (bookmarks.isEmpty()) {
            Toast.makeText(this, "No bookmarks", Toast.LENGTH_SHORT).show();
            return;
        }

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_bookmarks);
        LinearLayout bookmarksLayout = dialog.findViewById(R.id.bookmarksLayout);
        bookmarksLayout.removeAllViews();

        // Set dialog size to 90% of screen width
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // One row per bookmark, in HashSet iteration order, which is not sorted by page.
        for (final String bookmark : bookmarks) {
            // Create a horizontal LinearLayout for each bookmark
            LinearLayout bookmarkRowLayout = new LinearLayout(this);
            bookmarkRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            bookmarkRowLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Create Button to jump to the bookmarked page
            Button bookmarkButton = new Button(this);
            // Stored indexes are 0-based, so index 3 is labelled Page 4.
            bookmarkButton.setText("Page " + (Integer.parseInt(bookmark) + 1));
            bookmarkButton.setBackgroundColor(Color.TRANSPARENT);
            bookmarkButton.setOnClickListener(v -> {
                pdfView.jumpTo(Integer.parseInt(bookmark));
                dialog.dismiss();
            });

            // Create ImageView for the close (X) icon
            ImageView closeIcon = new ImageView(this);
            closeIcon.setImageResource(com.google.android.gms.ads.impl.R.drawable.admob_close_button_white_cross);
            closeIcon.setOnClickListener(v -> {
                // Removes the bookmark from the set, the row and the preference, and closes the
                // dialog once the set becomes empty.
                bookmarks.remove(bookmark); // Remove the bookmark from the set
                bookmarksLayout.removeView(bookmarkRowLayout); // Remove the specific row from the layout
                updateBookmarkIcon();

                if (bookmarks.isEmpty()) {
                    dialog.dismiss(); // Close the dialog if no bookmarks remain
                }

                sharedPreferences.edit().putStringSet("bookmarks_" + pdfUrl, new HashSet<>(bookmarks)).apply(); // Save the updated bookmarks
            });

            // Set layout parameters for Button and ImageView
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f); // Weight for button to take maximum width
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Add Button and ImageView to the horizontal layout
            bookmarkRowLayout.addView(bookmarkButton, buttonParams);
            bookmarkRowLayout.addView(closeIcon, iconParams);

            // Add the row layout to the bookmarks layout
            bookmarksLayout.addView(bookmarkRowLayout);
        }

        dialog.findViewById(R.id.cancelButton).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void toggleFullScreen() {
        // isFullScreen flips after the bars change, so each press alternates between shown and
        // hidden bars.
        if (isFullScreen) {
            showSystemBars();
        } else {
            hideSystemBars();
        }
        isFullScreen = !isFullScreen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any download still running under downloadId when the activity is destroyed.
        PRDownloader.cancel(downloadId);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is 0-based; storing it here feeds the bookmark key and the default page used on
        // reloads.
        currentPage = page;
        totalPages = pageCount;
        updateBookmarkIcon();
    }

    @Override
    public void loadComplete(int nbPages) {
        // Sets the page count as soon as loading finishes, so page jumps are accepted before the
        // first page change.
        totalPages = nbPages;
    }
}
