/*
 * Home screen: five image buttons open other activities, an info button opens a popup with share,
 * rate and privacy entries, and a native ad is loaded into a placeholder at start. Back combines a
 * rate prompt with exit. The first press calls checkRatingPrompt, which reads the "apprater"
 * preferences and either shows the rate dialog or exits. Any later press exits with finishAffinity
 * and sets the static exitApp. The preferences that onRateNowClick writes are what
 * checkRatingPrompt reads on later first presses. onCreate also schedules a daily repeating alarm
 * to AlarmReceiver, asks for notification permission on API 33 and up, and sizes the display panel
 * from the screen height.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelrino.touchscreendoctor.Methods.AlarmReceiver;
import com.pelrino.touchscreendoctor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;

import permissions.PermissionHelper;

public class touchscreen_Firstscreen extends AppCompatActivity {
    /**
     * Set true on both exit paths just before finishAffinity. Nothing in this class resets it.
     */
    public static boolean exitApp;
    ImageView screenInfoBtn;
    ImageView fixPixelBtn;
    ImageView drawPixelBtn;
    ImageView infoBtn;
    /**
     * A new popup is made on each info tap. The popup item handlers dismiss whichever one is
     * current.
     */
    PopupWindow infoPopup;
    ImageView checkPixelBtn;
    LinearLayout displayLayout;

    /**
     * The rate dialog opened from Back. onRateClick uses its own local dialog instead.
     */
    Dialog rateDialog;
    ImageView remindMeView;
    ImageView rateNowView;
    /**
     * Copy of the stored "show_never" count, loaded by checkRatingPrompt and raised by
     * onRateNowClick.
     */
    int neverShowCount;
    /**
     * Loaded from "show_rate". No method in this class writes that key, so it keeps its stored
     * value, 0 when absent.
     */
    int rateShowCount;
    boolean neverShow = false;


    /**
     * Never reset, so after the first Back every later Back exits.
     */
    boolean backPressedOnce = false;
    LinearLayout nativeExitLayout;
    /**
     * The ad currently on screen. It is destroyed when replaced and in onDestroy.
     */
    private NativeAd nativeAd;

    /**
     * Not cancelable, so only its two buttons close it. dimAmount 0.8 darkens the screen behind
     * it.
     */
    private void showRateDialog() {
        rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(false);
        rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rateDialog.setContentView(R.layout.dialograteus);
        remindMeView = rateDialog.findViewById(R.id.di_remindme);
        rateNowView = rateDialog.findViewById(R.id.di_rate_now);


        remindMeView.setOnClickListener(view ->onRemindMeClick(view));

        rateNowView.setOnClickListener(view -> onRateNowClick(view));


        final WindowManager.LayoutParams windowLayoutParams = rateDialog.getWindow().getAttributes();
        windowLayoutParams.dimAmount = 0.8f;
        rateDialog.getWindow().setAttributes(windowLayoutParams);
        rateDialog.show();

    }

    /**
     * Height the app cannot use, real minus usable display height, clamped at 0. For example, 2400
     * - 2280 = 120 px.
     */
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return Math.max(realHeight - usableHeight, 0);

    }
