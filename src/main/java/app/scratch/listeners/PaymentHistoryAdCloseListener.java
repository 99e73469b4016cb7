/*
 * Finishes Payment_History_Activity once its interstitial ad is dismissed; no other ad callback is
 * overridden, so those keep AbstractAdListener's behaviour.
 */
package app.scratch.listeners;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

import melvito.scratchtocash.scratchcard.activities.Payment_History_Activity;

public class PaymentHistoryAdCloseListener extends AbstractAdListener {
    private final Payment_History_Activity activity;

    public PaymentHistoryAdCloseListener(Payment_History_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.finish();
    }
}
