/*
 * Tests the first screen's notification permission prompt and the daily reminder alarm.
 * deniedOnStart launches the app, picks up the permission request the first screen made and sets
 * the rationale flag. It then delivers a denial by hand. The alarm test fires the scheduled
 * PendingIntent and inspects the notification it posts. The last test calls AlarmReceiver directly
 * with the noti preference set.
 */
package com.pelrino.touchscreendoctor.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.pelrino.touchscreendoctor.Activities.touchscreen_Firstscreen;
import com.pelrino.touchscreendoctor.AppRun;
import com.pelrino.touchscreendoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static final String PERMISSION = Manifest.permission.POST_NOTIFICATIONS;

    /**
     * Asserts the first requested permission is POST_NOTIFICATIONS. The rationale flag is set
     * before the denial arrives: false is expected to lead to a settings dialog, true to a toast.
     */
    private static touchscreen_Firstscreen deniedOnStart(boolean rationale) throws Exception {
        touchscreen_Firstscreen first = (touchscreen_Firstscreen) AppRun.launch();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(PERMISSION, request.requestedPermissions[0]);
        shadowOf(first.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, rationale);
        // Delivers the result using the request code and permissions the activity itself asked
        // with.
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        return first;
    }

    @Test
    public void grantedPermissionAsksNothing() throws Exception {
        // Granted before launch, so no request, dialog or toast is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        touchscreen_Firstscreen first = (touchscreen_Firstscreen) AppRun.launch();

        assertNull(shadowOf(first).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void deniedPermissionOffersTheSettingsPage() throws Exception {
        touchscreen_Firstscreen first = deniedOnStart(false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();

        Intent settings = shadowOf(first).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pelrino.touchscreendoctor", settings.getDataString());
    }

    @Test
    public void deniedPermissionWithRationaleShowsAToast() throws Exception {
        deniedOnStart(true);

        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void openingTheAppSchedulesOneDailyReminderThatPostsTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Launching twice must still leave one alarm scheduled.
        AppRun.launch();
        AppRun.launch();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Firing the alarm's PendingIntent reaches the receiver; the idle delivers it.
        alarm.operation.send();
        AppRun.idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification uses channel "default", has the app name as its title, and opens the
        // first screen when tapped.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(touchscreen_Firstscreen.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void reminderIsSkippedOnceWhenNotiIsSet() {
        Application app = RuntimeEnvironment.getApplication();
        // With noti set to "1", the receiver is expected to post nothing and to remove the key, so
        // only one reminder is skipped.
        app.getSharedPreferences("noticheck", Context.MODE_PRIVATE).edit().putString("noti", "1").commit();

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertNull(app.getSharedPreferences("noticheck", Context.MODE_PRIVATE).getString("noti", null));
    }
}
