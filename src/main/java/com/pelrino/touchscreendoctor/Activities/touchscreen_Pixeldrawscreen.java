/*
 * Shows a full-screen canvas that keeps the screen on, where touches extend one path, while a
 * handler task recolours that path every 100 ms. onCreate builds the DrawView and posts the task.
 * Each run steps colorIndex, sets the DrawView's paint, asks for a redraw and then posts itself
 * again, so the cycle lasts until onDestroy clears the handler.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Manually draw on a dead pixel: the finger's path is drawn full screen and keeps flashing
 * through red, green, blue, white and black while the screen is open. Back finishes.
 */
public class touchscreen_Pixeldrawscreen extends AppCompatActivity {
    static final int[] FLASH_COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};
    static final int FLASH_DELAY = 100;

    final Handler handler = new Handler();
    DrawView drawView;
    /**
     * Index into FLASH_COLORS of the paint's current colour; it starts at 0 to match the red that
     * DrawView sets in its constructor.
     */
    int colorIndex = 0;

    private final Runnable flashTask = new Runnable() {
        @Override
        public void run() {
            // Wraps after black: from index 4 the next is (4 + 1) % 5 = 0, which is red again.
            colorIndex = (colorIndex + 1) % FLASH_COLORS.length;
            drawView.paint.setColor(FLASH_COLORS[colorIndex]);
            drawView.invalidate();
            handler.postDelayed(this, FLASH_DELAY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        drawView = new DrawView(this);
        setContentView(drawView);
        handler.postDelayed(flashTask, FLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending flash post so the task stops touching the view once the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The drawing surface: a grey background and the finger's path. */
    static class DrawView extends View {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DrawView(Context context) {
            super(context);
            setBackgroundColor(Color.GRAY);
            paint.setColor(FLASH_COLORS[0]);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // A 24 dp stroke in pixels, for example 72 px at density 3.
            paint.setStrokeWidth(24 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A new touch starts a new subpath at the finger, and later events add line segments
            // to it; earlier strokes stay in the same path.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            }
            path.lineTo(event.getX(), event.getY());
            invalidate();
            // Returning true keeps the rest of the gesture's events coming to this view.
            return true;
        }
    }
}
