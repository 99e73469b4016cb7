/*
 * Implements the a_2 callback of e.a.a.b_2 and acts when method a receives a value above 0.3. With
 * no remaining points it shows a long toast and sets the money button and win text to an
 * "Ok"/"Limit Over" state without recording anything. Otherwise it records activity.winAmount as a
 * transaction. In both cases it then hides the view given to the constructor.
 */
package app.scratch.listeners;

import android.view.View;
import android.widget.Toast;

import melvito.scratchtocash.scratchcard.activities.ScterchCard_Activity;

public class ScratchProgressListener implements e.a.a.b_2.a_2 {
    private final ScterchCard_Activity activity;
    private final e.a.a.b_2 view;

    public ScratchProgressListener(ScterchCard_Activity activity, e.a.a.b_2 scratchView) {
        this.activity = activity;
        this.view = scratchView;
    }

    public void a(e.a.a.b_2 scratchView, float percent) {
        // The test is strictly greater: 0.3 itself does nothing, while 0.31 proceeds.
        if (percent > 0.3) {
            if (activity.getRemainingPoints() == 0) {
                Toast.makeText(activity, "\u0906\u092a\u0915\u0947 \u0906\u091c\u0915\u0940 \u0938\u094d\u0915\u094d\u0930\u0945\u091a \u0915\u093e\u0930\u094d\u0921 \u0915\u0940 \u0932\u093f\u092e\u093f\u091f \u0938\u092e\u093e\u092a\u094d\u0924 \u0939\u094b \u0917\u0908 \u0939\u0948.\n" +
                        "\u092b\u093f\u0930 \u092d\u0940 \u0906\u092a \u090f\u0915 \u0936\u0947\u0905\u0930 \u092a\u0947 \u090f\u0915 \u0938\u094d\u0915\u094d\u0930\u0945\u091a \u0915\u093e\u0930\u094d\u0921  \u092a\u093e \u0938\u0915\u0924\u0947 \u0939\u0948.", Toast.LENGTH_LONG).show();
                activity.getMoneyButton.setVisibility(View.VISIBLE);
                activity.winValueText.setText("Limit Over");
                activity.getMoneyButton.setText("Ok");
            } else {
                // When startingPoints no longer exceeds getUsedPlusExtraCoupons, the win is stored
                // with Shared=1 and one extra coupon is spent. countTodayEntries skips such rows
                // because it counts only Shared=0.
                if (ScterchCard_Activity.startingPoints <= ScterchCard_Activity.getUsedPlusExtraCoupons(activity)) {
                    activity.getMoneyButton.setVisibility(View.VISIBLE);
                    activity.wallet.insertTransaction(activity.winAmount, 1);
                    activity.extraCoupons--;
                } else {
                    activity.getMoneyButton.setVisibility(View.VISIBLE);
                    activity.wallet.insertTransaction(activity.winAmount, 0);
                }
            }
            view.setVisibility(View.GONE);
        }
    }
}
