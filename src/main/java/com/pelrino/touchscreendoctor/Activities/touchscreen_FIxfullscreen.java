/*
 * Runs a full-screen OpenGL ES 2 animation drawn by SpriteRenderer for the number of minutes in
 * the "time" extra, and then finishes itself. A Handler loop drives the drawing: renderFrame posts
 * itself again every 16 ms and requests a render while paused is false, because the surface only
 * draws when asked. onPause and a Back press set paused and pause the surface. onResume and the
 * "No" answer restore the immersive window, resume the surface and restart the loop. The same
 * handler holds both the frame loop and the timed finish, so clearing all of its callbacks stops
 * both.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrino.touchscreendoctor.R;
import com.isseiaoki.simplecropview.CropImageView;

import app.effects.EglConfigChooser;
import app.effects.SpriteRenderer;

/**
 * Fixfullscreen class runs the fixing animation in full screen for the selected time
 */
public class touchscreen_FIxfullscreen extends AppCompatActivity {

    /**
     * Receives the GLSurfaceView. It stays invisible until one of the touch_area branches in
     * onCreate shows it.
     */
    RelativeLayout mainLayout;
    /**
     * Gate read by renderFrame. While it is true, the loop stops posting itself again.
     */
    private Boolean paused = false;
    /**
     * Null when building the surface threw in onCreate. Every lifecycle use checks for null first.
     */
    private GLSurfaceView glView;
    private SpriteRenderer renderer;
    private AlertDialog dialog;
    CropImageView cropView;

    /**
     * A single fixed Runnable instance, so that removeCallbacks can find and drop an earlier
     * posting of the frame loop.
     */
    private final Runnable renderTask = this::renderFrame;
    /**
     * Built without a looper argument, so it runs on the thread that creates the activity. It
     * carries both the frame loop and the timed finish.
     */
    private final Handler handler = new Handler();
    public int mode;


