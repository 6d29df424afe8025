/*
 * Walks the launched activity's view tree depth first and prints it, so the first screen can be
 * read as text.
 */
package com.alnotro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import workouthost.WorkoutHost;

/** The host's part: brings up the workout-host replacement, launches MainActivity and prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        WorkoutHost.start(443);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Checked before ViewGroup, so Buttons print under their own class name; invisible
        // TextViews are left out.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageButton) {
            System.out.println("ImageButton: " + view.getContentDescription());
        } else if (view instanceof ViewGroup) {
            // Groups are walked in child order whatever their visibility; other views print
            // nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
