// Stand-in for Google Mobile Ads, an ad service no registry here serves: it never fills.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    // 3 is the ad service's code for "no fill".
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