    /**
     * Gives the height the app cannot use, as real display height minus usable height. For
     * example, real 2400 and usable 2280 give 120 px; a negative difference is clamped to 0.
     */
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return Math.max(realHeight - usableHeight, 0);

    }


    /**
     * "Yes" answer: drops the pending frame tick and the timed finish before finishing, so neither
     * runs afterwards.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * "No" answer: applies the same window setup as onResume, then undoes the pause made by
     * onBackPressed and restarts the frame loop.
     */
    private void onStayConfirmed(DialogInterface dialog, int which) {
        int androidVersion = Build.VERSION.SDK_INT;

        // On API 28 and up, lets content extend into a display cutout on the short edges.
        if (androidVersion >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (androidVersion >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hides the navigation bar. With the sticky flag, a swipe shows it only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (glView != null) {
            glView.onResume();
            paused = false;
            renderFrame();
        }
    }

    /**
     * Removing any pending tick first keeps calls from several places from starting a second loop.
     * Each tick schedules the next one 16 ms ahead (1000/16 ≈ 62 per second). When paused, it only
     * removes the tick, which ends the loop.
     */
    void renderFrame() {
        handler.removeCallbacks(renderTask);
        if (!paused) {
            handler.postDelayed(renderTask, 16); //make 60fps
            // In RENDERMODE_WHEN_DIRTY, a frame is drawn only when requested here.
            glView.requestRender();
        }
    }

    @Override
    public void onBackPressed() {
        if (glView != null) {
            glView.onPause();
            paused = true;
        }

        // The dialog is not cancelable, so only Yes or No close it. The timed finish keeps
        // counting while it is open.
        dialog = new AlertDialog.Builder(touchscreen_FIxfullscreen.this)
                .setMessage("Are you sure you want to go back without completing it?")
                .setPositiveButton("Yes", this::onExitConfirmed)
                .setNegativeButton("No", this::onStayConfirmed)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int androidVersion = Build.VERSION.SDK_INT;
        if (androidVersion >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (androidVersion >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.screen_fixfull);


        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // Full brightness, for this window only.
        layout.screenBrightness = 1f;
        getWindow().setAttributes(layout);

        cropView = findViewById(R.id.cropImageView);
        mainLayout = findViewById(R.id.mainlayout);

        // If building the GL view throws a RuntimeException, a toast is shown and glView stays
        // null. The screen then gets no animation, and the lifecycle methods skip all rendering.
        try {
            glView = new GLSurfaceView(this);

            // Asks to keep the EGL context across onPause, where the device allows it.
            glView.setPreserveEGLContextOnPause(true);
            glView.getHolder().setFormat(PixelFormat.RGBA_8888);

            /**
             * Request an OpenGL ES 2 context
             */
            glView.setEGLContextClientVersion(2);
            glView.setEGLConfigChooser(new EglConfigChooser());

            renderer = new SpriteRenderer(this);

            glView.setRenderer(renderer);
            glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

            mainLayout.addView(glView);


        } catch (RuntimeException e) {
            Toast.makeText(getApplicationContext(), "Your device not supported to use this option", Toast.LENGTH_SHORT).show();
            glView = null;

        }

        // Defaults to 0 when the extra is absent. It reaches the renderer only if one was built.
        mode = getIntent().getIntExtra("mode", 0);
        if (renderer != null) {
            renderer.setMode(mode);
        }

        // For a touch_area other than 0 or 1, the layout stays invisible and no finish timer is
        // posted.
        mainLayout.setVisibility(View.INVISIBLE);
        final int touch_area = getIntent().getIntExtra("select_area", 0);
        String value = getIntent().getStringExtra("time");
        Log.e("-->", "time :" + value);


        // The "time" extra must be a whole number followed by " min", otherwise parseLong throws.
        // For example, "5 min" becomes "5", and 5*60*1000 = 300000 ms.
        long delayInmillis = Long.parseLong(value.replace(" min", "")) * 60 * 1000;
        Log.e("-->", "delayMillis :" + delayInmillis);

        // Area 0: the crop view is shown over a demo image stretched to the full physical screen.
        if (touch_area == 0) {

            cropView.setVisibility(View.VISIBLE);

            Bitmap bitmapOriginal = BitmapFactory.decodeResource(getResources(), R.mipmap.demo1);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int currentScreenWidth = displayMetrics.widthPixels;
            // Adding the navigation bar height makes the image cover the whole panel once the bar
            // is hidden.
            int currentScreenHeight = displayMetrics.heightPixels + getNavigationBarHeight();
            Bitmap myBitmap = Bitmap.createScaledBitmap(bitmapOriginal, currentScreenWidth, currentScreenHeight, false);
            // The crop frame starts at half the image size.
            cropView.setInitialFrameScale(0.5f);
            cropView.setImageBitmap(myBitmap);


            Toast.makeText(this, value + " minute selected", Toast.LENGTH_SHORT).show();
            mainLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    Toast.makeText(touchscreen_FIxfullscreen.this, " Scanning completed", Toast.LENGTH_SHORT).show();
                }
            }, delayInmillis);
        }

        // Area 1: no crop view, so the animation fills the layout.
        if (touch_area == 1) {

            cropView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    Toast.makeText(touchscreen_FIxfullscreen.this," Scanning completed",Toast.LENGTH_SHORT).show();
                }
            }, delayInmillis);

            // The toast shows the number alone, for example "5 minute selected".
            String timeString = value.replace(" min","");
            Toast.makeText(this,timeString + " minute selected", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Drops the timed finish and closes a Back dialog still showing, so neither outlives the screen.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The tick already posted still runs once, sees paused, and stops the loop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (glView != null) {
            glView.onPause();
            paused = true;
        }
    }

    /**
     * Also runs right after onCreate, so this is where the frame loop first starts. The window
     * flags are applied again each time the activity returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        int androidVersion = Build.VERSION.SDK_INT;

        if (androidVersion >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (androidVersion >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (glView != null) {
            glView.onResume();
            paused = false;
            renderFrame();
        }

    }
}
