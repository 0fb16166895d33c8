/*
 * Launches the app as the launcher does and checks three things: it runs under MyApplication,
 * opens touchscreen_Firstscreen and shows all five menu views.
 */
package com.pelrino.touchscreendoctor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelrino.touchscreendoctor.Activities.touchscreen_Firstscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsTheFirstScreenWithItsMenu() throws Exception {
        Activity activity = AppRun.launch();

        assertTrue(activity.getApplication() instanceof MyApplication);
        assertTrue(activity instanceof touchscreen_Firstscreen);
        for (int id : new int[]{R.id.check_pixel, R.id.draw_on_pixel, R.id.screen_info, R.id.fix_pixel, R.id.info_btn}) {
            // shown is false when the view is missing or not on screen, so a missing id fails
            // here.
            assertTrue(AppRun.shown(activity, id));
        }
    }
}
