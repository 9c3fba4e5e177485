// Stand-in for Google Mobile Ads, an ad service no registry here serves: it never fills.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
