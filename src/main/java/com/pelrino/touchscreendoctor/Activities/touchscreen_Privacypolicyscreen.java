/*
 * Builds its layout in code: a TextView holding the privacy_policy string, padded and placed in a
 * ScrollView so long text can scroll.
 */
package com.pelrino.touchscreendoctor.Activities;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrino.touchscreendoctor.R;

/**
 * Shows the app's privacy policy, scrollable. Back finishes.
 */
public class touchscreen_Privacypolicyscreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policyText = new TextView(this);
        policyText.setText(R.string.privacy_policy);
        // 16 dp of padding in pixels, for example 48 at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        policyText.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(policyText);
        setContentView(scrollView);
    }
}
