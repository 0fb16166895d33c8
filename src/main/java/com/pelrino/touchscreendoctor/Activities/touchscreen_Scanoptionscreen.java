/*
 * Offers two scans. The pixel scan opens touchscreen_Donotclosescreen only if no "last_calibrated"
 * time is stored in the "my_pref" preferences or more than 24 hours have passed since it;
 * otherwise it shows a dialog with the stored time. The full-screen scan always opens
 * touchscreen_Scanfullscreen. onCreate adds and loads a banner ad. Back finishes this screen and
 * opens touchscreen_Firstscreen, while the close button opens it without finishing.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelrino.touchscreendoctor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;

public class touchscreen_Scanoptionscreen extends androidx.appcompat.app.AppCompatActivity {
    ImageView pixelScanButton,fullScreenScanButton,closeButton;
    SharedPreferences prefs;
    AlertDialog myalertDialog;
    // banner ad
    private FrameLayout adContainer;
    private AdView bannerAd;
    //time format
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mma");
    //banner ad
    private AdSize getAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this ,adWidth);

    }
    /**
     * Used as the dialog's OK action, where cancel closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();

    }
    private void checkCalibrationAndStart(View  view) {
        // A missing key returns the default 0, which counts as never fixed. The limit works out to
        // 86,400,000 ms, which fits in an int. Example: a time stored at 10:00 and a tap at 09:00
        // the next day gives 23 hours, which is not more than the limit, so the dialog is shown.
        long last_calibrated_time = prefs.getLong("last_calibrated", 0);
        // a fix can only be run once every 24 hours
        if (last_calibrated_time == 0 || System.currentTimeMillis() - last_calibrated_time > (1000 * 60 * 60 * 24)){
            Intent intent = new Intent(touchscreen_Scanoptionscreen.this, touchscreen_Donotclosescreen.class);
            startActivity(intent);
        }
        else {
            long lastTime = prefs.getLong("last_calibrated", 0);

            String date = lastTime != 0 ? dateFormat.format(lastTime) : "";


            // Html.fromHtml turns the <b> and <br /> tags into bold text and blank lines in the
            // dialog message.
            String spn_last_calibrated = "<b>Last Fixed at : " + date + "</b> ";
            android.content.DialogInterface.OnClickListener okClicked = (dialog, which) -> dismissDialog(dialog, which);
            // Each blocked tap builds and shows a new dialog, and the field keeps only the latest
            // one.
            myalertDialog = new AlertDialog.Builder(touchscreen_Scanoptionscreen.this)
                    .setTitle("Already Fixed")
                    .setMessage(Html.fromHtml("You have already repaired dead pixel of your phone . You can use it again after 24 hr, thank you for using this application." + "<br />" + "<br />" + spn_last_calibrated))
                    .setPositiveButton("ok", okClicked)
                    .create();
            myalertDialog.show();

        }

    }
    private void startFullScreenScan(View  view) {
        // No time check applies here, unlike the pixel scan.
        startActivity(new Intent(touchscreen_Scanoptionscreen.this, touchscreen_Scanfullscreen.class));
    }
    /**
     * bannerAd must already exist. onCreate creates it and adds it to the container before calling
     * this.
     */
    private  void loadBannerAd(){
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        finish();
        // finish comes first, so this screen is not left under touchscreen_Firstscreen. The close
        // button below skips it.
        startActivity(new Intent(touchscreen_Scanoptionscreen.this, touchscreen_Firstscreen.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_scanoption);
        // banner ads
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner));
        adContainer.addView(bannerAd);
        // load the adaptive banner ad
        loadBannerAd();
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

        prefs = getSharedPreferences("my_pref", MODE_PRIVATE);
        pixelScanButton = findViewById(R.id.pixel_scan);
        pixelScanButton.setOnClickListener(view -> {
            checkCalibrationAndStart(view);
        });
        fullScreenScanButton = findViewById(R.id.full_screen_scan);

        fullScreenScanButton.setOnClickListener(view -> {
            startFullScreenScan(view);
        });

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(touchscreen_Scanoptionscreen.this, touchscreen_Firstscreen.class));
            }
        });


    }
}
