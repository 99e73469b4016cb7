/*
 * Implements every InterstitialAdListener callback as an empty method and ignores the
 * Payment_History_Activity passed to its constructor, so it reacts to nothing. Finishing the
 * screen on dismissal is the job of PaymentHistoryAdCloseListener.
 */
package app.scratch.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import melvito.scratchtocash.scratchcard.activities.Payment_History_Activity;

public class PaymentHistoryAdListener implements InterstitialAdListener {
    public PaymentHistoryAdListener(Payment_History_Activity activity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
