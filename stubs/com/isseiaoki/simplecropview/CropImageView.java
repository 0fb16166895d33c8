// Replacement for the crop-view library (not served here): an image with a crop frame over it,
// centred and sized at the initial frame scale of the image, which the user moves by dragging.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private final Paint framePaint = new Paint();
    private final RectF frame = new RectF();
    private float frameScale = 0.75f;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void setInitialFrameScale(float scale) {
        frameScale = scale;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        float width = bitmap.getWidth() * frameScale;
        float height = bitmap.getHeight() * frameScale;
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        frame.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(getImageMatrix());
        canvas.drawRect(frame, framePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any drag anywhere on the view moves the frame and nothing resizes it; the library's view
        // moves the frame only from inside it and resizes it from its corner handles.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getDrawable() != null) {
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            // Kept inside the image.
            dx = Math.max(-frame.left, Math.min(dx, getDrawable().getIntrinsicWidth() - frame.right));
            dy = Math.max(-frame.top, Math.min(dy, getDrawable().getIntrinsicHeight() - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
