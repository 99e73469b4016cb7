/*
 * Finishes Redeem_Activity as soon as its interstitial ad is dismissed, which returns to the
 * screen below it; no other ad callback is overridden.
 */
package app.scratch.listeners;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

import melvito.scratchtocash.scratchcard.activities.Redeem_Activity;

public class RedeemAdCloseListener extends AbstractAdListener {
    private final Redeem_Activity activity;

    public RedeemAdCloseListener(Redeem_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.finish();
    }
}
