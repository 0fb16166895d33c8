// Replacement for the colour-picker library (not served here): a wheel of colour samples, the hue
// round the circle and the saturation out from the centre, `density` samples across. The touched
// sample is the colour: each one while the finger moves goes to the preview listener, the one it
// lifts on to the selected listener.
package i1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class c_2 extends View {
    public enum c_3 { FLOWER }

    private final int density;
    private final d_2 preview;
    private final d_2 selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context, int density, d_2 preview, d_2 selected) {
        super(context);
        this.density = density;
        this.preview = preview;
        this.selected = selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, widthMeasureSpec));
    }

    /** The colour of the sample at (x, y), or 0 outside the wheel. */
    private int colorAt(float x, float y) {
        float cell = (float) getWidth() / density;
        float radius = getWidth() / 2f;
        // The centre of the sample the point falls in.
        float dx = ((int) (x / cell) + 0.5f) * cell - radius;
        float dy = ((int) (y / cell) + 0.5f) * cell - radius;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > radius) {
            return 0;
        }
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        return Color.HSVToColor(new float[]{hue, distance / radius, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int row = 0; row < density; row++) {
            for (int column = 0; column < density; column++) {
                int color = colorAt((column + 0.5f) * cell, (row + 0.5f) * cell);
                if (color != 0) {
                    paint.setColor(color);
                    canvas.drawCircle((column + 0.5f) * cell, (row + 0.5f) * cell, cell * 0.45f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int color = colorAt(event.getX(), event.getY());
        if (color != 0) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                selected.a(color);
            } else {
                preview.a(color);
            }
        }
        return true;
    }
}
