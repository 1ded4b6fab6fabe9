/*
 * Wraps the Google Mobile Ads calls used by the screens. Banners load with a default request. One
 * interstitial is kept in a static field, so an ad loaded by loadInterstitial can later be shown
 * by SecondActivity when the user goes back.
 */
package com.gardelio.christmas_songs;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    /**
     * Set by loadInterstitial and null until then; showInterstitial returns quietly when it is
     * still null.
     */
    public static InterstitialAd interstitialAd;

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static InterstitialAd loadInterstitial(Activity mainActivity) {
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(mainActivity.getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading as soon as the ad closes means the next showInterstitial call finds a
                // fresh ad rather than the one just shown.
                loadAd(interstitialAd);
                Log.e("checkrequest", "onAdClosed.......");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("checkrequest", "failed to load.......");
            }
            @Override
            public void onAdLoaded() {
                Log.e("checkrequest", "onadLoded.......");
            }
        });
        loadAd(interstitialAd);
        return interstitialAd;
    }

    public static void showInterstitial(Activity activity, InterstitialAd interstitialAd) {
        if (activity == null) return;
        if (interstitialAd == null) return;
        // An ad that is still loading, or failed to load, is only logged and skipped; nothing
        // waits for it.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else
            Log.e("checkrequest", "show else part.......");
    }

    public static void loadBannerAd(AdRequest adRequest, AdView adView) {
        adView.loadAd(adRequest);
    }

    public static void loadAd(InterstitialAd interstitialAd) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
