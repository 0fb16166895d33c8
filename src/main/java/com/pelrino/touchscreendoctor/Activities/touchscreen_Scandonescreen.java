/*
 * Shows the result of a repair run. It reads the X and Y coordinates passed in the "pointX" and
 * "pointY" intent extras, prints how many there are, and spreads the points as "( x, y )" lines
 * over three text views in turn. onCreate adds a banner ad to the ad container and starts loading
 * an interstitial. The interstitial is shown only when OK is tapped, and only if it has loaded by
 * then. Back and close both finish this screen and open the scan option screen.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelrino.touchscreendoctor.Methods.MyTextView;
import com.pelrino.touchscreendoctor.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class touchscreen_Scandonescreen extends androidx.appcompat.app.AppCompatActivity {

    MyTextView deadPixelText1,deadPixelText2,deadPixelText3;
    ImageView okButton,closeButton;
    /**
     * onCreate replaces both lists with the lists from the intent. The two lists are read by the
     * same index, so entry i of each forms one point, and the Y list must be at least as long as
     * the X list.
     */
    List<Integer> pointXList = new ArrayList<>();
    List<Integer> pointYList = new ArrayList<>();
    /**
     * Picks the text view that gets the next point. Inside the loop in onCreate it cycles 1, 2, 3
     * and back to 1.
     */
    int pageIndex = 1;
    // banner ad
    private FrameLayout adContainer;
    private AdView bannerAd;
    //fullscreen ad
    private InterstitialAd interstitialAd;
    //banner ad size
    private AdSize getAdSize(){
        // Converts the screen width from pixels to density-independent units for the adaptive
        // banner. For example, 1080 px at density 2.75 gives 392.7, which the cast truncates to
        // 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this ,adWidth);

    }

    //full screenad
    void loadInterstitialAd(){
        // Loading is asynchronous. interstitialAd stays null until onAdLoaded runs and is set back
        // to null if loading fails, so showInterstitialAd can test it for null.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    void showInterstitialAd(){
        // Does nothing if no ad has loaded yet. Once an ad has been shown, the callback clears the
        // field, and nothing in this class loads another, so later calls show nothing.
        if (interstitialAd != null) {
            interstitialAd.show(touchscreen_Scandonescreen.this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(touchscreen_Scandonescreen.this, touchscreen_Scanoptionscreen.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_scandone);
        //full screen
        loadInterstitialAd();

        //banner ad
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner));
        adContainer.addView(bannerAd);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);


        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

        deadPixelText1 = findViewById(R.id.dead_pixel_text_view1);
        deadPixelText2 = findViewById(R.id.dead_pixel_text_view2);
        deadPixelText3 = findViewById(R.id.dead_pixel_text_view3);
        Intent intent = getIntent();
        pointXList = intent.getIntegerArrayListExtra("pointX");
        pointYList = intent.getIntegerArrayListExtra("pointY");
        // add data to textview

        MyTextView tot_dead_pixel = findViewById(R.id.tot_dead_pixel);
        tot_dead_pixel.append("Number of repaired pixel : " + pointXList.size());
        // Example with five points: i=0 goes to view 1, i=1 to view 2, i=2 to view 3, i=3 to view
        // 1 and i=4 to view 2. A line break follows every point except i=4, the last overall, so
        // here only view 2 ends without one.
        for (int i=0;i < pointXList.size();i++){

            // spread the points in turn over the three text views
            if (pageIndex == 1){
                deadPixelText1.append("( " + String.valueOf(pointXList.get(i)) + ", " + String.valueOf(pointYList.get(i)) + " )");
                if (i != pointXList.size() - 1){
                    deadPixelText1.append("\n");
                }

            }
            if (pageIndex == 2){
                deadPixelText2.append("( " + String.valueOf(pointXList.get(i)) + ", " + String.valueOf(pointYList.get(i)) + " )");
                if (i != pointXList.size() - 1){
                    deadPixelText2.append("\n");
                }
            }
            if (pageIndex == 3){
                deadPixelText3.append("( " + String.valueOf(pointXList.get(i)) + ", " + String.valueOf(pointYList.get(i)) + " )");
                if (i != pointXList.size() - 1){
                    deadPixelText3.append("\n");
                }
                // Set to 0 rather than 1 because the increment at the end of the loop body runs
                // right after it, bringing the index back to 1.
                pageIndex = 0;
            }
            pageIndex ++;
        }


        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(touchscreen_Scandonescreen.this, touchscreen_Scanoptionscreen.class));

            }
        });
        okButton = findViewById(R.id.okbtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the option screen, shows the interstitial if one has loaded, then
                // finishes. This is the only path in this screen that shows the interstitial.
                startActivity(new Intent(touchscreen_Scandonescreen.this, touchscreen_Scanoptionscreen.class));
                showInterstitialAd();
                finish();
            }
        });

    }
}
