// Stand-in for Google Mobile Ads' RewardedVideoAd: no ad ever loads, so isLoaded() answers false
// and the caller opens its screen directly.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    /**
     * Only logs; the SDK would request an ad here and report the outcome to the listener.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("Ads", "No rewarded video ad for " + adUnitId);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }

    public void pause(Context context) {
    }
}
