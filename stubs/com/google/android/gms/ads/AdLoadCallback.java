// Stand-in for Google Mobile Ads, an ad service no registry here serves: it never fills.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    // The stand-in answers every load with this.
    public static void noFill(AdLoadCallback<?> callback) {
        callback.onAdFailedToLoad(LoadAdError.NO_FILL);
    }
}
