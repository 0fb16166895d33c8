/*
 * Holds an immersive full-screen countdown before a scan, then opens the pixel fix screen and
 * finishes. A self-reposting handler task lowers countdown from 5 once a second and updates the
 * label. onPause removes the task and onResume runs one tick at once to restart the chain, while a
 * back press halts it behind a confirmation dialog. The mPaused flag pairs each pause with one
 * resume.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelrino.touchscreendoctor.R;

public class touchscreen_Donotclosescreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_donotclose);
        // Hides both bars and lays content out behind them; immersive sticky lets a swipe show the
        // bars only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        final View content = getWindow().getDecorView();
        // Restores these flags whenever the status bar comes back.
        content.setOnSystemUiVisibilityChangeListener(visibility -> hideSystemUiOnChange(content, visibility));

        //FLAG_KEEP_SCREEN_ON is to avoid sleep mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar color takes effect only because the bar background flag was added
                // and translucent status cleared just above.
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
            }

        label_text = (TextView) findViewById(R.id.label_text);
        handler.postDelayed(countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Timing: the first tick at 1 s shows 4, the fifth at 5 s shows 0, and the sixth
                // at 6 s finds 0 and opens the scan screen.
                if (countdown > 0) {
                    countdown = countdown - 1;
                    label_text.setText("Start scanning in " + countdown + ".....");
                    handler.postDelayed(this, countdownDelay);
                } else {
                    Intent intent = new Intent(touchscreen_Donotclosescreen.this, touchscreen_Pixelonebyonefixscreen.class);
                    startActivity(intent);
                    // Finishing removes the countdown, so going back from the scan screen does not
                    // return here.
                    finish();

                }
            }
        }, countdownDelay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending tick so it cannot start the scan screen after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after onPause set mPaused, so the first onResume after onCreate leaves the
        // delayed first tick alone.
        if (mPaused) {
            // A countdown that had already reached 0 goes straight to the scan screen instead of
            // ticking again.
            if (countdown == 0) {
                Intent intent = new Intent(touchscreen_Donotclosescreen.this, touchscreen_Pixelonebyonefixscreen.class);
                startActivity(intent);
                finish();
            } else {
                // Running the task directly spends one tick at once, e.g. 3 becomes 2, and reposts
                // the next one.
                countdownRunnable.run();
                mPaused = false;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mPaused) {
            mPaused = true;
            handler.removeCallbacks(countdownRunnable);
        }


    }

    @Override
    public void onBackPressed() {
        // Halts the countdown while the dialog is up; the dialog cannot be cancelled, so one of
        // its two buttons must be chosen.
        handler.removeCallbacks(countdownRunnable);
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setMessage("Do you want to go back without staring scanning process?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Clears every pending tick before leaving for the scan options screen.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(touchscreen_Donotclosescreen.this, touchscreen_Scanoptionscreen.class);
                    startActivity(intent);
                    finish();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    // "No" resumes the countdown by running one tick at once, as onResume does. A
                    // chain that onResume already restarted is dropped first.
                    handler.removeCallbacks(countdownRunnable);
                    countdownRunnable.run();
                })

                .create();
        dlg.setCancelable(false);
        dlg.show();

    }


    int countdown = 5;
    Handler handler = new Handler();
    TextView label_text;
    Runnable countdownRunnable;
    int countdownDelay = 1000;
    boolean mPaused = false;

    /**
     * Static, so it holds no reference to the activity; it acts only when the new visibility has
     * the FULLSCREEN bit cleared, and then sets the same flags as onCreate.
     */
    private static void hideSystemUiOnChange(View decorView, int visibility) {
        //The status bar is visible, hide it as well
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }
}
