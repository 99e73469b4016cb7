/*
 * When the interstitial ad is dismissed, asks Home_Activity to reload it and only then starts
 * Payment_History_Activity. The other callbacks are left to AbstractAdListener.
 */
package app.scratch.listeners;

import android.content.Intent;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;
import melvito.scratchtocash.scratchcard.activities.Payment_History_Activity;

public class HomeHistoryAdListener extends AbstractAdListener {
    private final Home_Activity activity;

    public HomeHistoryAdListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Home_Activity.reloadInterstitialAd(activity);
        activity.startActivity(new Intent(activity, Payment_History_Activity.class));
    }
}
