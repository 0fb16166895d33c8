package com.pelrino.touchscreendoctor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app under Robolectric as the launcher does and prints
 * the activity that resumed and the ids of its clickable views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity activity = AppRun.launch();
        System.out.println("Application is MyApplication: " + (activity.getApplication() instanceof MyApplication));
        System.out.println("Resumed: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.isClickable() && view.getId() != View.NO_ID) {
            System.out.println("  clickable: " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
