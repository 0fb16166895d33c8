/*
 * Fills a device information screen once in onCreate. Identity rows come from Build and the secure
 * ANDROID_ID setting, the OS version gets a code name from getAndroidVersionName, and display rows
 * are derived from DisplayMetrics, the display size and the configuration's screen-size class. A
 * banner ad is created and loaded first, its width set to the screen width in density-independent
 * pixels by getAdSize. Nothing is refreshed later; the close button starts the first screen
 * without finishing this one.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrino.touchscreendoctor.Methods.MyTextView;
import com.pelrino.touchscreendoctor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class touchscreen_Deviceinfoscreen extends AppCompatActivity {
    MyTextView nameView;
    MyTextView manufacturerView, width_text, height_text, density_text, dpi_text, screen_res_des, xdpi_text, ydpi_text, physical_size_text, density_bucket_text;
    MyTextView serialView;
    MyTextView kernelView;
    MyTextView fingerprintView, model_text;
    MyTextView hardwareView;MyTextView apiView;
    MyTextView versionView;
    MyTextView sizeView;
   String screenHeightPx, screenWidthPx, density_name, dpi, size_name;
    float density;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_deviceinfo);
        addBanner();

        Window window = getWindow();
        // Clearing translucent status and asking the window to draw system bar backgrounds lets it
        // paint the bars itself in the theme's colors.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        nameView = (MyTextView) findViewById(R.id.name_des);

        model_text = (MyTextView) findViewById(R.id.model_des);
        manufacturerView = (MyTextView) findViewById(R.id.manufacturer_dec);
        hardwareView = (MyTextView) findViewById(R.id.hardware_des);
        versionView = (MyTextView) findViewById(R.id.version_des);
        apiView = (MyTextView) findViewById(R.id.api_des);
        serialView = (MyTextView) findViewById(R.id.serial_dec);
        kernelView = (MyTextView) findViewById(R.id.kernel_version);
        fingerprintView = (MyTextView) findViewById(R.id.fingerprint);

        // Set the name of the device
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        nameView.setText(manufacturer + " " + model);
        model_text.setText(model);
        manufacturerView.setText(manufacturer);
        serialView.setText(Build.SERIAL);
        // The row labelled hardware shows the per-device ANDROID_ID value from secure settings,
        // not Build.HARDWARE.
        hardwareView.setText(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        versionView.setText(android.os.Build.VERSION.RELEASE);

        int sdkVersion = Build.VERSION.SDK_INT; // You can use Build.VERSION.SDK instead

        // Appends the code name in brackets, e.g. SDK_INT 28 adds " (P)"; a level with no case in
        // getAndroidVersionName adds " ()" because that method returns an empty string.
        versionView.append(" (" + getAndroidVersionName(sdkVersion) + ")");


        Build.VERSION_CODES.class.getFields();

        // Build.VERSION.SDK already holds the API level as a string, so no conversion is needed.
        apiView.setText(Build.VERSION.SDK);

        // On Android, os.version holds the kernel release string.
        kernelView.setText(System.getProperty("os.version"));
        fingerprintView.setText(Build.FINGERPRINT);


        sizeView = (MyTextView) findViewById(R.id.size_des);
        height_text = (MyTextView) findViewById(R.id.height_des);
        width_text = (MyTextView) findViewById(R.id.width_des);
        density_text = (MyTextView) findViewById(R.id.density_des);
        physical_size_text = (MyTextView) findViewById(R.id.physical_des);
        xdpi_text = (MyTextView) findViewById(R.id.xdpi_des);
        ydpi_text = (MyTextView) findViewById(R.id.ydpi_des);
        dpi_text = (MyTextView) findViewById(R.id.dpi_des);
        density_bucket_text = (MyTextView) findViewById(R.id.density_bucket_des);
        screen_res_des = (MyTextView) findViewById(R.id.screen_res_des);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        screenHeightPx = String.valueOf(metrics.heightPixels);
        screenWidthPx = String.valueOf(metrics.widthPixels);
        // density is the dp-to-px scale, so 2.625 is shown as "2.625 x".
        density_name = String.valueOf(getResources().getDisplayMetrics().density) + " x";
        dpi = String.valueOf(metrics.densityDpi);
        // Inches per axis are pixels divided by that axis's physical dpi, and the diagonal follows
        // from Pythagoras: 1080 px at 420 xdpi and 2340 px at 420 ydpi give 2.571 and 5.571 in,
        // sqrt(6.612 + 31.041) ≈ 6.14, shown as 6 after the int cast below.
        double wi = metrics.widthPixels / metrics.xdpi;
        double hi = metrics.heightPixels / metrics.ydpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);
        density = getResources().getDisplayMetrics().density;
        // Each factor gets the nearest standard bucket, so 2.625 gives "XXHDPI". The range left
        // between MDPI and HDPI is TVDPI (1.33).
        if (density < 0.875) {
            density_bucket_text.setText("LDPI");
        } else if (density < 1.165) {
            density_bucket_text.setText("MDPI");
        } else if (density >= 1.415 && density < 1.75) {
            density_bucket_text.setText("HDPI");
        } else if (density >= 1.75 && density < 2.5) {
            density_bucket_text.setText("XHDPI");
        } else if (density >= 2.5 && density < 3.5) {
            density_bucket_text.setText("XXHDPI");
        } else if (density >= 3.5) {
            density_bucket_text.setText("XXXHDPI");
        } else {
            density_bucket_text.setText("TVDPI");
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the size in px that the app can use; the width, height and resolution rows
        // all show this value.
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Masking keeps only the size-class bits of screenLayout; only small, normal and large get
        // a label, and any other class leaves size_name unchanged.
        switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:

                size_name = "Small screen";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                size_name = "Normal screen";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size_name = "Large screen";
                break;

        }

        sizeView.setText(size_name);
        width_text.setText(width + " px");
        height_text.setText(height + " px");
        density_text.setText(density_name);
        dpi_text.setText(dpi + " dpi");
        screen_res_des.setText(getScreenResolution()+" px");
        // The int cast drops the fraction, so an xdpi of 420.5 shows as "420 dpi".
        xdpi_text.setText((int) metrics.xdpi + " dpi");
        ydpi_text.setText((int) metrics.ydpi + " dpi");
        physical_size_text.setText((int) screenInches + " inches");

        close_btn = (ImageView) findViewById(R.id.close_btn);
        // Opens the first screen; this activity is not finished here.
        close_btn.setOnClickListener(v -> {
            Intent intent = new Intent(this, touchscreen_Firstscreen.class);
            startActivity(intent);
        });
    }

    private FrameLayout adContainerView;
    private AdView adView;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts px to dp for the ad width: 1080 px at density 2.625 is 411.4 dp, truncated to
        // 411, and the SDK returns an anchored adaptive banner size for that width in the current
        // orientation.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Looks up the container in the layout from setContentView, which is why onCreate calls
     * addBanner only after setting the content.
     */
    private void addBanner() {
        // Create the ad view and add it to its container in the layout.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        // The ad unit id comes from the banner string resource.
        adView.setAdUnitId(getString(R.string.banner));
        adContainerView.addView(adView);

        // Initiate a generic request to load it with an ad.
        loadBannerAd();

    }

    private void loadBannerAd()
    {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is set before loadAd, since an AdView needs its size before it can load.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }
    ImageView close_btn;

    /**
     * Maps an API level to its VERSION_CODES name; any level without a case, including every level
     * above R, returns "".
     */
    private String getAndroidVersionName(int sdkVersion) {
        switch (sdkVersion) {
            case Build.VERSION_CODES.JELLY_BEAN_MR1: // 17
                return "JELLY_BEAN_MR1";

            case Build.VERSION_CODES.JELLY_BEAN_MR2: // 18
                return "JELLY_BEAN_MR2";

            case Build.VERSION_CODES.KITKAT: // 19
                return "KITKAT";

            case Build.VERSION_CODES.KITKAT_WATCH: // 20
                return "KITKAT_WATCh";

            case Build.VERSION_CODES.LOLLIPOP:
                return "LOLLIPOP";

            case Build.VERSION_CODES.LOLLIPOP_MR1:
                return "LOLLIPOP_MR1";

            case Build.VERSION_CODES.M:
                return "M";

            case Build.VERSION_CODES.N:
                return "N";

            case Build.VERSION_CODES.N_MR1:
                return "N_MR1";

            case Build.VERSION_CODES.BASE:
                return "BASE";

            case Build.VERSION_CODES.BASE_1_1:
                return "BASE_1_1";

            case Build.VERSION_CODES.CUPCAKE:
                return "CUPCAKE";

            case Build.VERSION_CODES.DONUT:
                return "DONUT";

            case Build.VERSION_CODES.ECLAIR:
                return "ECLAIR";

            case Build.VERSION_CODES.ECLAIR_0_1:
                return "ECLAIR_0_1";

            case Build.VERSION_CODES.ECLAIR_MR1:
                return "ECLAIR_MR1";

            case Build.VERSION_CODES.FROYO:
                return "FROYO";

            case Build.VERSION_CODES.GINGERBREAD:
                return "GINGERBREAD";

            case Build.VERSION_CODES.GINGERBREAD_MR1:
                return "GINGERBREAD_MR1";

            case Build.VERSION_CODES.HONEYCOMB:
                return "HONEYCOMB";

            case Build.VERSION_CODES.HONEYCOMB_MR1:
                return "HONEYCOMB_MR1";

            case Build.VERSION_CODES.HONEYCOMB_MR2:
                return "HONEYCOMB_MR2";

            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                return "ICE_CREAM_SANDWICH";

            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                return "ICE_CREAM_SANDWICH_MR1";

            case Build.VERSION_CODES.JELLY_BEAN:
                return "JELLY_BEAN";

            case Build.VERSION_CODES.O:
                return "O";

            case Build.VERSION_CODES.O_MR1:
                return "O_MR1";

            case Build.VERSION_CODES.P:
                return "P";

            case Build.VERSION_CODES.Q:
                return "Q";

            case Build.VERSION_CODES.R:
                return "R";

            default:
                return "";
        }

    }

    /**
     * Returns the same usable display size as the width and height rows, formatted as "W x H",
     * e.g. "1080 x 2340"; onCreate appends " px".
     */
    public String getScreenResolution() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return (width + " x " + height);


    }


}
