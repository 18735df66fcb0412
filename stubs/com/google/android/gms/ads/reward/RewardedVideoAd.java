// Stand-in for Google Mobile Ads' RewardedVideoAd: no ad ever loads, so B() (loaded) answers false
// and the caller opens its screen directly.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("Ads", "No rewarded video ad for " + adUnitId);
    }

    public boolean B() {
        return false;
    }

    public void q() {
    }

    public void D(Context context) {
    }

    public void E(Context context) {
    }

    public void G(Context context) {
    }
}
