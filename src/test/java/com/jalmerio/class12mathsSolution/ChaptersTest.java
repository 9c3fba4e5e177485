/*
 * Robolectric tests of ChaptersActivity fed through LocalServer. A served JSON list fills the
 * RecyclerView under the given title. A non-JSON body gives a toast and leaves the list without an
 * adapter. An unreachable URL starts Internet and finishes the activity. The request answers off
 * the main thread, so each test waits with LocalServer.idleUntil before it checks anything.
 */
package com.jalmerio.class12mathsSolution;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    /**
     * setup() runs create, start and resume, so the request for jsonUrl is already under way when
     * this returns.
     */
    private static ChaptersActivity start(String jsonUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaptersActivity.class)
                .putExtra("title", "Educational Games")
                .putExtra("jsonUrl", jsonUrl);
        return Robolectric.buildActivity(ChaptersActivity.class, intent).setup().get();
    }

    @Test
    public void servedJsonGivesItsRows() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The JSON holds two rows, so finding "Matrix Puzzle" in the second child shows the
            // rows are bound in order.
            String json = "{\"data\":[{\"name\":\"Number Quiz\",\"series\":\"1\",\"extra\":\"gamezop1\"},"
                    + "{\"name\":\"Matrix Puzzle\",\"series\":\"2\",\"extra\":\"gamezop2\"}]}";
            ChaptersActivity chapters = start(server.serve("/games.json", 200, json.getBytes(StandardCharsets.UTF_8)));
            RecyclerView list = chapters.findViewById(R.id.recyclerView8);
            LocalServer.idleUntil(() -> list.getAdapter() != null);
            // A set adapter is not yet laid-out rows; idling 20 ms lets main-looper work posted
            // after that point run before the view checks.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);

            assertEquals("Educational Games", ((Toolbar) chapters.findViewById(R.id.toolbar)).getTitle());
            assertEquals(View.GONE, chapters.findViewById(R.id.shimmerContainer).getVisibility());
            assertEquals(2, list.getChildCount());
            assertEquals("Matrix Puzzle",
                    ((TextView) list.getChildAt(1).findViewById(R.id.courseName)).getText().toString());
        }
    }

    @Test
    public void badJsonShowsParsingErrorAndNoRows() throws Exception {
        try (LocalServer server = new LocalServer()) {
            ChaptersActivity chapters = start(server.serve("/games.json", 200, "not json".getBytes(StandardCharsets.UTF_8)));
            LocalServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Error parsing data", ShadowToast.getTextOfLatestToast());
            // A parse failure leaves the adapter null rather than setting an empty one.
            assertNull(((RecyclerView) chapters.findViewById(R.id.recyclerView8)).getAdapter());
        }
    }

    @Test
    public void failedRequestOpensInternetAndCloses() throws Exception {
        // deadUrl names a port where nothing listens, so the connection is refused quickly instead
        // of timing out.
        ChaptersActivity chapters = start(LocalServer.deadUrl());
        LocalServer.idleUntil(chapters::isFinishing);
        Intent next = shadowOf(chapters).getNextStartedActivity();
        assertEquals(Internet.class.getName(), next.getComponent().getClassName());

        Internet internet = Robolectric.buildActivity(Internet.class, next).setup().get();
        ArrayList<View> message = new ArrayList<>();
        // The search covers the whole decor view, and exactly one view must carry the message.
        internet.getWindow().getDecorView().findViewsWithText(message, "No internet connection", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
    }
}
