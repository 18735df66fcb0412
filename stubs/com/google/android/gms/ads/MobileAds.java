// Stand-in for Google Mobile Ads' MobileAds: b(context) starts the SDK, a(context) gives the
// rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void b(Context context) {
    }

    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
