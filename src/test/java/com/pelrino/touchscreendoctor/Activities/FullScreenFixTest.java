/*
 * Covers the full-screen fix flow: the scan screen, where a seek bar picks minutes that persist in
 * MySharedPref, and the fix screen it opens, which times itself by those minutes. The tests check
 * the label text, the stored value across pause and across visits, the minimum of one minute, the
 * area run's crop image, the timed finish with its toast, the Back dialog, and a run on a device
 * without OpenGL ES 2, which shows a toast and still finishes.
 */
package com.pelrino.touchscreendoctor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrino.touchscreendoctor.AppRun;
import com.pelrino.touchscreendoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullScreenFixTest {
    /**
     * Goes from the first screen through the fix-pixel options to the full-screen scan screen and
     * returns its controller, so tests can drive its lifecycle.
     */
    private static ActivityController<touchscreen_Scanfullscreen> scanFull() throws Exception {
        Activity options = AppRun.click(AppRun.launch(), R.id.fix_pixel, touchscreen_Scanoptionscreen.class);
        options.findViewById(R.id.full_screen_scan).performClick();
        return AppRun.nextController(options, touchscreen_Scanfullscreen.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenMinutesAreKeptAndTheAreaRunFinishesAfterThem() throws Exception {
        ActivityController<touchscreen_Scanfullscreen> controller = scanFull();
        touchscreen_Scanfullscreen scan = controller.get();
        scan.findViewById(R.id.layout_clock).performClick();
        // The clock layout opens the frameLayout panel, and the clock button closes it.
        assertTrue(AppRun.shown(scan, R.id.frameLayout));
        ((SeekBar) scan.findViewById(R.id.seekTime)).setProgress(2);
        // While the panel is in use, the label has a trailing space; the text reloaded after
        // resume has none.
        assertEquals("2 min ", text(scan, R.id.texttime));
        scan.findViewById(R.id.clock).performClick();
        assertFalse(AppRun.shown(scan, R.id.frameLayout));

        // Pausing and resuming must store the minutes under the number key and reload the label
        // from that value.
        controller.pause().resume();
        assertEquals(2, scan.getSharedPreferences("MySharedPref", 0).getInt("number", 0));
        assertEquals("2 min", text(scan, R.id.texttime));

        // The area button must start the fix screen with a toast naming the minutes and a visible
        // crop image as wide as the display.
        touchscreen_FIxfullscreen fix = AppRun.click(scan, R.id.areabtn, touchscreen_FIxfullscreen.class);
        assertEquals("2 minute selected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fix.cropView.getVisibility());
        BitmapDrawable image = (BitmapDrawable) fix.cropView.getDrawable();
        assertEquals(fix.getResources().getDisplayMetrics().widthPixels, image.getBitmap().getWidth());

        // Two minutes is 120 s: at 119 s the screen is still running, and one second later it must
        // have finished with the completion toast.
        AppRun.idleFor(Duration.ofSeconds(119));
        assertFalse(fix.isFinishing());
        AppRun.idleFor(Duration.ofSeconds(1));
        assertTrue(fix.isFinishing());
        assertEquals(" Scanning completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksAndNoStaysWhileYesLeavesWithoutTheTimedFinish() throws Exception {
        touchscreen_Scanfullscreen scan = scanFull().get();
        touchscreen_FIxfullscreen fix = AppRun.click(scan, R.id.fullbtn, touchscreen_FIxfullscreen.class);
        assertEquals("1 minute selected", ShadowToast.getTextOfLatestToast());
        // The full button must leave the crop view hidden.
        assertEquals(View.GONE, fix.cropView.getVisibility());

        fix.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No must close the dialog and leave the screen running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(fix.isFinishing());

        fix.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(fix.isFinishing());
        // After Yes, two more minutes must bring no completion toast; the latest toast is still
        // the start one.
        AppRun.idleFor(Duration.ofMinutes(2));
        assertEquals("1 minute selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void durationDraggedToZeroStartsTheRunWithOneMinute() throws Exception {
        touchscreen_Scanfullscreen scan = scanFull().get();
        scan.findViewById(R.id.clock).performClick();
        ((SeekBar) scan.findViewById(R.id.seekTime)).setProgress(3);
        ((SeekBar) scan.findViewById(R.id.seekTime)).setProgress(0);
        // Dragging to 3 and then to 0 must show 1 minute, not 0.
        assertEquals("1 min ", text(scan, R.id.texttime));

        scan.findViewById(R.id.fullbtn).performClick();

        // The minutes travel as a string extra named time, and a 0 position sends 1.
        assertEquals("1", shadowOf(scan).getNextStartedActivity().getStringExtra("time"));
    }

    @Test
    public void minutesStoredOnAnEarlierVisitAreSentWithoutOpeningThePanel() throws Exception {
        ActivityController<touchscreen_Scanfullscreen> earlier = scanFull();
        earlier.get().findViewById(R.id.clock).performClick();
        ((SeekBar) earlier.get().findViewById(R.id.seekTime)).setProgress(3);
        // The earlier visit is destroyed, so its choice of 3 must come back from storage on the
        // next visit.
        earlier.pause().stop().destroy();

        touchscreen_Scanfullscreen scan = scanFull().get();
        assertEquals("3 min", text(scan, R.id.texttime));
        // Clicking the full-screen layout without opening the panel must still send the stored 3.
        scan.findViewById(R.id.layout_full_screen).performClick();
        assertEquals("3", shadowOf(scan).getNextStartedActivity().getStringExtra("time"));
    }

    /** A device without OpenGL ES 2. */
    @Implements(GLSurfaceView.class)
    public static class ShadowNoGles2 extends ShadowGLSurfaceView {
        /**
         * Replaces setEGLContextClientVersion so every version fails, as on a device without
         * OpenGL ES 2.
         */
        @Implementation
        protected void setEGLContextClientVersion(int version) {
            throw new IllegalArgumentException("OpenGL ES " + version + " is not supported");
        }
    }

    @Test
    @Config(shadows = ShadowNoGles2.class)
    public void withoutGlTheRunIsToldUnsupportedAndStillFinishesAfterItsMinutes() throws Exception {
        touchscreen_FIxfullscreen fix = AppRun.click(scanFull().get(), R.id.fullbtn, touchscreen_FIxfullscreen.class);
        // The fix screen must survive the failure and show the unsupported toast.
        assertTrue(ShadowToast.showedToast("Your device not supported to use this option"));

        // The default of one minute must still end the run.
        AppRun.idleFor(Duration.ofMinutes(1));
        assertTrue(fix.isFinishing());
    }
}
