/*
 * Counts clicks on ScterchCard_Activity and refreshes the scratch card on each one. Every third
 * click also brings an ad; when an interstitial is loaded, the refresh waits until it closes.
 */
package app.scratch.listeners;

import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;

import melvito.scratchtocash.scratchcard.activities.ScterchCard_Activity;

public class ScratchClickListener implements View.OnClickListener {
    /**
     * Public so that ScratchAdDismissListener can reach the activity.
     */
    public final ScterchCard_Activity activity;

    public ScratchClickListener(ScterchCard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nextClickCount = activity.nextClickCount + 1;
        // Example: clicks 1 and 2 refresh at once. On click 3 a loaded interstitial is shown and
        // ScratchAdDismissListener resets the count; otherwise the count is reset here and a
        // StartApp ad follows.
        if (activity.nextClickCount == 3) {
            if (activity.interstitialAd.isAdLoaded()) {
                activity.interstitialAd.show();
                activity.interstitialAd.setAdListener(new ScratchAdDismissListener(this));
            } else {
                activity.getMoneyButton.setVisibility(View.VISIBLE);
                activity.updateDisplay();
                activity.setupScratchCard();
                activity.nextClickCount = 0;
                StartAppAd.showAd(activity);
            }
        } else {
            activity.getMoneyButton.setVisibility(View.VISIBLE);
            activity.updateDisplay();
            activity.setupScratchCard();
        }
    }
}
