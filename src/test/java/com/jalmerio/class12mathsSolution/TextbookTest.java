/*
 * Tests the Home activity and its Adapter. The bundled chapters are listed under the "titleo"
 * title, and the toolbar's navigation button finishes the screen. Each row kind chosen by its link
 * opens its own screen: a pdf_data URL opens PdfViewerActivity, an html_data URL opens a Custom
 * Tab, and anything else opens pdfview with that name.
 */
package com.jalmerio.class12mathsSolution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextbookTest {

    private static Home startHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home.class).putExtra("titleo", "Textbook");
        return Robolectric.buildActivity(Home.class, intent).setup().get();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsBundledChaptersUnderItsTitleAndGoesBack() {
        Home home = startHome();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("Textbook", toolbar.getTitle());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        assertEquals("Relations and Functions", text(list, 0, R.id.courseName));
        assertEquals("3", text(list, 2, R.id.serial));

        // The navigation button is found by type rather than by id, so every ImageButton in the
        // toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachRowKindShowsItsBadgeAndOpensItsScreen() {
        Home home = startHome();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Replaces the adapter with three rows, one of each kind; the third list holds the link or
        // file name each row acts on.
        list.setAdapter(new Adapter(
                new ArrayList<>(Arrays.asList("Downloaded", "Web page", "Game")),
                new ArrayList<>(Arrays.asList("7", "8", "9")),
                new ArrayList<>(Arrays.asList("https://example.org/pdf_data/7.pdf",
                        "https://example.org/html_data/8", "gamezop9.pdf")),
                home));
        // Lets the RecyclerView lay out the new rows before they are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // URL rows show an empty serial; only the bundled-file row shows its number.
        assertEquals("", text(list, 0, R.id.serial));
        assertEquals("", text(list, 1, R.id.serial));
        assertEquals("9", text(list, 2, R.id.serial));

        list.getChildAt(0).performClick();
        Intent pdf = shadowOf(home).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://example.org/pdf_data/7.pdf", pdf.getStringExtra("name"));
        // fileo is the last path segment of the URL.
        assertEquals("7.pdf", pdf.getStringExtra("fileo"));

        list.getChildAt(1).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://example.org/html_data/8"), tab.getData());
        // A set toolbar colour and a Bitmap close icon show the intent was built as a styled
        // Custom Tab, not a plain ACTION_VIEW.
        assertEquals(0xFFFB8C00, tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        assertTrue(tab.getParcelableExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON) instanceof Bitmap);

        list.getChildAt(2).performClick();
        Intent bundled = shadowOf(home).getNextStartedActivity();
        assertEquals(pdfview.class.getName(), bundled.getComponent().getClassName());
        // A name that does not match the URL kinds goes to pdfview unchanged, even with the .pdf
        // ending.
        assertEquals("gamezop9.pdf", bundled.getStringExtra("name"));
    }
}
