/*
 * Tests the splash delay, the two-item category grid on the main screen, and the Admob fallback
 * when no ad is loaded. They also check the offsets that Home3.GridSpacingItemDecoration gives,
 * with and without edges.
 */
package com.jalmerio.class12mathsSolution;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalmerio.class12mathsSolution.ads.Admob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void splashOpensMainScreenAfter3000ms() throws InterruptedException {
        // The clock is read before setup, so the 3000 ms are counted from creation.
        long created = SystemClock.uptimeMillis();
        // setup() itself lets a frame pass on the clock.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The animation loads off the main thread, and its first frame moves the clock on; let it
        // come before counting, so that it cannot push the clock past the 3000 ms mid-check.
        LottieAnimationView gif = splash.findViewById(R.id.animationo);
        LocalServer.idleUntil(() -> gif.getComposition() != null);
        // Idles up to creation plus 2999 ms, one ms before the splash deadline. For example, if
        // setup and the first animation frame used 50 ms, this idles 2949 ms. Then nothing may
        // have started yet, and the next 1 ms must start the main screen.
        ShadowLooper.idleMainLooper(created + 2999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(neetusinghenglish.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridOpensTextbookAndGames() {
        neetusinghenglish main = Robolectric.buildActivity(neetusinghenglish.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getChildCount());
        assertEquals("Textbook", label(grid, 0));
        assertEquals("Educational Games", label(grid, 1));

        grid.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // read on its own.
        Intent textbook = shadowOf(main).getNextStartedActivity();
        assertEquals(Home.class.getName(), textbook.getComponent().getClassName());
        assertEquals("Textbook", textbook.getStringExtra("titleo"));

        grid.getChildAt(1).performClick();
        Intent games = shadowOf(main).getNextStartedActivity();
        assertEquals(ChaptersActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("Educational Games", games.getStringExtra("title"));
        assertEquals("https://appdata.example/appdata/com.jalmerio.class12mathsSolution/edu_games.json",
                games.getStringExtra("jsonUrl"));
    }

    private static String label(RecyclerView grid, int index) {
        return ((TextView) grid.getChildAt(index).findViewById(R.id.category_name)).getText().toString();
    }

    @Test
    public void adShowCallsGoOnWhenNoAdIsLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Admob.loadInt(activity);
        Admob.loadRew(activity);
        // An array gives the lambdas a counter they can change, since a captured local must be
        // effectively final.
        int[] goneOn = {0};
        new Admob(() -> goneOn[0]++).showIntCall(activity);
        assertEquals(1, goneOn[0]);
        new Admob(() -> goneOn[0]++).showRewCall(activity);
        assertEquals(2, goneOn[0]);
    }

    @Test
    public void gridSpacingWithAndWithoutEdges() {
        // The position comes from the view's tag, so the decoration can be tested without an
        // adapter or a layout pass.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return (Integer) child.getTag();
            }
        };
        // left, top, right, bottom of positions 0, 1 and 2 in two columns, spacing 20
        assertOffsets(parent, true, new int[][]{{20, 20, 10, 20}, {10, 20, 20, 20}, {20, 0, 10, 20}});
        // Without edges, the outer sides get 0 and the inner gap is still 10 plus 10. Rows after
        // the first get 20 on top and none at the bottom.
        assertOffsets(parent, false, new int[][]{{0, 0, 10, 0}, {10, 0, 0, 0}, {0, 20, 10, 0}});
    }

    private static void assertOffsets(RecyclerView parent, boolean includeEdge, int[][] expected) {
        Home3.GridSpacingItemDecoration decoration = new Home3.GridSpacingItemDecoration(2, 20, includeEdge);
        for (int position = 0; position < expected.length; position++) {
            View item = new View(parent.getContext());
            item.setTag(position);
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, item, parent, new RecyclerView.State());
            int[] e = expected[position];
            assertEquals(new Rect(e[0], e[1], e[2], e[3]), offsets);
        }
    }
}
