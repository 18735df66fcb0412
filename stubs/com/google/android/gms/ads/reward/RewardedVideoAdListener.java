// Stand-in for Google Mobile Ads' RewardedVideoAdListener, under the names that MainActivity
// overrides.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void I0();

    void L();

    void z0();

    void A0();

    void onRewarded(RewardItem rewardItem);

    void O();

    void x0();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
