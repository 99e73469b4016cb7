package com.facebook.ads;

/** Stand-in for the ad network SDK's listener base: every callback does nothing. */
public abstract class AbstractAdListener implements InterstitialAdListener {
    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
