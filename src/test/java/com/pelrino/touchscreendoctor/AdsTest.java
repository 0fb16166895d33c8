/*
 * Tests the app's ads on several screens. App-open ads are checked through the log lines under the
 * AppOpenManager tag and the static isShowingAd flag. The native ad is checked in the first
 * screen's placeholder, each screen's interstitial through its private interstitialAd field, and
 * each banner's unit id and width. Ad callbacks are posted to the main looper, so the tests idle
 * the looper before they assert. ShadowLog is cleared between steps, so each check sees only the
 * lines logged since the last clear.
 */
package com.pelrino.touchscreendoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelrino.touchscreendoctor.Activities.touchscreen_Deviceinfoscreen;
import com.pelrino.touchscreendoctor.Activities.touchscreen_Scandonescreen;
import com.pelrino.touchscreendoctor.Activities.touchscreen_Scanfullscreen;
import com.pelrino.touchscreendoctor.Activities.touchscreen_Scanoptionscreen;
import com.pelrino.touchscreendoctor.Activities.touchscreen_Selectcolorscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Returns the messages logged under AppOpenManager in the order they were logged; the list is
     * empty if nothing was logged since the last ShadowLog.clear().
     */
    private static List<String> appOpenLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Sends the app to the background and back, as the Home key and the launcher would. */
    private static void backgroundAndReturn(ActivityController<? extends Activity> controller, Duration away) {
        // Follows the lifecycle order of leaving and coming back: pause then stop, restart then
        // resume. The final idle runs the ad callbacks this posts.
        controller.pause().stop();
        AppRun.idleFor(away);
        controller.restart().resume();
        AppRun.idle();
    }

    @Test
    public void appOpenAdLoadsOnFirstForegroundThenShowsAndLoadsTheNext() throws Exception {
        ActivityController<? extends Activity> controller = AppRun.launcher();
        // On first launch no ad is held yet, so the manager logs that it cannot show one before
        // onStart.
        assertEquals(List.of("Can not show ad.", "onStart"), appOpenLog());
        ShadowLog.clear();

        controller.pause().stop();
        AppRun.idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        // Showed arrives first, dismissed after it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(AppOpenManager.isShowingAd);
        AppRun.idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertEquals(List.of("Will show ad.", "onStart"), appOpenLog());
        ShadowLog.clear();

        // The dismissal loaded the next ad, shown on the next foreground.
        backgroundAndReturn(controller, Duration.ofSeconds(1));
        // Expects the same two lines as the first return.
        assertEquals(List.of("Will show ad.", "onStart"), appOpenLog());
    }

    @Test
    public void appOpenAdHeldOverFourHoursCountsAsAbsent() throws Exception {
        ActivityController<? extends Activity> controller = AppRun.launcher();
        // The held ad was loaded 4 hours and a minute ago.
        Object manager = field(controller.get().getApplication(), MyApplication.class, "appOpenManager");
        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Worked: 4 h is 14,400,000 ms, plus 60,000 ms, so loadTime is now minus 14,460,000 ms.
        loadTime.setLong(manager, System.currentTimeMillis() - Duration.ofHours(4).plusMinutes(1).toMillis());
        ShadowLog.clear();

        backgroundAndReturn(controller, Duration.ofSeconds(1));

        assertEquals(List.of("Can not show ad.", "onStart"), appOpenLog());
    }

    @Test
    public void nativeAdFillsTheFirstScreen() throws Exception {
        Activity first = AppRun.launch();

        FrameLayout placeholder = first.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
        // The headline carries the native unit id; the body is expected invisible and the icon
        // gone.
        assertEquals("Ad: " + first.getString(R.string.native_id), ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_nativeexit).getVisibility());
    }

    /** The done screen of a pixel fix that repaired nothing. */
    private static Activity scanDone() {
        // Empty point lists, so the done screen reports zero repaired points; it is built
        // directly, skipping the fix walk.
        Intent done = new Intent().putExtra("pointX", new ArrayList<Integer>()).putExtra("pointY", new ArrayList<Integer>());
        return Robolectric.buildActivity(touchscreen_Scandonescreen.class, done).setup().get();
    }

    /**
     * getDeclaredField looks only at the given class, not its superclasses, so owner must be the
     * class that declares the field.
     */
    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static Object interstitialOf(Activity activity) throws Exception {
        return field(activity, activity.getClass(), "interstitialAd");
    }

    @Test
    public void interstitialsLoadAndShowOnLeaving() throws Exception {
        Activity first = AppRun.launch();
        Activity selectColor = AppRun.click(first, R.id.check_pixel, touchscreen_Selectcolorscreen.class);
        Activity options = AppRun.click(first, R.id.fix_pixel, touchscreen_Scanoptionscreen.class);
        Activity scanFull = AppRun.click(options, R.id.full_screen_scan, touchscreen_Scanfullscreen.class);
        Activity scanDone = scanDone();
        // Lets the posted interstitial loads finish before the fields are checked.
        AppRun.idle();

        // Each screen must hold a loaded interstitial. Leaving it, by the OK button on the done
        // screen or by back elsewhere, must clear the field and finish the screen.
        for (Activity activity : new Activity[]{selectColor, scanFull, scanDone}) {
            assertTrue(interstitialOf(activity) != null);
            if (activity == scanDone) {
                activity.findViewById(R.id.okbtn).performClick();
            } else {
                activity.onBackPressed();
            }
            AppRun.idle();
            assertNull(interstitialOf(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void bannersUseTheBannerIdAndTheScreenWidth() throws Exception {
        Activity first = AppRun.launch();
        Activity options = AppRun.click(first, R.id.fix_pixel, touchscreen_Scanoptionscreen.class);
        Activity[] screens = {
                AppRun.click(first, R.id.screen_info, touchscreen_Deviceinfoscreen.class),
                options,
                AppRun.click(options, R.id.full_screen_scan, touchscreen_Scanfullscreen.class),
                scanDone(),
                AppRun.click(first, R.id.check_pixel, touchscreen_Selectcolorscreen.class)};
        // Screen width in dp, truncated: for example 320 px at density 1.0 gives 320.
        int widthDp = (int) (first.getResources().getDisplayMetrics().widthPixels / first.getResources().getDisplayMetrics().density);

        for (Activity screen : screens) {
            // Expects the banner to be the first child of ad_view_container, sized to the full
            // screen width.
            AdView banner = (AdView) ((FrameLayout) screen.findViewById(R.id.ad_view_container)).getChildAt(0);
            assertEquals(screen.getString(R.string.banner), banner.getAdUnitId());
            assertEquals(widthDp, banner.getAdSize().getWidth());
        }
    }
}
