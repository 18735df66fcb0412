/*
 * Drives SolarSystemActivity, opened from menu buttons, through the SolarSystemView it exposes in
 * a static field. The tests cover which planets move, the labels, the speed and zoom controls, the
 * floating button's timed controls, the info and back buttons, and the tap and long-press hints.
 */
package com.selvofen.sistemasolarinfantojuvenil.orbit.view;

import static com.selvofen.sistemasolarinfantojuvenil.Screens.follow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvofen.sistemasolarinfantojuvenil.R;
import com.selvofen.sistemasolarinfantojuvenil.view.MainActivity;
import com.selvofen.sistemasolarinfantojuvenil.view.SolarSystemActivity;
import com.selvofen.sistemasolarinfantojuvenil.view.WebViewPlanets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SolarSystemActivityTest {
    /**
     * Rebuilt for each test instance, so every test starts at the menu.
     */
    private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

    private SolarSystemActivity open(int button) {
        return follow(menu, button, SolarSystemActivity.class);
    }

    private static void click(SolarSystemActivity screen, int button) {
        screen.findViewById(button).performClick();
    }

    @Test
    public void wholeSolarSystemMovesAllPlanets() throws InterruptedException {
        SolarSystemActivity screen = open(R.id.planets_btn_main);
        // The static field must refer to the view of the screen just opened, which sits as the
        // first child of layout_runner.
        SolarSystemView view = SolarSystemActivity.solarSystemView;
        assertSame(view, ((ViewGroup) screen.findViewById(R.id.layout_runner)).getChildAt(0));
        assertFalse(view.showLabels);
        // A real sleep, not looper idling, gives the angles time to advance. A delta of 0 makes
        // any change at all count.
        double[] before = view.angles.clone();
        Thread.sleep(200);
        for (int i = 0; i < 12; i++)
            assertNotEquals(before[i], view.angles[i], 0);
    }

    @Test
    public void onePlanetMovesAloneWithItsLabel() throws InterruptedException {
        SolarSystemActivity screen = open(R.id.mercury_btn_main);
        SolarSystemView view = SolarSystemActivity.solarSystemView;
        assertTrue(view.showLabels);
        assertEquals("About Mercury", ((TextView) screen.findViewById(R.id.btn_showinfo)).getText().toString());
        // Mercury is index 0, and the other 11 angles must stay exactly 0.
        double start = view.angles[0];
        Thread.sleep(200);
        assertNotEquals(start, view.angles[0], 0);
        for (int i = 1; i < 12; i++)
            assertEquals(0, view.angles[i], 0);
    }

    @Test
    public void floatingButtonShowsControlsForSevenSeconds() {
        SolarSystemActivity screen = open(R.id.planets_btn_main);
        View controls = screen.findViewById(R.id.controls_layout);
        View fab = screen.findViewById(R.id.fab);
        fab.performClick();
        // Looper time is advanced by hand: after 1 s the controls are shown and the button is
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        // 7 more seconds hide the controls and bring the button back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());

        // With no looper idling after them, two taps in a row leave the controls gone.
        fab.performClick();
        fab.performClick();
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void fasterStopsAtItsLimitAndSlowerSlowsDown() {
        SolarSystemActivity screen = open(R.id.planets_btn_main);
        SolarSystemView view = SolarSystemActivity.solarSystemView;
        // Ten taps bring frameDelay down to 1 without a toast; only the eleventh, at 1, shows the
        // maximum-speed toast.
        for (int i = 0; i < 10; i++)
            click(screen, R.id.btn_fast);
        assertEquals(1, view.frameDelay);
        assertEquals(0, ShadowToast.shownToastCount());
        click(screen, R.id.btn_fast);
        assertEquals("Maximum speed. Can't increase further", ShadowToast.getTextOfLatestToast());
        // One slower tap from 1 gives 3.
        click(screen, R.id.btn_slow);
        assertEquals(3, view.frameDelay);
    }

    @Test
    public void zoomAndLabelsChangeTheView() {
        SolarSystemActivity screen = open(R.id.planets_btn_main);
        SolarSystemView view = SolarSystemActivity.solarSystemView;
        double radius = view.orbitRadii[2];
        click(screen, R.id.btn_zoomin);
        // Zooming in multiplies the radius at index 2 by 1.1, and zooming out brings it back
        // within 1e-9.
        assertEquals(radius * 1.1, view.orbitRadii[2], 1e-9);
        click(screen, R.id.btn_zoomout);
        assertEquals(radius, view.orbitRadii[2], 1e-9);
        click(screen, R.id.btn_rotulos);
        // Labels start off for the whole system, so one tap turns them on.
        assertTrue(view.showLabels);
    }

    @Test
    public void infoOpensPageAndBackCloses() {
        SolarSystemActivity screen = open(R.id.jupiter_btn_main);
        click(screen, R.id.btn_showinfo);
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewPlanets.class.getName(), info.getComponent().getClassName());
        // Jupiter is index 4, and the default locale gives en.
        assertEquals(4, info.getIntExtra("planet", 99));
        assertEquals("en", info.getStringExtra("language"));
        click(screen, R.id.btn_back_to_menu);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tapAndLongPressShowTheirHintOnce() {
        open(R.id.planets_btn_main);
        SolarSystemView view = SolarSystemActivity.solarSystemView;
        // The second tap adds no toast, because the hint is shown only once.
        view.performClick();
        view.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("A tap shows or hides the orbits", ShadowToast.getTextOfLatestToast());

        // The first long press pauses and the second resumes, and only one more toast appears.
        view.performLongClick();
        assertFalse(view.animating);
        view.performLongClick();
        assertTrue(view.animating);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void pauseIgnoresSpeedAndZoom() {
        SolarSystemActivity screen = open(R.id.planets_btn_main);
        SolarSystemView view = SolarSystemActivity.solarSystemView;
        // A long press pauses the view; while it is paused, taps on speed and zoom change nothing.
        view.performLongClick();
        double[] radii = view.orbitRadii.clone();
        click(screen, R.id.btn_fast);
        click(screen, R.id.btn_zoomin);
        // frameDelay stays at 20 despite the faster tap.
        assertEquals(20, view.frameDelay);
        // adjustFrameDelay returns -1 while the view is paused.
        assertEquals(-1, view.adjustFrameDelay(1.2));
        assertArrayEquals(radii, view.orbitRadii, 0);
    }
}
