/*
 * Loads and shows AdMob ads for the app's activities. The interstitial and rewarded ads are kept
 * in static fields, so every Admob instance shares them. loadInt and loadRew fill those fields
 * when a load finishes. showIntCall and showRewCall take the held ad, empty the field and show the
 * ad. They then use goOnAfter so that, whatever happens to the ad, the next ad is requested and
 * then this instance's OnDismiss runs. Any number of Admob objects can exist; only the OnDismiss
 * they were built with differs.
 */
package com.jalmerio.class12mathsSolution.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Banner, native, interstitial and rewarded ads. The splash preloads one interstitial and one
 * rewarded ad; a show call shows the preloaded one and goes on through OnDismiss once it is
 * dismissed, or goes on at once when none is loaded.
 */
public class Admob {
    private static final String TAG = "Admob";
    // Google's sample ad units.
    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String REWARDED_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final String NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Null until a load succeeds, after a failed load, and from the moment a show call takes the
     * ad until the reload that follows it completes.
     */
    private static InterstitialAd interstitialAd;
    private static RewardedAd rewardedAd;

    private final OnDismiss onDismiss;

    public Admob(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    /**
     * The load finishes asynchronously. A show call made before the callback runs finds null and
     * goes on at once, without an ad.
     */
    public static void loadInt(Context context) {
        InterstitialAd.load(context, INTERSTITIAL_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load clears the field rather than keeping an older ad, so a
                        // later show call goes on without one.
                        interstitialAd = null;
                        Log.d(TAG, "Interstitial not loaded: " + error.getMessage());
                    }
                });
    }

    public static void loadRew(Context context) {
        RewardedAd.load(context, REWARDED_ID, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        rewardedAd = null;
                        Log.d(TAG, "Rewarded ad not loaded: " + error.getMessage());
                    }
                });
    }

    public static void setBanner(AdView adView, Context context) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each native ad that arrives is handed straight to templateView. A new AdLoader is built on
     * every call.
     */
    public static void loadNativeads(Context context, TemplateView templateView) {
        AdLoader adLoader = new AdLoader.Builder(context, NATIVE_ID)
                .forNativeAd(templateView::setNativeAd)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The field is copied into a local variable and then cleared, so a second call while this ad
     * is up goes on at once instead of showing the same ad again.
     */
    public void showIntCall(Activity activity) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            onDismiss.onDismiss();
            return;
        }
        // An ad shows once; the next one loads once this one is dismissed.
        interstitialAd = null;
        // The callback is set before show, so both a dismissal and a failure to show are caught.
        ad.setFullScreenContentCallback(goOnAfter(() -> loadInt(activity)));
        ad.show(activity);
    }

    public void showRewCall(Activity activity) {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            onDismiss.onDismiss();
            return;
        }
        rewardedAd = null;
        ad.setFullScreenContentCallback(goOnAfter(() -> loadRew(activity)));
        // The reward callback only logs. OnDismiss still runs on dismissal whether or not a reward
        // was earned.
        ad.show(activity, rewardItem -> Log.d(TAG, "Reward earned"));
    }

    /**
     * Both outcomes request a new ad first and then go on. A trace: showIntCall shows the ad, the
     * user closes it, loadInt(activity) starts, and then onDismiss runs, so the next screen starts
     * with a load already under way.
     */
    private FullScreenContentCallback goOnAfter(Runnable reload) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                reload.run();
                onDismiss.onDismiss();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                reload.run();
                onDismiss.onDismiss();
            }
        };
    }
}
