package app.effects;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the fixing animation over the whole surface of an OpenGL ES 2 context: each frame the
 * screen takes the next colour of red, green, blue, white and black.
 */
public class SpriteRenderer implements GLSurfaceView.Renderer {
    static final float[][] COLORS = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}, {1, 1, 1}, {0, 0, 0}};

    private int mode;
    private int frame;

    public SpriteRenderer(Context context) {
    }

    /** 0, the only mode the app sends, is the colour cycle. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        frame = 0;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        float[] color = COLORS[frame];
        frame = (frame + 1) % COLORS.length;
        GLES20.glClearColor(color[0], color[1], color[2], 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
