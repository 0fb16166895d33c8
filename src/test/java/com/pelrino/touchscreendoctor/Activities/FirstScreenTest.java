/*
 * Exercises the first screen and the screens it opens, each reached with AppRun. The menu opens
 * four screens and sizes its layout by screen height. The info popup shares the app, rates it and
 * shows the privacy policy, closing itself on each choice. Back asks for a rating once unless the
 * user already chose Rate now, which is stored in preferences. The draw screen flashes its path,
 * and the device-info screen fills every figure in the app font, with the density bucket chosen by
 * nearest standard density.
 */
package com.pelrino.touchscreendoctor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrino.touchscreendoctor.AppRun;
import com.pelrino.touchscreendoctor.Methods.MyTextView;
import com.pelrino.touchscreendoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {
    /**
     * Store link that the share text must end with and that the rate buttons must open.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.pelrino.touchscreendoctor";

    private static touchscreen_Firstscreen launch() throws Exception {
        return (touchscreen_Firstscreen) AppRun.launch();
    }

    @Test
    public void menuOpensItsScreensWithTheStatusBarColour() throws Exception {
        touchscreen_Firstscreen first = launch();

        // Clicks each menu entry on the same first screen in turn, expecting the named screen each
        // time.
        AppRun.click(first, R.id.check_pixel, touchscreen_Selectcolorscreen.class);
        AppRun.click(first, R.id.draw_on_pixel, touchscreen_Pixeldrawscreen.class);
        AppRun.click(first, R.id.screen_info, touchscreen_Deviceinfoscreen.class);
        AppRun.click(first, R.id.fix_pixel, touchscreen_Scanoptionscreen.class);
        assertEquals(ContextCompat.getColor(first, R.color.my_statusbar_color), first.getWindow().getStatusBarColor());
        // Robolectric's default screen is 470 px high: 400 dp.
        assertEquals((int) first.dpToPx(400), first.findViewById(R.id.display_layout).getLayoutParams().height);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tallScreenGetsTheLargerMenu() throws Exception {
        touchscreen_Firstscreen first = launch();

        // 510 dp at the xxhdpi factor of 3 is 1530 px, so the taller screen gets 510 dp where the
        // default one gets 400.
        assertEquals(510 * 3, first.findViewById(R.id.display_layout).getLayoutParams().height);
    }

    @Test
    public void infoPopupSharesRatesAndShowsThePrivacyPolicy() throws Exception {
        touchscreen_Firstscreen first = launch();

        first.findViewById(R.id.info_btn).performClick();
        first.infoPopup.getContentView().findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT; its EXTRA_TEXT must name the
        // app and end with the store link.
        String shareText = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shareText.contains(first.getString(R.string.app_name)) && shareText.endsWith(STORE));
        // Picking an entry also closes the info popup, so it is reopened before each later choice.
        assertFalse(first.infoPopup.isShowing());

        first.findViewById(R.id.info_btn).performClick();
        first.infoPopup.getContentView().findViewById(R.id.rateapp).performClick();
        assertFalse(first.infoPopup.isShowing());
        Dialog rate = ShadowDialog.getLatestDialog();
        // Rate now must open the store link as the intent's data and close the dialog.
        rate.findViewById(R.id.di_rate_now).performClick();
        assertEquals(STORE, shadowOf(first).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        first.findViewById(R.id.info_btn).performClick();
        first.infoPopup.getContentView().findViewById(R.id.privacy).performClick();
        Activity privacy = AppRun.next(first, touchscreen_Privacypolicyscreen.class);
        // The privacy screen's content child is the ScrollView, and its first child holds the
        // policy text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void firstBackAsksForARatingAndALaterBackExits() throws Exception {
        touchscreen_Firstscreen first = launch();

        // The first Back shows the rate dialog instead of leaving; remind me only closes it and
        // keeps the screen.
        first.onBackPressed();
        assertTrue(first.rateDialog.isShowing());
        first.rateDialog.findViewById(R.id.di_remindme).performClick();
        assertFalse(first.rateDialog.isShowing());
        assertFalse(first.isFinishing());

        // After the dialog has been shown once, the next Back finishes the screen.
        first.onBackPressed();
        assertTrue(first.isFinishing());
    }

    @Test
    public void rateNowIsStoredAndBackThenExitsAtOnce() throws Exception {
        touchscreen_Firstscreen first = launch();
        first.onBackPressed();
        first.rateDialog.findViewById(R.id.di_rate_now).performClick();

        SharedPreferences prefs = first.getSharedPreferences("apprater", 0);
        // Rate now stores both never-show values in the apprater preferences.
        assertEquals(1, prefs.getInt("show_never", 0));
        assertTrue(prefs.getBoolean("neverShow", false));
        assertEquals(STORE, shadowOf(first).getNextStartedActivity().getDataString());

        // Next time the app opens, the first Back exits without asking.
        touchscreen_Firstscreen again = launch();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // No new dialog appears: the latest one is still the rate dialog of the first launch.
        assertTrue(ShadowDialog.getLatestDialog() == first.rateDialog);
    }

    @Test
    public void drawnPathFlashesThroughColours() throws Exception {
        touchscreen_Pixeldrawscreen draw = AppRun.click(launch(), R.id.draw_on_pixel, touchscreen_Pixeldrawscreen.class);
        touchscreen_Pixeldrawscreen.DrawView view = draw.drawView;

        long now = SystemClock.uptimeMillis();
        // A down and then a move give the path one segment from (10, 10) to (60, 80).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 80, 0));
        assertFalse(view.path.isEmpty());
        int before = view.paint.getColor();
        // One FLASH_DELAY of 100 ms lets the flash task run once and move the paint to the next
        // colour.
        AppRun.idleFor(Duration.ofMillis(touchscreen_Pixeldrawscreen.FLASH_DELAY));
        assertNotEquals(before, view.paint.getColor());
    }

    @Test
    public void screenInfoFillsEveryFigureInTheAppFont() throws Exception {
        touchscreen_Firstscreen first = launch();
        Activity info = AppRun.click(first, R.id.screen_info, touchscreen_Deviceinfoscreen.class);

        // Every device-info figure must be non-empty.
        int[] figures = {R.id.name_des, R.id.model_des, R.id.manufacturer_dec, R.id.version_des, R.id.api_des,
                R.id.kernel_version, R.id.fingerprint, R.id.size_des, R.id.width_des, R.id.height_des,
                R.id.density_des, R.id.density_bucket_des, R.id.dpi_des, R.id.xdpi_des, R.id.ydpi_des,
                R.id.physical_des, R.id.screen_res_des};
        for (int id : figures) {
            assertFalse(((TextView) info.findViewById(id)).getText().toString().isEmpty());
        }
        // Width must show in pixels with a px suffix; 320 is the default Robolectric screen width.
        assertEquals("320 px", ((TextView) info.findViewById(R.id.width_des)).getText().toString());
        // The version line must end with a closing parenthesis.
        assertTrue(((TextView) info.findViewById(R.id.version_des)).getText().toString().endsWith(")"));
        MyTextView name = info.findViewById(R.id.name_des);
        ShadowLegacyTypeface font = Shadow.extract(name.getTypeface());
        // The name field is a MyTextView, and its typeface must report the a.TTF family as
        // Robolectric records it.
        assertEquals("a.TTF", font.getFontDescription().getFamilyName());

        AppRun.click(info, R.id.close_btn, touchscreen_Firstscreen.class);
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void densityBetweenStandardFactorsGetsTheNearestBucket() throws Exception {
        Activity info = AppRun.click(launch(), R.id.screen_info, touchscreen_Deviceinfoscreen.class);
        // 420 dpi falls between 320 (XHDPI) and 480 (XXHDPI) and is nearer 480, 60 away against
        // 100, so XXHDPI is expected.
        assertEquals("XXHDPI", ((TextView) info.findViewById(R.id.density_bucket_des)).getText().toString());
    }
}
