/*
 * Callback that Admob runs exactly once per show call, whether or not an ad appeared.
 */
package com.jalmerio.class12mathsSolution.ads;

/**
 * What runs after an ad step: once the ad is dismissed, or at once when no ad could be shown.
 */
public interface OnDismiss {
    void onDismiss();
}