/*for dialog*/
    private void onRemindMeClick(View view) {
        // Stores nothing, so the prompt appears again on the first Back of a later run.
        rateDialog.dismiss();
    }

    /**
     * neverShowCount holds the value checkRatingPrompt loaded, because that method is the only
     * caller of showRateDialog. The first tap stores 1 and sets neverShow. After that,
     * checkRatingPrompt exits the app instead of showing the dialog.
     */
    private void onRateNowClick(View view) {
        neverShowCount = neverShowCount + 1;
        String PREFS_NAME = "apprater";
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        editor.putInt("show_never", neverShowCount);
        if (neverShowCount == 1) {
            editor.putBoolean("neverShow", true);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next checkRatingPrompt sees the new values.
        editor.apply();
        openPlayStore();

        rateDialog.dismiss();

    }




/*popup window item click*/


    private void onShareClick(View view) {
        // Sends plain text through a chooser. The text holds the app name and the store page for
        // this package.
        Intent share_intent = new Intent("android.intent.action.SEND");
        share_intent.setType("text/plain");
        share_intent.putExtra(Intent.EXTRA_TEXT, "Detect dead pixels on screen and repair it now using this awesome application " + getResources().getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share_intent, "Share using"));
        infoPopup.dismiss();
    }

    /**
     * Opens the store page for this package and closes the dialog it was given.
     */
    private void onRatePlayStoreClick(Dialog rateDialog, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        rateDialog.dismiss();

    }

    /**
     * Rate entry from the info popup. It reuses the rate layout with "remind me" hidden, stays
     * cancelable, and unlike onRateNowClick writes no preferences.
     */
    private void onRateClick(View view) {

        infoPopup.dismiss();
        Dialog rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rateDialog.setContentView(R.layout.dialograteus);
        ImageView remindMeView = rateDialog.findViewById(R.id.di_remindme);
        remindMeView.setVisibility(View.GONE);
        ImageView rateNowView = rateDialog.findViewById(R.id.di_rate_now);

        rateNowView.setOnClickListener(v -> onRatePlayStoreClick(rateDialog,v));

        rateDialog.show();
    }

    private void onPrivacyClick(View view) {
        infoPopup.dismiss();
        startActivity(new Intent(this, touchscreen_Privacypolicyscreen.class));
    }
    /*information on click*/

    private void onInfoClick(View view) {
        // Focusable and touchable outside, so a tap outside or Back closes it. It opens 20 px
        // below the tapped view.
        infoPopup = new PopupWindow(this);
        infoPopup.setBackgroundDrawable(new BitmapDrawable());
        @SuppressLint("InflateParams") View layout = getLayoutInflater().inflate(R.layout.window_privacy, null);
        infoPopup.setContentView(layout);

        LinearLayout shareapp = layout.findViewById(R.id.shareapp);
        LinearLayout rateapp = layout.findViewById(R.id.rateapp);
        LinearLayout privacy = layout.findViewById(R.id.privacy);

        shareapp.setOnClickListener(v -> onShareClick(v));

        rateapp.setOnClickListener(v -> onRateClick(v));


        privacy.setOnClickListener(v -> onPrivacyClick(v));


        infoPopup.setFocusable(true);
        infoPopup.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoPopup.setOutsideTouchable(true);
        infoPopup.showAsDropDown(view, 0, 20);
    }

    /*for main page */

    /*for check the dead pixel*/

    private void onCheckPixelClick(View view) {
        startActivity(new Intent(this, touchscreen_Selectcolorscreen.class));

    }
    /*for manually draw on dead pixel*/

    private void onDrawPixelClick(View view) {
        startActivity(new Intent(this, touchscreen_Pixeldrawscreen.class));
    }
