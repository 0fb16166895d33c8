/*
 * Text view that, when inflated from XML, sets its typeface from the asset "a.TTF".
 */
package com.pelrino.touchscreendoctor.Methods;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont();
    }

    private void setCustomFont() {
        // Loads the asset anew for each view; createFromAsset throws if the file is missing.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "a.TTF");
        setTypeface(typeface);
    }

}
