// Stand-in for Google Mobile Ads' AdRequest: an ad service is not rebuilt here. Members are named
// as MainActivity calls them.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest d() {
            return new AdRequest();
        }
    }
}
