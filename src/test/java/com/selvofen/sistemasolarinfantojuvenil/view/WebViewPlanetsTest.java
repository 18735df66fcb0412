/*
 * Checks that the info page takes its language from the device locale and falls back to English.
 * Each test follows the menu, then the solar-system screen, then the info button, and reads the
 * asset that was loaded.
 */
package com.selvofen.sistemasolarinfantojuvenil.view;

import static com.selvofen.sistemasolarinfantojuvenil.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvofen.sistemasolarinfantojuvenil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebViewPlanetsTest {
    /** Opens the info page of the body behind a menu button, as a tap on its screen's info button does. */
    private static String infoPage(int menuButton, String url) throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only buttons that open SolarSystemActivity work here, since Earth and Mars open
        // PlanetsActivity.
        SolarSystemActivity screen = follow(menu, menuButton, SolarSystemActivity.class);
        WebViewPlanets info = follow(screen, R.id.btn_showinfo, WebViewPlanets.class);
        // setContentView made the WebView the only child of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = info.getAssets().open(url.substring("file:///android_asset/".length()))) {
            return new String(page.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The pt qualifier sets the locale, and MainActivity passes that language along to the info
     * page.
     */
    @Test
    @Config(qualifiers = "pt")
    public void showsPlanetPageInItsLanguage() throws Exception {
        String page = infoPage(R.id.jupiter_btn_main, "file:///android_asset/pages/pt/planet4.html");
        assertTrue(page.contains("<h1>Júpiter</h1>"));
    }

    /**
     * de has no pages of its own, so the whole-system entry falls back to en/solar_system.html.
     */
    @Test
    @Config(qualifiers = "de")
    public void otherLanguageShowsEnglishSolarSystemPage() throws Exception {
        String page = infoPage(R.id.planets_btn_main, "file:///android_asset/pages/en/solar_system.html");
        assertTrue(page.contains("<h1>Solar System</h1>"));
    }
}
