/*
 * Runs the card refresh that was put off while the interstitial was shown on the third click. It
 * reloads the ad, shows the money button, updates the display, sets up a new scratch card and
 * resets nextClickCount to 0, so counting starts again.
 */
package app.scratch.listeners;

import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

import melvito.scratchtocash.scratchcard.activities.ScterchCard_Activity;

public class ScratchAdDismissListener extends AbstractAdListener {
    private final ScratchClickListener clickListener;

    public ScratchAdDismissListener(ScratchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ScterchCard_Activity.reloadInterstitialAd(clickListener.activity);
        clickListener.activity.getMoneyButton.setVisibility(View.VISIBLE);
        clickListener.activity.updateDisplay();
        clickListener.activity.setupScratchCard();
        clickListener.activity.nextClickCount = 0;
    }
}
