/*
 * Posts a notification that opens touchscreen_Firstscreen each time this receiver gets a
 * broadcast, unless the "noti" string in the "noticheck" preferences is set. When set, that one
 * notification is skipped and the flag is cleared, so the next broadcast posts again.
 */
package com.pelrino.touchscreendoctor.Methods;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelrino.touchscreendoctor.Activities.touchscreen_Firstscreen;
import com.pelrino.touchscreendoctor.R;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Instance field, so the increment only reaches later calls on this same object; a new
     * instance posts with id 100 again, replacing any notification still shown under that id.
     */
    int notificationId = 100;
    @Override
    public void onReceive(Context context, Intent intent) {
        long when = System.currentTimeMillis();

        SharedPreferences prefs = context.getSharedPreferences("noticheck", Context.MODE_PRIVATE);
        String  skipFlag = prefs.getString("noti", null);
        if (skipFlag == null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26; creating the "default" channel again on later
            // broadcasts keeps the existing channel's user settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // Build.VERSION_CODES.O=26
                NotificationChannel channel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("Channel description");
                nm.createNotificationChannel(channel);
            }
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.notification_icon);

            Intent resultIntent = new Intent(context, touchscreen_Firstscreen.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int pendingIntentFlags = 0;
            // From API 31 a PendingIntent must state its mutability; UPDATE_CURRENT with request
            // code 0 reuses one PendingIntent and refreshes its extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }
            else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            PendingIntent resultPending = PendingIntent.getActivity(context, 0, resultIntent, pendingIntentFlags);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id must match "default" created above; in the vibrate pattern the first
            // 1000 is a delay, then on and off alternate.
            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, "default")
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Detect dead pixels on screen and repair it now, click to start"))
                    .setSound(soundUri)
                    .setSmallIcon(R.mipmap.notification_icon)
                    .setLargeIcon(bm)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(resultPending)
            .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

            nm.notify(notificationId, notificationCompat.build());
            notificationId++;
        }
        else {
            // The flag skips this one notification; clear it for the next alarm
            SharedPreferences.Editor editor = prefs.edit();
            // Putting null removes the key, so the next getString returns null; commit writes
            // synchronously.
            editor.putString("noti", null);
            editor.commit();
        }
    }
}
