/*
 * Checks MainActivity's menu: the billing and ad set-up that it logs at start, the screen and
 * extras that each body button starts, the back key and back button, and the billing broadcast,
 * error and result paths. Log checks count the messages that contain a given text.
 */
package com.selvofen.sistemasolarinfantojuvenil.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selvofen.sistemasolarinfantojuvenil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import billing.BillingResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static long logged(String text) {
        // Counts every log line of the run that contains text, so each expected count covers
        // everything logged since the menu was built.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void startSetsBillingUpUnpaidAndAsksForAds() {
        assertEquals(1, logged("User is NOT PREMIUM"));
        assertEquals(1, logged("No rewarded video ad"));
        // One rewarded-video miss and four interstitial misses are expected at start.
        assertEquals(4, logged("No interstitial ad"));
    }

    @Test
    public void eachBodyButtonOpensItsScreen() {
        // The columns are the button, the screen class and the planet extra, then basesize and
        // zoonfactor for SolarSystemActivity rows; the Earth and Mars rows stop after three
        // columns.
        Object[][] buttons = {
                {R.id.planets_btn_main, SolarSystemActivity.class, -1, 12, 1.5},
                {R.id.mercury_btn_main, SolarSystemActivity.class, 0, 30, 6.0},
                {R.id.venus_btn_main, SolarSystemActivity.class, 1, 20, 5.0},
                {R.id.ehart_btn_main, PlanetsActivity.class, 2},
                {R.id.mars_btn_main, PlanetsActivity.class, 3},
                {R.id.jupiter_btn_main, SolarSystemActivity.class, 4, 10, 0.7},
                {R.id.saturn_btn_main, SolarSystemActivity.class, 5, 10, 0.5},
                {R.id.uranus_btn_main, SolarSystemActivity.class, 6, 15, 0.2},
                {R.id.neptune_btn_main, SolarSystemActivity.class, 7, 20, 0.1},
                {R.id.pluto_btn_main, SolarSystemActivity.class, 8, 20, 0.06},
                {R.id.vb4_btn_main, SolarSystemActivity.class, 9, 30, 0.8},
                {R.id.fg_btn_main, SolarSystemActivity.class, 10, 30, 0.99},
                {R.id.halley_btn_main, SolarSystemActivity.class, 11, 30, 0.18},
        };
        for (Object[] button : buttons) {
            menu.findViewById((int) button[0]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // A default of 99 tells a missing extra apart from any index from -1 to 11.
            assertEquals(button[2], started.getIntExtra("planet", 99));
            assertEquals(Locale.getDefault().getLanguage(), started.getStringExtra("language"));
            if (button.length > 3) {
                assertEquals(button[3], started.getIntExtra("basesize", 0));
                // assertEquals(Object, Object) compares the boxed Double exactly, so a value such
                // as 0.06 must arrive unchanged.
                assertEquals(button[4], started.getDoubleExtra("zoonfactor", 0));
            }
        }
    }

    @Test
    public void backKeyGoesHomeAndBackButtonCloses() {
        // Only the key-down event is sent, and it alone is expected to start the home screen.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        menu.findViewById(R.id.btn_back_to_menu).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void purchaseBroadcastQueriesInventoryAgain() {
        menu.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        // The receiver runs on the main looper, so the looper is idled first. The count of 2
        // includes the query made at start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("Query inventory finished."));
    }

    @Test
    public void failedInventoryQueryShowsSnackbar() {
        // Calls the listener directly, with response 6 and no inventory.
        menu.inventoryListener.onQueryInventoryFinished(new BillingResult(6, "Error"), null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = menu.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Failed to query inventory: BillingResult: Error (response 6)", message.getText().toString());
    }

    @Test
    public void onlyBillingRequestGoesToBillingHelper() {
        // Only request code 10001 is expected to reach the billing helper, which logs the call.
        menu.onActivityResult(10001, Activity.RESULT_OK, null);
        menu.onActivityResult(1, Activity.RESULT_OK, null);
        // The comma keeps this pattern from matching the 10001 line.
        assertEquals(1, logged("onActivityResult(10001"));
        assertEquals(0, logged("onActivityResult(1,"));
    }
}
