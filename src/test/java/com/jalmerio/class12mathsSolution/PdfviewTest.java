/*
 * Tests pdfview, which opens a PDF bundled with the app by the name in its "name" extra. The tests
 * cover the page count, the range check in the jump-to-page dialog, and bookmarks kept per file
 * name with a list dialog that can delete them. They also check that night mode is saved and keeps
 * the current page, and that a missing name closes the screen.
 */
package com.jalmerio.class12mathsSolution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfviewTest {

    /**
     * The document loads off the main thread, so open returns only once pages are counted.
     */
    private static pdfview open(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), pdfview.class).putExtra("name", name);
        pdfview viewer = Robolectric.buildActivity(pdfview.class, intent).setup().get();
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        LocalServer.idleUntil(() -> pdf.getPageCount() > 0);
        return viewer;
    }

    /**
     * These are the same preferences that PdfViewerActivity uses, so bookmarks and night mode are
     * shared between the two viewers.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PDFViewerPrefs", 0);
    }

    /**
     * getCreatedFromResId gives the resource the drawable was made from, which identifies the icon
     * now on the button.
     */
    static int iconOf(Activity viewer, int id) {
        return shadowOf(((ImageButton) viewer.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bundledPdfOpensWithItsPageCount() throws Exception {
        assertEquals(3, ((PDFView) open("chapter1.pdf").findViewById(R.id.pdfView)).getPageCount());
    }

    @Test
    public void jumpToPageTakesOnlyPagesInRange() throws Exception {
        // chapter2.pdf must have four pages: "5" and "0" are refused and "4" is taken. The input
        // is 1-based, so "4" lands on page index 3.
        pdfview viewer = open("chapter2.pdf");
        viewer.findViewById(R.id.btnJumpToPage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.pageInput);
        Button jump = dialog.findViewById(R.id.jumpButton);
        for (String refused : new String[]{"0", "5"}) {
            input.setText(refused);
            jump.performClick();
            assertEquals("Invalid page", ShadowToast.getTextOfLatestToast());
        }
        // Text that is not a number gives its own toast. After every refusal the dialog stays open
        // for another try.
        input.setText("two");
        jump.performClick();
        assertEquals("Enter valid number", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("4");
        jump.performClick();
        assertFalse(dialog.isShowing());
        // The jump is applied through posted work, so the looper must run before the current page
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((PDFView) viewer.findViewById(R.id.pdfView)).getCurrentPage());
    }

    @Test
    public void bookmarkIsKeptPerFileAndListed() throws Exception {
        pdfview viewer = open("chapter1.pdf");
        viewer.findViewById(R.id.btnBookmark).performClick();
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        // The set holds 0-based page strings under the file name; the list dialog shows index "0"
        // as "Page 1".
        assertEquals(Collections.singleton("0"), prefs().getStringSet("bookmarks_chapter1.pdf", null));
        assertEquals(R.drawable.ic_bookmark_svgrepo_com__1_, iconOf(viewer, R.id.btnBookmark));

        viewer.findViewById(R.id.btnShowBookmarks).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.bookmarksLayout);
        LinearLayout row = (LinearLayout) rows.getChildAt(0);
        assertEquals("Page 1", ((Button) row.getChildAt(0)).getText().toString());
        // The second child of a row deletes that bookmark and closes the dialog, leaving an empty
        // set rather than no entry.
        row.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getStringSet("bookmarks_chapter1.pdf", null).isEmpty());
    }

    @Test
    public void nightModeIsSavedAndSwapsItsIcon() throws Exception {
        pdfview viewer = open("chapter3.pdf");
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        // Page index 2 is set before toggling, to check it is restored after night mode reloads
        // the document.
        pdf.jumpTo(2);
        ShadowLooper.idleMainLooper();
        // The night icon shows while night mode is off and the sun icon while it is on.
        assertEquals(R.drawable.ic_night_svgrepo_com__1_, iconOf(viewer, R.id.btnNightMode));
        viewer.findViewById(R.id.btnNightMode).performClick();
        assertTrue(prefs().getBoolean("night_mode", false));
        assertEquals(R.drawable.ic_sunny_day_svgrepo_com, iconOf(viewer, R.id.btnNightMode));
        LocalServer.idleUntil(() -> pdf.getPageCount() > 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pdf.getCurrentPage());
    }

    @Test
    public void noNameShowsNoPdfSpecifiedAndCloses() {
        pdfview viewer = Robolectric.buildActivity(pdfview.class).setup().get();
        assertEquals("No PDF specified", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
