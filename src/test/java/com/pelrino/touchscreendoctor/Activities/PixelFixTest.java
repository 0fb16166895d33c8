/*
 * Tests the pixel-fix path under Robolectric. The path runs from the scan option screen through a
 * countdown screen and a cell-by-cell fix screen to the done screen. Each test starts the app
 * afresh through AppRun and advances only the main looper's clock, so every timing check counts
 * looper time, not wall time. The first test follows the whole path and checks the stored fix time
 * and the points handed on. The other two cover the refusal of a second fix within 24 hours and a
 * countdown that halts while its screen is paused.
 */
package com.pelrino.touchscreendoctor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelrino.touchscreendoctor.AppRun;
import com.pelrino.touchscreendoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PixelFixTest {
    /**
     * Launches the app as the launcher does, clicks fix_pixel and returns the screen that click
     * started, after asserting it is the scan option screen.
     */
    private static Activity scanOptions() throws Exception {
        return AppRun.click(AppRun.launch(), R.id.fix_pixel, touchscreen_Scanoptionscreen.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countdownThenWalkThenRepairedPoints() throws Exception {
        Activity options = scanOptions();
        Activity countdown = AppRun.click(options, R.id.pixel_scan, touchscreen_Donotclosescreen.class);
        // One second in, the label reads 4; six more seconds (seven in all) are enough for the
        // countdown screen to finish and start the fix screen.
        AppRun.idleFor(Duration.ofSeconds(1));
        assertEquals("Start scanning in 4.....", text(countdown, R.id.label_text));
        AppRun.idleFor(Duration.ofSeconds(6));
        assertTrue(countdown.isFinishing());

        // Taken before the fix screen starts, so the last_calibrated value the fix stores must be
        // at or after it.
        long before = System.currentTimeMillis();
        Activity fix = AppRun.next(countdown, touchscreen_Pixelonebyonefixscreen.class);
        // Robolectric's 320 x 470 px screen at mdpi: 6 x 8 cells of 60 dp.
        AppRun.idleFor(Duration.ofSeconds(20));
        assertTrue(fix.isFinishing());
        assertTrue(fix.getSharedPreferences("my_pref", 0).getLong("last_calibrated", 0) >= before);

        Intent doneIntent = shadowOf(fix).getNextStartedActivity();
        List<Integer> xs = doneIntent.getIntegerArrayListExtra("pointX");
        List<Integer> ys = doneIntent.getIntegerArrayListExtra("pointY");
        // One point per cell, 6 x 8 = 48, with the same count of x and y values.
        assertEquals(48, xs.size());
        assertEquals(48, ys.size());
        // The first two centres are (30, 30) and (90, 30): half a 60 dp cell, then one cell
        // further along x. The walk therefore moves along a row before it moves down.
        assertEquals(List.of(30, 90), xs.subList(0, 2));
        assertEquals(List.of(30, 30), ys.subList(0, 2));
        // The last cell is cut by the screen's edges: the centre of what is on screen.
        assertEquals(310, (int) xs.get(47));
        assertEquals(445, (int) ys.get(47));

        // Built from the very intent the fix screen started, so the done screen reads the same
        // pointX and pointY extras.
        Activity done = Robolectric.buildActivity(touchscreen_Scandonescreen.class, doneIntent).setup().get();
        assertEquals("Number of repaired pixel : 48", text(done, R.id.tot_dead_pixel));
        // The expected texts fit points dealt in turn to three views: 16 lines each, point 0 to
        // the first, point 1 to the second, and point 47 (47 mod 3 = 2) to the third.
        assertEquals(16, text(done, R.id.dead_pixel_text_view1).split("\n").length);
        assertTrue(text(done, R.id.dead_pixel_text_view1).startsWith("( 30, 30 )\n"));
        assertTrue(text(done, R.id.dead_pixel_text_view2).startsWith("( 90, 30 )\n"));
        assertTrue(text(done, R.id.dead_pixel_text_view3).endsWith("( 310, 445 )"));
    }

    @Test
    public void aSecondFixWithin24HoursIsRefused() throws Exception {
        Activity options = scanOptions();
        // A fix one minute ago falls inside 24 hours; commit writes synchronously, so the click
        // below already sees it.
        options.getSharedPreferences("my_pref", 0).edit()
                .putLong("last_calibrated", System.currentTimeMillis() - 60_000).commit();
        // Clears intents left over from launching, so the null check below can only fail on an
        // intent started by this click.
        shadowOf(options.getApplication()).clearNextStartedActivities();

        options.findViewById(R.id.pixel_scan).performClick();

        assertNull(shadowOf(options).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Last Fixed at : "));
    }

    @Test
    public void countdownStopsWhilePausedAndGoesOnWhenResumed() throws Exception {
        Activity options = scanOptions();
        options.findViewById(R.id.pixel_scan).performClick();
        ActivityController<touchscreen_Donotclosescreen> controller = AppRun.nextController(options, touchscreen_Donotclosescreen.class);
        Activity countdown = controller.get();
        // One second in, the label reads 4, as in the first test.
        AppRun.idleFor(Duration.ofSeconds(1));

        // While paused, ten seconds of looper time leave the label at 4 and the screen unfinished.
        controller.pause();
        AppRun.idleFor(Duration.ofSeconds(10));
        assertEquals("Start scanning in 4.....", text(countdown, R.id.label_text));
        assertTrue(!countdown.isFinishing());

        controller.resume();
        // Checked straight after resume, with no time advanced by the test, the label has moved on
        // by exactly one step.
        assertEquals("Start scanning in 3.....", text(countdown, R.id.label_text));
        AppRun.idleFor(Duration.ofSeconds(1));
        assertEquals("Start scanning in 2.....", text(countdown, R.id.label_text));
    }
}