/*for screen information*/

    private void onScreenInfoClick(View view) {
        startActivity(new Intent(this, touchscreen_Deviceinfoscreen.class));
    }


    /*for detect dead pixel*/

    private void onFixPixelClick(View view) {
        startActivity(new Intent(this, touchscreen_Scanoptionscreen.class));
    }


    /**
     * Hides nativeExitLayout when an ad arrives. An ad that arrives while the activity is going
     * away is destroyed and never shown. Otherwise any previously held ad is destroyed before it is
     * replaced, so the field holds at most one ad.
     */
    private void showNativeAd(NativeAd nativeAd) {
        nativeExitLayout.setVisibility(View.GONE);

        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // Inflated without a parent; it is attached to the placeholder below, after any earlier ad
        // view is removed.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        populateAdView(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }

    /**
     * First tells the NativeAdView which child plays each asset role, then fills them. A missing
     * body, call to action, price, store, rating or advertiser becomes INVISIBLE and keeps its
     * space. A missing icon becomes GONE.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());


        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the ad last, after every asset view is assigned and filled.
        adView.setNativeAd(nativeAd);

    }

    private void loadNativeAd() {

        // The ad unit id comes from the native_id string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_id));

        // Each loaded ad goes to showNativeAd.
        builder.forNativeAd(this::showNativeAd);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure, nativeExitLayout stays visible, since only showNativeAd hides it.
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /*Rating prompt*/
    public void checkRatingPrompt() {
        String PREFS_NAME = "apprater";
        SharedPreferences prefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        neverShowCount = prefs.getInt("show_never", 0);
        rateShowCount = prefs.getInt("show_rate", 0);
        neverShow = prefs.getBoolean("neverShow", false);
        if (!neverShow) {
            if (neverShowCount < 1 || rateShowCount < 2) {
                showRateDialog();
            }
        } else {
            exitApp = true;
            finishAffinity();
        }
    }

    /**
     * When the system would show a rationale (denied earlier, not permanently), only a toast is
     * shown. Otherwise a non-cancelable dialog offers this app's details page in system settings.
     */
    public void showPermissionDenied(String permission){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)){
            Toast.makeText(this, "Please allow the permission", Toast.LENGTH_SHORT).show();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage("Please allow the permission or you can't use this application")
                    .setPositiveButton("Open settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Uri packageUri = Uri.fromParts("package",
                                    getApplicationContext().getPackageName(), null);
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings
                                    .ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(packageUri);
                            // Opens the settings page as a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 103);
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();


        }
    }

    /**
     * Converts dp to px through densityDpi/160. For example, 510 dp at 480 dpi gives 510 × 3 =
     * 1530 px.
     */
    public float dpToPx(float valueInDp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return valueInDp * (metrics.densityDpi / 160f);
    }

    /**
     * Reports whether a database file with the given name exists under the app's database path.
     */
    public boolean hasDatabaseFile() {
        File databaseFile = getDatabasePath("your file name");
        return databaseFile.exists();
    }


    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            exitApp = true;
            finishAffinity();
        } else {
            backPressedOnce = true;
            checkRatingPrompt();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_first);

        // Shown until an ad arrives.
        nativeExitLayout =  findViewById(R.id.tv_nativeexit);
        loadNativeAd();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window window = getWindow();
        // Removing translucency and drawing the bar backgrounds lets setStatusBarColor take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        }

        hasDatabaseFile();

        // Daily reminder through AlarmReceiver; FLAG_UPDATE_CURRENT replaces the previous alarm.
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        // On API 33 and up, asks for notification permission. The denial path runs only when
        // POST_NOTIFICATIONS is among the denied permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.request(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(boolean allGranted, int requestCode, ArrayList<String> grantedPermission, ArrayList<String> deniedPermission) {
                    if (!allGranted) {
                        if (deniedPermission.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                            showPermissionDenied(Manifest.permission.POST_NOTIFICATIONS);
                        }
                    }
                }
            });
        }


      /*Initialization*/
        infoBtn = (ImageView)  findViewById(R.id.info_btn);
        // Each button's handler opens one screen. The info button opens the popup instead.
        infoBtn.setOnClickListener(v -> onInfoClick(v));

        checkPixelBtn = (ImageView)  findViewById(R.id.check_pixel);
        checkPixelBtn.setOnClickListener(v -> onCheckPixelClick(v));


        drawPixelBtn = (ImageView)  findViewById(R.id.draw_on_pixel);
        drawPixelBtn.setOnClickListener(v -> onDrawPixelClick(v));


        screenInfoBtn = (ImageView)  findViewById(R.id.screen_info);
        screenInfoBtn.setOnClickListener(v -> onScreenInfoClick(v));


        fixPixelBtn = (ImageView)  findViewById(R.id.fix_pixel);
        fixPixelBtn.setOnClickListener(v -> onFixPixelClick(v));



        // Uses usable height plus navigation bar height, which is the physical panel height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int currentScreenHeight = displayMetrics.heightPixels + getNavigationBarHeight();

        displayLayout = (LinearLayout) findViewById(R.id.display_layout);

        // Worked cases: 2400 or 1600 give 510 dp, while 1280 and exactly 1920 fall to 400 dp,
        // because neither the greater nor the less test matches 1920.
        if (currentScreenHeight > 1920) {
            displayLayout.getLayoutParams().height = (int) dpToPx(510);
            displayLayout.requestLayout();
        } else if (currentScreenHeight < 1920) {
            if (currentScreenHeight > 1280) {
                displayLayout.getLayoutParams().height = (int) dpToPx(510);
                displayLayout.requestLayout();
            } else {

                displayLayout.getLayoutParams().height = (int) dpToPx(400);
                displayLayout.requestLayout();

            }
        } else {
            displayLayout.getLayoutParams().height = (int) dpToPx(400);
            displayLayout.requestLayout();
        }


    }

    @Override
    protected void onDestroy() {
        // The held ad is destroyed, as showNativeAd does with ads it discards, before teardown.
        if (nativeAd != null) {
            // Destroyed before the activity's own teardown in super.onDestroy.
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that PermissionHelper can call back the handler registered in onCreate.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public void openPlayStore() {
        // Same store page as onRatePlayStoreClick, used by the "Rate now" button.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

    }


}
