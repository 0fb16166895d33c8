/*
 * Lets the user choose how many minutes a repair runs and whether it covers a selected area or the
 * full screen, then opens touchscreen_FIxfullscreen with that choice. A clock toggle shows or
 * hides a panel whose seek bar sets the minutes. The minutes are saved to shared preferences on
 * every pause and read back on every resume, so the last choice survives leaving and returning to
 * the screen. A layout and a button launch area mode, and another pair launches full-screen mode.
 * Back and the close button both show a loaded interstitial and finish.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

public class touchscreen_Scanfullscreen extends androidx.appcompat.app.AppCompatActivity {
    /**
     * These fields are assigned in onCreate. onResume writes to them, so onCreate must have set
     * them first.
     */
    TextView timeText;
    SeekBar timeSeekBar;
    /**
     * Static and public, so one reference is shared by every instance and can be reached through
     * the class. It is reassigned to the "MySharedPref" file on every onResume.
     */
    public static SharedPreferences sharedPrefs;

    ImageView clockButton;
    View timerPanel;
    RelativeLayout clockLayout,areaLayout,fullScreenLayout;
    // banner ad
    private FrameLayout adContainer;
    private AdView bannerAd;
    //fullscreen
    private InterstitialAd interstitialAd;

    /**
     * Panel state, 0 for hidden and 1 for shown. The clock layout, the clock button and the four
     * launch views all write it, so they share one toggle.
     */
    int isTimerPanelOpen = 0;
    /**
     * selectedTime is the string sent as the "time" extra. selectedMinutes is the int saved in
     * onPause. Both start at 1; onResume sets them to the stored minutes and the seek bar
     * listeners keep them in step.
     */
    String selectedTime = "1";
    int selectedMinutes = 1;
    //banner ad
    private AdSize getAdSize(){
        // Same width conversion as the other screens: the width in pixels divided by density,
        // truncated to whole dp, then sized for the current orientation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this ,adWidth);

    }



    /**
     * Runs once in onCreate. The field stays null until onAdLoaded fires and is set back to null
     * on failure.
     */
    void loadInterstitialAd(){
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
        // Skipped when no ad has loaded. After an ad is shown, the callback clears the field, and
        // no second load happens in this class.
        if (interstitialAd != null) {
            interstitialAd.show(touchscreen_Scanfullscreen.this);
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
        // Shown before finish. If no interstitial has loaded, the screen just closes.
        showInterstitialAd();
        finish();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_scanfull);
        //banner begins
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

        // fullscreen ad
        loadInterstitialAd();




        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

        timerPanel = findViewById(R.id.frameLayout);
        timeText = findViewById(R.id.texttime);
        clockButton = findViewById(R.id.clock);

        timeSeekBar = findViewById(R.id.seekTime);
        // Starts at 1, so the label below reads "1 min ", and onResume later moves the bar to the
        // stored minutes. No listener is attached at this point, so this call leaves
        // selectedMinutes unchanged.
        timeSeekBar.setProgress(1);

        timeText.setText(String.format("%d min ",  timeSeekBar.getProgress() ));
        clockLayout = findViewById(R.id.layout_clock);
        areaLayout = findViewById(R.id.layout_select_area);
        fullScreenLayout = findViewById(R.id.layout_full_screen);


        //background click listeners
        clockLayout.setOnClickListener(view -> {
            // Opening the panel attaches a new seek bar listener each time, replacing any earlier
            // one. Closing the panel leaves the listener in place, so later seek bar changes,
            // including the one in onResume, still update the minutes.
            if (isTimerPanelOpen == 0){
                clockButton.setBackgroundResource(R.drawable.press_duration);
                timerPanel.setVisibility(View.VISIBLE);
                timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress 0 is not allowed. The bar is pushed back to 1 and the local
                        // progress is set to 1 too, so the label and both fields show 1 at once.
                        // For example, dragging to 0 gives "1 min ", selectedMinutes 1 and
                        // selectedTime "1".
                        if (seekBar.getProgress() == 0){
                            seekBar.setProgress(1);
                            progress = 1;
                        }
                        timeText.setText(String.format("%d min " ,   progress ));
                        selectedMinutes = progress;
                        selectedTime = String.valueOf(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {



                    }
                });
                isTimerPanelOpen = 1;
            }else{
                clockButton.setBackgroundResource(R.drawable.unpress_duration);
                timerPanel.setVisibility(View.GONE);
                isTimerPanelOpen = 0;

            }


        });
        // Launches area mode. It closes the panel first, then passes touchscreen_FIxfullscreen the
        // minutes as the String extra "time" and the int select_area 0. The full-screen layout
        // below does the same with select_area 1.
        areaLayout.setOnClickListener(view -> {
            clockButton.setBackgroundResource(R.drawable.unpress_duration);
            timerPanel.setVisibility(View.GONE);
            isTimerPanelOpen = 0;
            Intent intent = new Intent(touchscreen_Scanfullscreen.this, touchscreen_FIxfullscreen.class);
            intent.putExtra("time",selectedTime);
            intent.putExtra("select_area",0);
            startActivity(intent);
        });
        fullScreenLayout.setOnClickListener(view -> {
            clockButton.setBackgroundResource(R.drawable.unpress_duration);
            timerPanel.setVisibility(View.GONE);
            isTimerPanelOpen = 0;
            Intent intent = new Intent(touchscreen_Scanfullscreen.this, touchscreen_FIxfullscreen.class);
            intent.putExtra("time",selectedTime);
            intent.putExtra("select_area",1);
            startActivity(intent);
        });



        // Same toggle as the clock layout. The difference is that this listener reads the bar's
        // progress back after the 0 check instead of using the argument, so it also never stores
        // 0.
        clockButton.setOnClickListener(view -> {
            if (isTimerPanelOpen == 0){
                clockButton.setBackgroundResource(R.drawable.press_duration);
                timerPanel.setVisibility(View.VISIBLE);
                timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (seekBar.getProgress() == 0){
                            seekBar.setProgress(1);
                        }
                        timeText.setText(String.format("%d min " ,   timeSeekBar.getProgress() ));
                        selectedMinutes = timeSeekBar.getProgress();
                        selectedTime = String.valueOf(selectedMinutes);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {



                    }
                });
                isTimerPanelOpen = 1;
            }else{
                clockButton.setBackgroundResource(R.drawable.unpress_duration);
                timerPanel.setVisibility(View.GONE);
                isTimerPanelOpen = 0;

            }

        });

        //close button
        ImageView backButton = findViewById(R.id.close_btn);

        // Close goes through onBackPressed, so it also shows a loaded interstitial before
        // finishing.
        backButton.setOnClickListener(view -> {
            onBackPressed();

        });
        //select area button
        ImageView select_areaBtn = findViewById(R.id.areabtn);

        // Same launch as the area layout above, and fullBtn below matches the full-screen layout.
        select_areaBtn.setOnClickListener(view -> {
            clockButton.setBackgroundResource(R.drawable.unpress_duration);
            timerPanel.setVisibility(View.GONE);
            isTimerPanelOpen = 0;
            Intent intent = new Intent(touchscreen_Scanfullscreen.this, touchscreen_FIxfullscreen.class);
            intent.putExtra("time",selectedTime);
            intent.putExtra("select_area",0);
            startActivity(intent);
        });
        ImageView fullBtn = findViewById(R.id.fullbtn);

        fullBtn.setOnClickListener(view -> {
            clockButton.setBackgroundResource(R.drawable.unpress_duration);
            timerPanel.setVisibility(View.GONE);
            isTimerPanelOpen = 0;
            Intent intent = new Intent(touchscreen_Scanfullscreen.this, touchscreen_FIxfullscreen.class);
            intent.putExtra("time",selectedTime);
            intent.putExtra("select_area",1);
            startActivity(intent);
        });


    }
    // to store persistent data
    @Override
    protected void onPause() {

        // selectedMinutes is saved on every pause under "number" in "MySharedPref". apply() writes
        // in the background.
        super.onPause();

        // declare and initialize our SharedPreferences
        SharedPreferences storage = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // declare and initialize the SharedPreferences editor
        SharedPreferences.Editor edit = storage.edit();

        // store the selected minutes in the Shared Preferences file
        edit.putInt("number",  selectedMinutes );
        edit.apply();

    }

    // to receive persisted data
    @Override
    protected void onResume() {

        super.onResume();

        // declare and initialize our SharedPreferences
        sharedPrefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // create a variable to store the value, then connect it to our key
        // "number". Set the default to 1, the minutes sent when nothing is stored

        int number = sharedPrefs.getInt("number",  1 );
        // Unlike the "%d min " format used elsewhere, this label has no trailing space. The stored
        // value goes into both fields, so the "time" extra on the next launch matches what was
        // saved.
        timeText.setText(number +" min");
        selectedMinutes = number;
        selectedTime = String.valueOf(number);
        // A listener is present only if the panel was opened before. In that case this call runs
        // it again with the same minutes.
        timeSeekBar.setProgress(number);
    }

}
