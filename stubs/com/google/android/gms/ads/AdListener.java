// Stand-in for Google Mobile Ads' AdListener: onAdClosed() is called when an interstitial ad
// closes, which never happens here since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
