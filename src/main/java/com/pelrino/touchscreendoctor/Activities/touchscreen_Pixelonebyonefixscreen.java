/*
 * Walks a grid of square cells over the display, row by row, with a handler task as the clock.
 * Each cell shows five colour frames 50 ms apart; then its centre is recorded and the walk moves
 * to the next cell. SpotView only reads cell and flash, which only the task advances. After the
 * last cell, onWalkDone saves the time and passes the centre lists to the next screen, and Back
 * pauses the task behind a confirmation dialog.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Fixes the screen one spot at a time: a small square walks the display cell by cell, flashing
 * red, green, blue, white and black in each cell. The centre of each finished cell is a repaired
 * point. At the end it stores the time in "my_pref" and opens touchscreen_Scandonescreen.
 */
public class touchscreen_Pixelonebyonefixscreen extends AppCompatActivity {
    static final int[] FLASH_COLORS = touchscreen_Pixeldrawscreen.FLASH_COLORS;
    static final int CELL_DP = 60;
    static final int FLASH_DELAY = 50;

    final Handler handler = new Handler();
    final ArrayList<Integer> pointX = new ArrayList<>();
    final ArrayList<Integer> pointY = new ArrayList<>();
    int width, height, cellSize, columns, rows;
    int cell = 0;
    /**
     * Frames already shown in the current cell, from 0 to FLASH_COLORS.length; SpotView draws
     * colour flash - 1.
     */
    int flash = 0;
    SpotView spotView;

    private final Runnable flashTask = new Runnable() {
        @Override
        public void run() {
            // The check runs before drawing, so the tick after the fifth frame (flash 5) records
            // the cell and draws the first colour of the next cell.
            if (flash == FLASH_COLORS.length) {
                // The cell is done: the centre of its part on screen is a repaired point.
                int left = cell % columns * cellSize;
                int top = cell / columns * cellSize;
                // Clamped to the screen edge: with width 1000 and cellSize 180 the last column
                // spans 900 to 1000, so its centre x is 950 and not 990.
                pointX.add((left + Math.min(left + cellSize, width)) / 2);
                pointY.add((top + Math.min(top + cellSize, height)) / 2);
                cell++;
                flash = 0;
                if (cell == columns * rows) {
                    onWalkDone();
                    return;
                }
            }
            spotView.invalidate();
            flash++;
            handler.postDelayed(this, FLASH_DELAY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        cellSize = (int) (CELL_DP * metrics.density);
        // Ceiling division, so a partial cell at the edge is still walked: 1000 px at cellSize 180
        // gives 6 columns.
        columns = (width + cellSize - 1) / cellSize;
        rows = (height + cellSize - 1) / cellSize;
        spotView = new SpotView(this);
        setContentView(spotView);
        // post runs the first tick at once; flash goes from 0 to 1 and cell 0 is drawn red.
        handler.post(flashTask);
    }

    private void onWalkDone() {
        getSharedPreferences("my_pref", MODE_PRIVATE).edit()
                .putLong("last_calibrated", System.currentTimeMillis()).apply();
        Intent intent = new Intent(this, touchscreen_Scandonescreen.class);
        intent.putIntegerArrayListExtra("pointX", pointX);
        intent.putIntegerArrayListExtra("pointY", pointY);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Stops the walk while the dialog is up. No posts the task again and it resumes at the
        // same cell and frame; Yes finishes without storing anything.
        handler.removeCallbacks(flashTask);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to go back without completing it?")
                .setPositiveButton("Yes", (d, which) -> finish())
                .setNegativeButton("No", (d, which) -> handler.post(flashTask))
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Black screen with the square of the current cell in its current colour. */
    class SpotView extends View {
        final Paint paint = new Paint();

        SpotView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int left = cell % columns * cellSize;
            int top = cell / columns * cellSize;
            // max covers the moment before the first tick, when flash is still 0.
            paint.setColor(FLASH_COLORS[Math.max(flash - 1, 0)]);
            canvas.drawRect(left, top, left + cellSize, top + cellSize, paint);
        }
    }
}
