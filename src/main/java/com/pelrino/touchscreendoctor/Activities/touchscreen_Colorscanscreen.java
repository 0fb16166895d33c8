/*
 * Shows a full-screen color test screen at full brightness, in one of two modes chosen once in
 * onCreate by the static flag touchscreen_Selectcolorscreen.isChooseColorMode. With the flag off,
 * a handler task fades the background to a random opaque color every colorChangeDelay ms, and taps
 * on the layout toggle the full-screen window flags. With it on, a picker dialog paints the
 * background and a button reopens the dialog. The handler task reposts itself until onDestroy
 * empties the handler queue.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelrino.touchscreendoctor.Methods.MyTextView;
import com.pelrino.touchscreendoctor.R;

import java.util.Random;

import i1.c_2;
import j1.a_2;

public class touchscreen_Colorscanscreen extends AppCompatActivity {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setFlags with mask NO_LIMITS|FULLSCREEN and value NO_LIMITS sets NO_LIMITS but
            // clears FULLSCREEN, so the addFlags call below must come after it to put full screen
            // back.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.screen_colorscan);


        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
        // Raises only this window to full brightness, leaving the system setting alone; it takes
        // effect once the attributes are set back on the window.
        layoutpars.screenBrightness = 1F;
        getWindow().setAttributes(layoutpars);
        button = (Button) findViewById(R.id.click);
        backgroundLayout = (RelativeLayout)findViewById(R.id.mainlayout);
        textView=(MyTextView)findViewById(R.id.txt);
        if(!touchscreen_Selectcolorscreen.isChooseColorMode) {
            // Each touch toggles the full-screen window flags.
            backgroundLayout.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // systemUiHidden is 0 while the full-screen flags are on, as set at start; the
                    // first tap clears them and stores 1, the next tap restores them and stores 0.
                    if (systemUiHidden == 0) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }

                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                        systemUiHidden = 1;
                    } else {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                        systemUiHidden = 0;
                    }
                }
                // Returning false leaves the touch unconsumed, so the layout still gets its own
                // handling.
                return false;
            });
        }
        else{
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(v-> {
                showColorPicker();
            });
        }
        if (!touchscreen_Selectcolorscreen.isChooseColorMode) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Random rnd = new Random();
                    // Alpha is fixed at 255, so every random color is opaque; each channel is
                    // drawn from 0 to 255.
                    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                    ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                            currentColor,
                            color);
                    // The new color becomes the start of the next fade, so fades join without a
                    // jump; the first fade starts from white.
                    currentColor = color;
                    // The 700 ms fade ends well before the next tick 1400 ms later, so two
                    // animations never paint the background at once.
                    valueAnimator.setDuration(700);
                    valueAnimator.addUpdateListener(animator -> backgroundLayout.setBackgroundColor((Integer) animator.getAnimatedValue()));

                    valueAnimator.start();
                    // Reposting from inside run keeps the cycle going; only onDestroy's
                    // removeCallbacksAndMessages(null) ends it.
                    handler.postDelayed(this, colorChangeDelay);

                }
            }, colorChangeDelay);
        }
        else
        {
            // In picker mode the dialog opens at once; the button made visible above only reopens
            // it later.
            showColorPicker();
        }

    }



    private void showColorPicker() {
        // The chain is given selectedColor and method references to onColorPreview and
        // onColorSelected, and the dialog it builds is shown straight away.
        a_2
                .l(this, R.style.ColorPickerDialogTheme)
                .j("Choose Color")
                .f(selectedColor)
                .k(c_2.c_3.FLOWER)
                .b(12)
                .i(this::onColorPreview)
                .h(this::onColorSelected)
                .g(ContextCompat.getColor(this, android.R.color.white))
                .a()
                .show();
    }

    /**
     * Paints only, leaving selectedColor as it was, so a reopened picker still starts from the
     * last color passed to onColorSelected.
     */
    private void onColorPreview(int color) {
        backgroundLayout.setBackgroundColor(color);
    }

    private void onColorSelected(int color) {
        backgroundLayout.setBackgroundColor(color);
        // Storing the color lets the next showColorPicker call start from it.
        selectedColor = color;
    }

    RelativeLayout backgroundLayout;
    Handler handler = new Handler();
    /**
     * Milliseconds between random color changes, and also the wait before the first one.
     */
    int colorChangeDelay = 1400;
    Button button;
    MyTextView textView;
    int currentColor = Color.WHITE;
    int systemUiHidden =0;
    int selectedColor = Color.WHITE;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending task on the handler, which stops the self-reposting color task from
        // touching the layout after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
