/*
 * Drives PlanetsActivity from the main menu. Earth and Mars show a labelled view in which only
 * their planet moves, and the whole-system entry after a closed ad shows no orbit. The about and
 * back controls open the info page or finish the screen.
 */
package com.selvofen.sistemasolarinfantojuvenil.orbit.view;

import static com.selvofen.sistemasolarinfantojuvenil.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvofen.sistemasolarinfantojuvenil.R;
import com.selvofen.sistemasolarinfantojuvenil.view.MainActivity;
import com.selvofen.sistemasolarinfantojuvenil.view.PlanetsActivity;
import com.selvofen.sistemasolarinfantojuvenil.view.WebViewPlanets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanetsActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from a fresh menu.
     */
    private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void earthAndMarsShowTheirOrbit() {
        // Each row pairs a menu button with the planet index it should show.
        int[][] buttons = {{R.id.ehart_btn_main, 2}, {R.id.mars_btn_main, 3}};
        String[] names = {"Earth", "Mars"};
        for (int i = 0; i < 2; i++) {
            PlanetsActivity screen = follow(menu, buttons[i][0], PlanetsActivity.class);
            assertEquals("About " + names[i], ((TextView) screen.findViewById(R.id.btn_about_planet)).getText().toString());
            ViewGroup window = screen.findViewById(R.id.planet_window);
            // window holds the content that PresenterHost inflated, and the first child of that
            // content is the presenter's SolarSystemView.
            SolarSystemView view = (SolarSystemView) ((ViewGroup) window.getChildAt(0)).getChildAt(0);
            assertTrue(view.showLabels);
            // Of the 12 slots, only the chosen planet's angle is expected to be nonzero.
            for (int planet = 0; planet < 12; planet++)
                assertEquals(planet == buttons[i][1], view.angles[planet] != 0);
        }
    }

    @Test
    public void solarSystemOpensWithoutOrbitAfterAd() {
        menu.findViewById(R.id.planets_btn_main).performClick();
        // Drops the intent that the click started, so the next read returns the one started when
        // the ad closes.
        shadowOf(menu).getNextStartedActivity();
        menu.onRewardedVideoAdClosed();
        PlanetsActivity screen = Robolectric.buildActivity(PlanetsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("About Solar System", ((TextView) screen.findViewById(R.id.btn_about_planet)).getText().toString());
        // The whole-system screen is expected to add nothing to the window.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.planet_window)).getChildCount());
    }

    @Test
    public void aboutOpensPageAndBackKeyCloses() {
        PlanetsActivity screen = follow(menu, R.id.mars_btn_main, PlanetsActivity.class);
        screen.findViewById(R.id.btn_about_planet).performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewPlanets.class.getName(), info.getComponent().getClassName());
        assertEquals(3, info.getIntExtra("planet", 99));
        // Robolectric's default locale is English, so the extra is en.
        assertEquals("en", info.getStringExtra("language"));

        // A full down-and-up back key pair is sent, as a real press would send.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonCloses() {
        PlanetsActivity screen = follow(menu, R.id.ehart_btn_main, PlanetsActivity.class);
        screen.findViewById(R.id.btn_back_to_menu).performClick();
        assertTrue(screen.isFinishing());
    }
}
