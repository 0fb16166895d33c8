// Replacement for the colour-picker library (not served here): builds the dialog that shows the
// colour wheel (i1.c_2) under a title.
package j1;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import i1.c_2;
import i1.d_2;

public class a_2 {
    private final Context context;
    private final int theme;
    private String title;
    private int density = 10;
    private int textColor;
    private int initialColor;
    private d_2 preview;
    private d_2 selected;

    private a_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public static a_2 l(Context context, int theme) {
        return new a_2(context, theme);
    }

    public a_2 j(String title) {
        this.title = title;
        return this;
    }

    /** The initial colour, shown in the swatch under the title. */
    public a_2 f(int initialColor) {
        // Only colours the swatch; the library's wheel also starts with this colour selected.
        this.initialColor = initialColor;
        return this;
    }

    /**
     * Ignored, so the same wheel is always drawn; in the library the type picks the wheel's look.
     */
    public a_2 k(c_2.c_3 wheelType) {
        return this;
    }

    public a_2 b(int density) {
        this.density = density;
        return this;
    }

    public a_2 i(d_2 listener) {
        this.preview = listener;
        return this;
    }

    public a_2 h(d_2 listener) {
        this.selected = listener;
        return this;
    }

    public a_2 g(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Dialog a() {
        Dialog dialog = new Dialog(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setPadding(24, 24, 24, 24);
        layout.addView(titleView);
        TextView swatch = new TextView(context);
        swatch.setBackgroundColor(initialColor);
        swatch.setMinHeight(48);
        layout.addView(swatch);
        layout.addView(new c_2(context, density, color -> {
            swatch.setBackgroundColor(color);
            preview.a(color);
        }, color -> {
            swatch.setBackgroundColor(color);
            selected.a(color);
        }));
        dialog.setContentView(layout);
        return dialog;
    }
}
