// Stand-in for Google Mobile Ads' InterstitialAd: no ad ever loads, so isLoaded() answers false
// and the caller opens its screen directly.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Only logs; the SDK would fetch an ad here and then report isLoaded as true.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "No interstitial ad for " + adUnitId);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
