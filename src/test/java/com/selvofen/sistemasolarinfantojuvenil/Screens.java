/*
 * Taps a button, takes the intent it started from the activity's shadow, and builds the next
 * activity from that intent; each call consumes that one intent.
 */
package com.selvofen.sistemasolarinfantojuvenil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.robolectric.Robolectric;

/** Follows the app from one screen to the next, as a tap on a button does. */
public class Screens {
    public static <T extends Activity> T follow(Activity from, int button, Class<T> next) {
        from.findViewById(button).performClick();
        return Robolectric.buildActivity(next, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
