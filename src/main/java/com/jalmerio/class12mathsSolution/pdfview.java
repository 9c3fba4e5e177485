/*
 * Shows a PDF from the app's assets on an immersive screen, with a bottom bar for night mode,
 * bookmarks, jumping to a page and switching the system bars. onCreate reads the asset name from
 * the intent extra "name". It restores that file's bookmarks and a global night-mode flag from
 * shared preferences, and loads the document only from the interstitial's dismiss callback. The
 * viewer's page-change and load callbacks keep currentPage and totalPages current, and the
 * bookmark toggle, the bookmark icon and the jump dialog all read them. Bookmarks are zero-based
 * page indexes stored as strings under a key built from the file name, and they are shown to the
 * user one-based.
 */
package com.jalmerio.class12mathsSolution;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdView;
import com.jalmerio.class12mathsSolution.ads.Admob;
import com.jalmerio.class12mathsSolution.ads.OnDismiss;

import java.util.HashSet;
import java.util.Set;

/**
 * Registers itself as the viewer's page-change and load listener, so the two callbacks near the
 * end are the only places that update the page state.
 */
public class pdfview extends AppCompatActivity
        implements OnPageChangeListener, OnLoadCompleteListener {

    private PDFView pdfView;
    private LinearLayout bottomBar;
    /**
     * Starts true because onCreate hides the system bars before anything else, and
     * toggleFullScreen flips it after each switch.
     */
    private boolean isFullScreen = true;
    private boolean isNightMode = false;
    /**
     * Zero-based page indexes as decimal strings. onCreate replaces it with a copy of the saved
     * set, so later edits never touch the set that preferences returned.
     */
    private Set<String> bookmarks = new HashSet<>();
    private SharedPreferences sharedPreferences;
    private String assetFileName;
    private static final String TAG = "pdfview";
    /**
     * Zero-based and starts at 0, so the first load opens on the first page. Each night-mode
     * reload passes it as the default page.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until the viewer reports a load or page change, so until then the jump dialog
     * rejects every number.
     */
    private int totalPages = 0;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        // Hiding the bars here matches the initial isFullScreen value of true.
        hideSystemBars();

        // Initialize views
        pdfView = findViewById(R.id.pdfView);
        bottomBar = findViewById(R.id.bottomBar);
        adView = findViewById(R.id.adView);
        Admob.setBanner(adView, this);
        // Get PDF file name from intent
        assetFileName = getIntent().getStringExtra("name");
        // A null or empty name ends the activity before preferences are read, so the later steps
        // always have a file name for the bookmark key.
        if (assetFileName == null || assetFileName.isEmpty()) {
            Toast.makeText(this, "No PDF specified", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // One preferences file serves every document. Bookmarks are keyed per asset name, while
        // the night-mode key is shared.
        sharedPreferences = getSharedPreferences("PDFViewerPrefs", MODE_PRIVATE);
        // Restore bookmarks and night mode
        bookmarks = new HashSet<>(
                sharedPreferences.getStringSet("bookmarks_" + assetFileName, new HashSet<>())
        );
        // The key is not tied to the file, so switching night mode in one document carries over to
        // all of them.
        isNightMode = sharedPreferences.getBoolean("night_mode", false);

        // Display the PDF once the interstitial is dismissed
        new Admob(new OnDismiss() {
            @Override
            public void onDismiss() {
                // The document is loaded only here. If the callback never runs, the viewer stays
                // empty.
                displayPDFFromAssets(assetFileName);
            }
        }).showIntCall(this);

        // Setup UI
        setupBottomBar();
    }

    /**
     * Wires each bar button to its handler, then sets both icons from the state restored in
     * onCreate, so it must run after bookmarks and isNightMode are loaded.
     */
    private void setupBottomBar() {
        // Night mode toggle
        findViewById(R.id.btnNightMode).setOnClickListener(v -> toggleNightMode());

        // Bookmark toggle
        findViewById(R.id.btnBookmark).setOnClickListener(v -> toggleBookmark());

        // Show bookmarks
        findViewById(R.id.btnShowBookmarks).setOnClickListener(v -> showBookmarksDialog());

        // Jump to page
        findViewById(R.id.btnJumpToPage).setOnClickListener(v -> showJumpToPageDialog());

        // Share button toggles full screen
        findViewById(R.id.btnShare).setOnClickListener(v -> toggleFullScreen());

        updateNightModeIcon();
        updateBookmarkIcon();
    }

    /**
     * Builds the viewer configuration from the current page and the night-mode flag. Passing this
     * activity as the page-change and load listener is what keeps currentPage and totalPages up to
     * date.
     */
    private void displayPDFFromAssets(String assetFileName) {
        try {
            // Called again on every night-mode toggle; defaultPage(currentPage) keeps each reload on
            // the page being read. Load failures land in the catch and close the screen.
            pdfView.fromAsset(assetFileName)
                    .defaultPage(currentPage)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .password("20761")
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

    // Toggle night mode
    private void toggleNightMode() {
        isNightMode = !isNightMode;
        // apply() writes in the background. The reload below uses the in-memory flag, so it does
        // not wait for the write.
        sharedPreferences.edit().putBoolean("night_mode", isNightMode).apply();
        pdfView.setBackgroundColor(isNightMode ? Color.DKGRAY : Color.WHITE);
        bottomBar.setBackgroundColor(isNightMode ? Color.BLACK : getResources().getColor(R.color.white));
        updateNightModeIcon();

        // Reload PDF with new night mode setting
        displayPDFFromAssets(assetFileName);
    }

    /**
     * Shows the sun icon while night mode is on and the moon icon while it is off.
     */
    private void updateNightModeIcon() {
        ImageButton nightModeBtn = findViewById(R.id.btnNightMode);
        nightModeBtn.setImageResource(isNightMode ?
                R.drawable.ic_sunny_day_svgrepo_com : R.drawable.ic_night_svgrepo_com__1_);
    }

    // Bookmark functionality
    private void toggleBookmark() {
        // The key is the zero-based page being read; on the fifth page the key is "4".
        String pageKey = String.valueOf(currentPage);

        if (bookmarks.contains(pageKey)) {
            bookmarks.remove(pageKey);
            Toast.makeText(this, "Bookmark removed", Toast.LENGTH_SHORT).show();
        } else {
            bookmarks.add(pageKey);
            Toast.makeText(this, "Bookmark added", Toast.LENGTH_SHORT).show();
        }

        // Save bookmarks to SharedPreferences
        Set<String> bookmarkSet = new HashSet<>(bookmarks);
        sharedPreferences.edit().putStringSet("bookmarks_" + assetFileName, bookmarkSet).apply();

        updateBookmarkIcon();
    }
    private void updateBookmarkIcon() {
        ImageButton bookmarkBtn = findViewById(R.id.btnBookmark);
        // The filled icon means the current page is bookmarked, and the outline means it is not.
        bookmarkBtn.setImageResource(bookmarks.contains(String.valueOf(currentPage)) ?
                R.drawable.ic_bookmark_svgrepo_com__1_ :
                R.drawable.ic_bookmark_border);
    }

    // Show bookmarks in a dialog
    private void showBookmarksDialog() {
        // With no bookmarks, a toast replaces the dialog.
        if (bookmarks.isEmpty()) {
            Toast.makeText(this, "No bookmarks", Toast.LENGTH_SHORT).show();
            return;
        }

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_bookmarks);

        LinearLayout bookmarksLayout = dialog.findViewById(R.id.bookmarksLayout);
        bookmarksLayout.removeAllViews(); // Clear existing views

        // Set dialog width to 90% of the screen
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            // For example, a screen 1080 px wide gives a dialog 972 px wide; the cast drops any
            // fraction.
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        // Dynamically add bookmarks to the dialog
        for (String pageKey : bookmarks) {
            LinearLayout bookmarkRow = new LinearLayout(this);
            bookmarkRow.setOrientation(LinearLayout.HORIZONTAL);
            bookmarkRow.setGravity(Gravity.CENTER_VERTICAL);

            // Bookmark page button
            Button bookmarkButton = new Button(this);
            // Keys written by this class are decimal integers, so parsing succeeds, and adding one
            // shows key "4" as "Page 5".
            bookmarkButton.setText("Page " + (Integer.parseInt(pageKey) + 1));
            bookmarkButton.setBackgroundColor(Color.TRANSPARENT);
            bookmarkButton.setOnClickListener(v -> {
                pdfView.jumpTo(Integer.parseInt(pageKey));
                dialog.dismiss();
            });

            // Remove bookmark button
            ImageView closeButton = new ImageView(this);
            // The close icon is a drawable taken from the ads library's resources.
            closeButton.setImageResource(com.google.android.gms.ads.impl.R.drawable.admob_close_button_white_cross);
            closeButton.setOnClickListener(v -> {
                // Removing a row updates the set, the layout, the bookmark icon and the saved
                // preferences together; the dialog closes once the last bookmark is gone.
                bookmarks.remove(pageKey);
                bookmarksLayout.removeView(bookmarkRow);
                updateBookmarkIcon();
                if (bookmarks.isEmpty()) {
                    dialog.dismiss();
                }

                // Update bookmarks in SharedPreferences
                sharedPreferences.edit().putStringSet("bookmarks_" + assetFileName, new HashSet<>(bookmarks)).apply();
            });

            // A width of 0 with weight 1 makes the page button fill the row up to the close icon.
            bookmarkRow.addView(bookmarkButton, new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            bookmarkRow.addView(closeButton);

            bookmarksLayout.addView(bookmarkRow);
        }

        // Cancel button
        View cancelButton = dialog.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    // Jump to page
    private void showJumpToPageDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_jump_to_page);
        dialog.setTitle("Jump to Page");

        // Adjust dialog width to 90% of the screen
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        EditText pageInput = dialog.findViewById(R.id.pageInput);
        Button jumpButton = dialog.findViewById(R.id.jumpButton);
        Button cancelButton = dialog.findViewById(R.id.cancelButton);

        jumpButton.setOnClickListener(v -> {
            try {
                // The input is one-based. Typing "12" gives index 11, which is accepted only when
                // totalPages is at least 12. Empty or non-numeric text throws and shows the second
                // toast.
                int pageNumber = Integer.parseInt(pageInput.getText().toString()) - 1;
                if (pageNumber >= 0 && pageNumber < totalPages) {
                    pdfView.jumpTo(pageNumber);
                    dialog.dismiss();
                } else {
                    Toast.makeText(this, "Invalid page", Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Enter valid number", Toast.LENGTH_SHORT).show();
            }
        });

        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // Toggle full screen mode
    private void toggleFullScreen() {
        // isFullScreen describes the state before the switch and is flipped only after the bars
        // change.
        if (isFullScreen) {
            showSystemBars();
        } else {
            hideSystemBars();
        }
        isFullScreen = !isFullScreen;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Runs on every page change, so the bookmark icon follows scrolling as well as jumps.
        currentPage = page;
        totalPages = pageCount;
        updateBookmarkIcon();
    }

    @Override
    public void loadComplete(int nbPages) {
        // Sets the page count on load, so the jump dialog accepts valid pages before the first
        // page change.
        totalPages = nbPages;
    }

    private void hideSystemBars() {
        // The display-cutout mode exists only from API 28 onward. Short-edges mode lets content
        // draw into a notch on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }

        // Sticky immersive mode lets a swipe bring the bars back briefly and then hides them
        // again, without clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    private void showSystemBars() {
        // Keeping only LAYOUT_STABLE clears the hide and fullscreen flags, so both bars come back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
