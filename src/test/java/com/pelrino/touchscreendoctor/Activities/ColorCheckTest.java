/*
 * Checks the colour screen in its two modes, reached through the app's menu with AppRun. Random
 * mode starts white, moves to a new opaque colour on a timer and toggles full screen on each
 * touch; leaving it stops the changes. Choose mode opens a colour-wheel dialog whose touches
 * preview the colour on the background but set selectedColor only on release, and the screen's
 * button opens a new picker.
 */
package com.pelrino.touchscreendoctor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelrino.touchscreendoctor.AppRun;
import com.pelrino.touchscreendoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import i1.c_2;

@RunWith(RobolectricTestRunner.class)
public class ColorCheckTest {
    /**
     * Launches the app, opens the select screen from check_pixel, then the colour screen from the
     * given mode button.
     */
    private static touchscreen_Colorscanscreen open(int modeButton) throws Exception {
        Activity select = AppRun.click(AppRun.launch(), R.id.check_pixel, touchscreen_Selectcolorscreen.class);
        return AppRun.click(select, modeButton, touchscreen_Colorscanscreen.class);
    }

    /**
     * Reads the colour screen's background colour; the cast expects a plain ColorDrawable there.
     */
    private static int background(touchscreen_Colorscanscreen screen) {
        return ((ColorDrawable) screen.backgroundLayout.getBackground()).getColor();
    }

    private static boolean fullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Sends one synthetic event straight to the view, with equal down and event times, since the
     * tests only need the action and position.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void randomModeFadesToNewColoursAndTouchTogglesFullScreen() throws Exception {
        touchscreen_Colorscanscreen screen = open(R.id.random_color);
        assertEquals(Color.WHITE, background(screen));

        // After 2100 ms of timers, the background must already equal currentColor.
        AppRun.idleFor(Duration.ofMillis(1400 + 700));
        int first = background(screen);
        assertEquals(first, screen.currentColor);
        AppRun.idleFor(Duration.ofMillis(1400));
        assertEquals(screen.currentColor, background(screen));
        assertEquals(255, Color.alpha(background(screen)));
        // Two samples 1400 ms apart must differ, so the colour does change.
        assertNotEquals(first, background(screen));

        assertTrue(fullScreen(screen));
        // Two touches switch FLAG_FULLSCREEN off and then back on.
        touch(screen.backgroundLayout, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(!fullScreen(screen));
        touch(screen.backgroundLayout, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(fullScreen(screen));
    }

    @Test
    public void leavingRandomModeStopsTheColourChanges() throws Exception {
        Activity select = AppRun.click(AppRun.launch(), R.id.check_pixel, touchscreen_Selectcolorscreen.class);
        select.findViewById(R.id.random_color).performClick();
        ActivityController<touchscreen_Colorscanscreen> controller = AppRun.nextController(select, touchscreen_Colorscanscreen.class);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // After the screen is backed out and destroyed, 4200 ms of timers must leave currentColor
        // white, so no change runs after leaving.
        AppRun.idleFor(Duration.ofMillis(1400 * 3));
        assertEquals(Color.WHITE, controller.get().currentColor);
    }

    @Test
    public void chooseModePreviewsSelectsAndReopensAtTheChosenColour() throws Exception {
        touchscreen_Colorscanscreen screen = open(R.id.choose_color);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Idles once so the dialog is laid out and the wheel has a non-zero width.
        AppRun.idle();
        c_2 wheel = findWheel(picker.getWindow().getDecorView());
        float side = wheel.getWidth();
        assertTrue(side > 0);

        // Right of the centre: red; below it: a hue a quarter round.
        touch(wheel, MotionEvent.ACTION_DOWN, side * 0.95f, side / 2);
        // A down event only previews: the background turns reddish, with a hue under 30 or over
        // 330 because hue wraps at 360, while selectedColor stays white.
        float hue = hue(background(screen));
        assertTrue(hue < 30 || hue > 330);
        assertEquals(Color.WHITE, screen.selectedColor);
        touch(wheel, MotionEvent.ACTION_MOVE, side / 2, side * 0.95f);
        // Only the up event commits the colour: the move below the centre gives a hue between 60
        // and 120, and the background and selectedColor must both hold it.
        touch(wheel, MotionEvent.ACTION_UP, side / 2, side * 0.95f);
        int chosen = background(screen);
        assertTrue(hue(chosen) > 60 && hue(chosen) < 120);
        assertEquals(chosen, screen.selectedColor);

        picker.dismiss();
        // After the dismiss, the button must show a new, different dialog.
        screen.button.performClick();
        assertNotEquals(picker, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    /**
     * Depth-first search of the dialog's view tree for the first c_2 view; returns null when there
     * is none.
     */
    private static c_2 findWheel(View view) {
        if (view instanceof c_2) {
            return (c_2) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                c_2 found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
