/*
 * Runs the home menu of the solar system app, where each button opens either the orbit view
 * (SolarSystemActivity, given a planet code, base size and zoom factor) or a planet screen
 * (PlanetsActivity). The solar system, Mercury, Venus and Earth buttons go through interstitial
 * ads that onCreate creates and preloads. Each ad's onAdClosed listener opens the screen, and when
 * no ad is loaded showInterstitialAd opens it directly. Mars goes through a rewarded video whose
 * close callback opens the planet screen for lastSelected. Off the emulator, billing setup
 * registers a purchase broadcast receiver and queries the inventory, and that query sets
 * isPremium.
 */
package com.selvofen.sistemasolarinfantojuvenil.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvofen.sistemasolarinfantojuvenil.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import billing.BillingHelper;
import billing.BillingResult;
import billing.Inventory;
import billing.Purchase;
import billing.PurchaseReceiver;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        RewardedVideoAdListener,
        PurchaseReceiver.PurchaseReceiverListener {
    /**
     * Code of the last pressed menu button: -1 for the whole solar system, 0 to 11 for the bodies.
     * The rewarded video close callback opens this code, and onResume reloads the rewarded ad when
     * it is above 2.
     */
    private int lastSelected;
    private TextView planetsButtonMain;
    private ImageView mercuryButton , venusButton, earthButton, marsButton, jupiterButton, saturnButton,
    uranusButton, neptuneButton, plutoButton, vb4Button, fgButton,halleyButton;
    private TextView premiumButton;
    private TextView backButton;
    /**
     * Sent as the "language" extra to every screen this menu opens; onCreate replaces the "pt"
     * start value with the device locale's language code.
     */
    private String language = "pt";
    /**
     * Holds the last intent built by openSolarSystem; onKeyDown sets it to null on every key
     * press.
     */
    Intent solarIntent;
    /**
     * Set once in onCreate from Build.MODEL. When true, no billing helper is built, and both
     * purchase broadcasts and inventory results are ignored.
     */
    boolean isEmulator;
    private RewardedVideoAd adManager;
    BillingHelper billingHelper;
    PurchaseReceiver purchaseReceiver;
    /**
     * One interstitial per gated destination. Each is created and loaded in onCreate, and its
     * onAdClosed listener opens the destination, so showing the ad takes the place of opening the
     * screen directly.
     */
    private InterstitialAd solarSystemAd, earthAd, mercuryAd, venusAd;
    private boolean isPremium = false;
    // Listener that's called when we finish checking the inventory
    BillingHelper.QueryInventoryListener inventoryListener = new BillingHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // On an emulator the helper is dropped here, so the null check below ends the callback
        // before the result is read.
        if(isEmulator)
        {
            billingHelper = null;
        }
            Log.d("MainActivity", "Query inventory finished.");
            if (billingHelper == null) return;

            if (result.isFailure()) {
                showMessage("Failed to query inventory: " + result);
                return;
            }
            Log.d("MainActivity", "Query inventory was successful.");

            /*
             * Como há apenas um item, a oferta "premium", o check é feito para o id "no_ads"
             */
            Purchase premiumPurchase = inventory.getPurchase("no_ads");
            // isPremiumPurchase logs the purchase details and returns true, so any "no_ads"
            // purchase found in the inventory makes isPremium true.
            isPremium = (premiumPurchase != null && isPremiumPurchase(premiumPurchase));
            Log.d("MainActivity", "User is " + (isPremium ? "PREMIUM" : "NOT PREMIUM"));

            Log.d("MainActivity", "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Shows the message in an indefinite snackbar whose OK action has an empty listener, so
     * pressing it only dismisses the bar.
     */
    private void showMessage(String message) {
        showSnackbar(message, view -> {});
    }

    /**
     * Callback of billingHelper.startSetup. On success it registers purchaseReceiver for purchase
     * updates and then starts the first inventory query, whose result arrives in
     * inventoryListener.
     */
    private void onSetupFinished(BillingResult result) {
        Log.d("MainActivity", "Setup finished.");
        if (!result.isSuccess()) {
            // Oops... problem na config
            showMessage(getString(R.string.inventory_was_started_warn) + ": " + result);
            return;
        }

        if (billingHelper == null) return;

        // Registramos o receiver para sermos notificados quando o estado da compra mudar
        purchaseReceiver = new PurchaseReceiver(this);
        IntentFilter purchaseFilter =
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        registerReceiver(purchaseReceiver, purchaseFilter);

        // Proximo passo: verificar o que o usuario tem no inventario
        try {
            // Only one async billing operation may run at a time. If another is in progress, this
            // query is skipped and a warning is shown; it is not retried.
            billingHelper.queryInventoryAsync(inventoryListener);
        } catch (BillingHelper.AsyncInProgressException e) {
            showMessage(getString(R.string.inventory_faill_warinig));
        }
    }

    /**
     * Maps a planet code to its interstitial (-1 solar system, 0 Mercury, 1 Venus, 2 Earth) and
     * requests a new ad; any other code returns without loading. The field must already be
     * assigned, which is why onCreate calls this right after creating each ad.
     */
    private void loadInterstitialAd (int planet) {

        InterstitialAd ad;

        AdRequest adRequest = new AdRequest.Builder().build();

        switch (planet)  {
            case -1:
                ad = solarSystemAd;
                break;
            case 0:
                ad = mercuryAd;
                break;
            case 1:
                ad = venusAd;
                break;
           case 2:
                ad = earthAd;
                break;
            default:
                return;

        }
        ad.loadAd(adRequest);

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Requests the next rewarded video for the Mars button. It is called at startup, after each
     * video closes, and in onResume when the last choice was above 2.
     */
    private void loadAd() {
        adManager.loadAd("ca-app-pub-3940256099942544/5224354917", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * If the interstitial for the code is loaded it is shown, and its onAdClosed listener opens
     * the screen; otherwise the same screen opens at once. The fallback arguments here must match
     * the listeners set in onCreate: for example, Mercury is (0, 30, 6) in both places.
     */
    private void showInterstitialAd (int planet) {
        InterstitialAd ad;

        // Sem anuncio carregado, a tela do planeta e aberta diretamente
        switch(planet) {
            case -1:
                ad = solarSystemAd;
                if(ad != null && ad.isLoaded()) {
                    ad.show();

                }

                else  {
                openSolarSystem(-1, 12, 1.5);
                }
                break;
            case 0:
                ad = mercuryAd;
                if(ad != null && ad.isLoaded()) {
                    ad.show();
                }  else {
                    openSolarSystem(0, 30, 6);
                }
                break;
            case 1:
                ad = venusAd;
                if(ad != null && ad.isLoaded()) {
                    ad.show();
                } else {
                    openSolarSystem(1, 20, 5);
                }
                break;
            case 2:
                ad = earthAd;
                if(ad != null && ad.isLoaded()) {
                    ad.show();
                } else {
                    openPlanetsActivity(2);
                }
                break;
            default:
                return;
        }

    }


    @Override
    public void onRewardedVideoCompleted() {

    }


    @Override
    public void onRewarded(RewardItem rewardItem) {

    }
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Preloads the next video first, then opens the planet screen for lastSelected, which the Mars
     * button set to 3.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadAd();
        openPlanetsActivity(lastSelected);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }
    private void showSnackbar(String message, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(android.R.string.ok), listener);
        snackbar.show();
    }

    /**
     * Starts PlanetsActivity with "language" and "planet" extras. PlanetsActivity uses the planet
     * as an index into its names array, so the value must be -1 or a valid index.
     */
    private void openPlanetsActivity (int planet) {
        Bundle extras = new Bundle();
        extras.putString("language", language);
        extras.putInt("planet", planet);


        Intent it = new Intent(MainActivity.this, PlanetsActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtras(extras);
        startActivity(it);
    }

    /**
     * Starts SolarSystemActivity. The keys "planet", "basesize" and "zoonfactor" must match the
     * ones it reads; when a key is absent it falls back to -1, 10 or 1.
     */
    public void openSolarSystem(int planet, int baseSize, double zoomFactor) {
        Bundle extras = new Bundle();
        extras.putString("language", language);
        extras.putInt("planet", planet);
        extras.putInt("basesize", baseSize);
        extras.putDouble("zoonfactor", zoomFactor);

        solarIntent = new Intent(MainActivity.this, SolarSystemActivity.class);
        solarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        solarIntent.putExtras(extras);
        startActivity(solarIntent);
    }

    boolean isPremiumPurchase (Purchase purchase) {

        Log.d("MainActivity", purchase.getDetails());
        return true;
    }


    /**
     * Called by purchaseReceiver when purchases change. It re-runs the inventory query so that
     * isPremium follows the new purchase state.
     */
    @Override
    public void onBroadcastReceived() {
        if(!isEmulator) {
            Log.d("MainActivity", "Received broadcast notification. Querying inventory.");
            try {
                billingHelper.queryInventoryAsync(inventoryListener);
            } catch (BillingHelper.AsyncInProgressException e) {
                showMessage("Error querying inventory. Another async operation in progress.");
            }
        }
    }


   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10001 reaches the billing helper; results with any other code return
        // without calling super.
        if (requestCode == 10001) {
            Log.d("MainActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
            if (billingHelper == null) return;

            // Verifica se o resultado nao foi tratado pelo helper de billing
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
            else {
                Log.d("MainActivity", "onActivityResult handled by IABUtil.");
            }
        }

    }


    /**
     * Each check is a separate if, so only the branch for the clicked view runs. The solar system
     * and Mercury to Earth go through interstitials, Mars goes through the rewarded video, and
     * Jupiter onward open the orbit view directly.
     */
    @Override
    public void onClick(View view) {

        if (view == planetsButtonMain) {
            lastSelected = -1;
            if (!isPremium) {
                showInterstitialAd(-1);
            }
        }
        if (view == mercuryButton) {
            lastSelected = 0;
            if(!isPremium) {
                showInterstitialAd(0);
            }
        }
        if (view == venusButton) {
            lastSelected = 1;
            if(!isPremium) {
                showInterstitialAd(1);
            }
        }

        if (view == earthButton) {
            lastSelected = 2;
            if(!isPremium) {
                showInterstitialAd(2);
            }
        }
        if (view == marsButton) {
            lastSelected = 3;
            // With no rewarded video ready, the planet screen opens directly; otherwise
            // onRewardedVideoAdClosed opens it after the video ends.
            if(adManager.isLoaded()) {
                adManager.show();
            } else {
                openPlanetsActivity(3);
            }

        }

        if (view == jupiterButton) {
            lastSelected = 4;
            // These bodies open without ads. Each call pairs a base size with a zoom factor that
            // SolarSystemActivity scales by 1/1.1 before applying, so Jupiter's 0.7 becomes about
            // 0.636.
            openSolarSystem(4, 10, 0.7);
        }

        if (view == saturnButton) {
            lastSelected = 5;
            openSolarSystem(5, 10, 0.5);
        }

        if (view == uranusButton) {
            lastSelected = 6;
            openSolarSystem(6, 15, 0.2);

        }

        if (view == neptuneButton) {
            lastSelected = 7;
            openSolarSystem(7, 20, 0.1);

        }
        if (view == plutoButton) {
            lastSelected = 8;
            openSolarSystem(8, 20, 0.06);

        }
        if (view == vb4Button) {
            lastSelected = 9;
            openSolarSystem(9, 30, 0.8);

        }


        if (view == fgButton) {
            lastSelected = 10;
            openSolarSystem(10, 30, 0.99);

        }
        if (view == halleyButton) {
            lastSelected = 11;
            openSolarSystem(11, 30, 0.18);

        }


        if(view == premiumButton) {
            Log.w("MainActivity", "");
        }


        if (view == backButton) {
            finish();
        }
    }

    /**
     * Order matters: views and click listeners come first, then ads, then billing. Each
     * interstitial gets its unit id and close listener before it is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Verifica se esta rodando em um emulador
        isEmulator = Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK");



        // Logs one "SolarSystem" event with app and activity parameters each time the menu is
        // created.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString("app", "solar system");
        params.putString("activity", "MainActivity");
        mFirebaseAnalytics.logEvent("SolarSystem", params);


        // Replaces the "pt" start value with the device's language code, for example "en" under an
        // English locale.
        language = Locale.getDefault().getLanguage();
        planetsButtonMain = findViewById(R.id.planets_btn_main);
        planetsButtonMain.setOnClickListener(this);

        mercuryButton = findViewById(R.id.mercury_btn_main);
        mercuryButton.setOnClickListener(this);

        venusButton = findViewById(R.id.venus_btn_main);
        venusButton.setOnClickListener(this);

        earthButton = findViewById(R.id.ehart_btn_main);
        earthButton.setOnClickListener(this);

        marsButton = findViewById(R.id.mars_btn_main);
        marsButton.setOnClickListener(this);

        jupiterButton = findViewById(R.id.jupiter_btn_main);
        jupiterButton.setOnClickListener(this);

        saturnButton = findViewById(R.id.saturn_btn_main);
        saturnButton.setOnClickListener(this);

        uranusButton = findViewById(R.id.uranus_btn_main);
        uranusButton.setOnClickListener(this);

        neptuneButton = findViewById(R.id.neptune_btn_main);
        neptuneButton.setOnClickListener(this);

        plutoButton = findViewById(R.id.pluto_btn_main);
        plutoButton.setOnClickListener(this);

        vb4Button = findViewById(R.id.vb4_btn_main);
        vb4Button.setOnClickListener(this);

        fgButton = findViewById(R.id.fg_btn_main);
        fgButton.setOnClickListener(this);

        halleyButton = findViewById(R.id.halley_btn_main);
        halleyButton.setOnClickListener(this);

        premiumButton = findViewById(R.id.btn_premium);
        premiumButton.setOnClickListener(this);


        backButton = findViewById(R.id.btn_back_to_menu);
        backButton.setOnClickListener(this);

        // The rewarded instance gets its listener before loadAd, because that listener receives
        // the close callback that opens Mars.
        MobileAds.initialize(this);
        adManager = MobileAds.getRewardedVideoAdInstance(this);
        adManager.setRewardedVideoAdListener(this);


        loadAd();

        // Create solar system interstitial ad
        solarSystemAd = new InterstitialAd(this);
        solarSystemAd.setAdUnitId(getString(R.string.interstitial_ad_solarsystem));
        solarSystemAd.setAdListener (new AdListener() {
            @Override
            public void onAdClosed() {
                openSolarSystem(-1, 12, 1.5);
            }
        });

        loadInterstitialAd(-1);

        // Create mercury interstitial ad
        mercuryAd = new InterstitialAd(this);
        mercuryAd.setAdUnitId(getString(R.string.interstitial_ad_mercury));
        mercuryAd.setAdListener (new AdListener() {
            @Override
            public void onAdClosed() {
                openSolarSystem(0, 30, 6);
            }
        });

        loadInterstitialAd(0);

        // Create venus interstitial ad
        venusAd = new InterstitialAd(this);
        venusAd.setAdUnitId(getString(R.string.interstitial_ad_venus));
        venusAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openSolarSystem(1, 20, 5);
            }
        });
        loadInterstitialAd(1);

        // Create earth interstitial ad
        earthAd = new InterstitialAd(this);
        earthAd.setAdUnitId(getString(R.string.interstitial_ad_earth));
        earthAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openPlanetsActivity(2);
            }
        });
        loadInterstitialAd(2);

        // Billing so e configurado fora do emulador
        if(!isEmulator) {
            String EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            billingHelper = new BillingHelper(this, EncodedPublicKey);

            billingHelper.setDebugLogging(true);

            // Setup is asynchronous; onSetupFinished runs when it completes and continues with the
            // receiver and the inventory query.
            billingHelper.startSetup(result -> onSetupFinished(result));
        }

    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        adManager.destroy(this);
    }


    /**
     * Back and Home do not finish the menu. They start the launcher home screen and consume the
     * key, so this activity stays in its task.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        solarIntent = null;
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
            this.startActivity(a);
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }



    @Override
    public void onPause() {
        // The rewarded video instance is paused and resumed together with the activity.
        adManager.pause(this);

        super.onPause();
    }


    @Override
    public void onResume(){
        adManager.resume(this);

        // A choice above 2 means the last button was Mars or a later body, so a fresh rewarded
        // video is requested on return unless the user is premium.
        if(lastSelected > 2 && !isPremium ) {
            loadAd();
        }

        super.onResume();
    }

}
