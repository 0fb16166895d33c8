/*
 * Lets the user start a color scan in random-color or chosen-color mode. Both buttons open
 * touchscreen_Colorscanscreen, and the mode travels through the public static flag
 * isChooseColorMode rather than through the intent. onCreate loads a banner ad and an
 * interstitial. The interstitial is shown only on back, and only if it has loaded by then. The
 * close button opens touchscreen_Firstscreen without finishing this screen.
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

import com.pelrino.touchscreendoctor.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class touchscreen_Selectcolorscreen extends androidx.appcompat.app.AppCompatActivity {
    ImageView randomColorButton,chooseColorButton;
    ImageView closeButton;
    /**
     * Static, so the value outlives this activity and is reached through the class name. Each scan
     * button sets it just before starting the scan screen, so the last tap decides the mode.
     */
    public static boolean isChooseColorMode = false;
    // banner ad
    private FrameLayout adContainer;
    private AdView bannerAd;
    // fullscreen ad
    private InterstitialAd interstitialAd;

    //banner ad size
    private AdSize getAdSize(){
        // Width in pixels divided by density, truncated to whole dp. For example, 720 px at
        // density 2.0 gives 360 dp for the adaptive banner.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this ,adWidth);

    }

    /**
     * The flag is set before startActivity, so the mode is already in place when the scan screen
     * is created.
     */
    private void startRandomColorScan(View  view) {
        isChooseColorMode = false;
        Intent intent = new Intent(touchscreen_Selectcolorscreen.this, touchscreen_Colorscanscreen.class);

        startActivity(intent);
    }
    /**
     * The only difference from the random-color path is that the flag is set to true.
     */
    private void startChosenColorScan(View  view) {
        isChooseColorMode = true;
        Intent intent = new Intent(touchscreen_Selectcolorscreen.this, touchscreen_Colorscanscreen.class);

        startActivity(intent);
    }

    //banner ad
    private  void loadBannerAd(){
        // Relies on onCreate having created bannerAd and added it to the container before this
        // runs.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);

    }



    // fullscreen ad
    void loadInterstitialAd(){
        // Asynchronous. The field is null until onAdLoaded runs and is reset to null if loading
        // fails.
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
        // If no ad has loaded yet, nothing is shown. After an ad shows, the callback clears the
        // field and this class never loads another.
        if (interstitialAd != null) {
            interstitialAd.show(touchscreen_Selectcolorscreen.this);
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
        // Shows a loaded interstitial, then finishes. If none has loaded, back only closes the
        // screen.
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_selectcoloroption);
        //banner ad
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner));
        adContainer.addView(bannerAd);
        // Must come after the view is created and added above, since loadBannerAd works on
        // bannerAd.
        loadBannerAd();

        //full screen ad
        loadInterstitialAd();
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

            randomColorButton = findViewById(R.id.random_color);
            randomColorButton.setOnClickListener(view -> {
             startRandomColorScan(view);
            });
            chooseColorButton = findViewById(R.id.choose_color);
            chooseColorButton.setOnClickListener(view -> {
                startChosenColorScan(view);
            });
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts touchscreen_Firstscreen without finishing, so this screen stays on the
                // back stack, unlike the back path.
                startActivity(new Intent(touchscreen_Selectcolorscreen.this, touchscreen_Firstscreen.class));
            }
        });

    }
}
