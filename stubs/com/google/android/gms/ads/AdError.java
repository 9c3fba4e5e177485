// Stand-in for Google Mobile Ads, an ad service no registry here serves: it never fills.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Prefixes the code, unlike the real getMessage.
     */
    public String getMessage() {
        return code + ": " + message;
    }
}
