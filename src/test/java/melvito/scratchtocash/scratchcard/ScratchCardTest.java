/*
 * Drives ScterchCard_Activity with simulated finger strokes over the current card's scratch view.
 * It then checks the ledger through the activity's wallet, the labels and the next-card button.
 * Each new card adds its scratch view last to scratchCardLayout, which is how the helpers find it.
 * Every third next-card tap waits for the interstitial's close on the main looper, and ten of
 * today's unshared entries end the day's cards until a share grants one more.
 */
package melvito.scratchtocash.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.scratch.data.DatabaseHelper;
import melvito.scratch.guru.R;
import melvito.scratchtocash.scratchcard.activities.Redeem_Activity;
import melvito.scratchtocash.scratchcard.activities.ScterchCard_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Scratching cards, the next card, the daily limit and the share bonus. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    /** The scratch view of the current card: the last one added over the prize. */
    private static View scratchView(ScterchCard_Activity activity) {
        return activity.scratchCardLayout.getChildAt(activity.scratchCardLayout.getChildCount() - 1);
    }

    /** Moves a finger over the card row by row, as a player scratches it. */
    private static void scratch(View view) {
        // Runs pending main-looper work before the view's size is read, since the strokes are
        // spread over its width and height.
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        // One down event per row, every 30 px from y = 10, followed by moves every 20 px across
        // the full width; no up event is sent, and all events share one timestamp.
        for (int y = 10; y < view.getHeight(); y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, y, 0));
            for (int x = 20; x <= view.getWidth(); x += 20) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapNext(ScterchCard_Activity activity) {
        activity.getMoneyButton.performClick();
    }

    @Test
    public void scratchRecordsWinAndNextCardsShowInterstitialEveryThirdTap() {
        ScterchCard_Activity activity = Robolectric.setupActivity(ScterchCard_Activity.class);
        assertEquals("₹ 0", text(activity, R.id.txtBalance));
        assertTrue(text(activity, R.id.txtDayremaining).endsWith(" 10"));
        // The win is drawn when the card is set up, so the expected label follows whatever value
        // came out, with 0 giving the no-win text.
        int win = activity.winAmount;
        assertEquals(win == 0 ? "Better Luck Next time" : "You Won " + win + " ₹", text(activity, R.id.txtWinValue));
        assertEquals(View.GONE, activity.getMoneyButton.getVisibility());

        View card = scratchView(activity);
        scratch(card);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, activity.getMoneyButton.getVisibility());
        // Scratching the card off records one entry for today and adds the win to the total.
        assertEquals(1, activity.wallet.countTodayEntries());
        assertEquals(win, activity.wallet.totalAmount());

        tapNext(activity);
        // The next card shows the new balance and one fewer card remaining, 10 down to 9.
        assertEquals("₹ " + win, text(activity, R.id.txtBalance));
        assertTrue(text(activity, R.id.txtDayremaining).endsWith(" 9"));
        assertEquals(View.VISIBLE, scratchView(activity).getVisibility());
        tapNext(activity);
        View secondCard = scratchView(activity);

        // The third tap leaves the second card in place until the looper runs the interstitial's
        // close; then a new card is swapped in and a fresh ad loaded.
        tapNext(activity);
        assertEquals(secondCard, scratchView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(secondCard != scratchView(activity));
        assertTrue(activity.interstitialAd.isAdLoaded());
    }

    @Test
    public void thirdTapWithoutInterstitialPreparesCardAtOnce() {
        ScterchCard_Activity activity = Robolectric.setupActivity(ScterchCard_Activity.class);
        activity.interstitialAd.destroy();
        tapNext(activity);
        tapNext(activity);
        View secondCard = scratchView(activity);
        tapNext(activity);
        assertTrue(secondCard != scratchView(activity));
        // Without a loaded ad, the third tap swaps the card at once and writes one StartAppAd log
        // entry.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void dailyLimitAndShareBonus() {
        DatabaseHelper ledger = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Ten entries of 1 for today reach the daily limit before the screen opens, so scratching
        // shows a toast and Limit Over and records nothing.
        for (int i = 0; i < 10; i++) {
            ledger.insertTransaction(1, 0);
        }
        ScterchCard_Activity activity = Robolectric.setupActivity(ScterchCard_Activity.class);
        scratch(scratchView(activity));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Limit Over", text(activity, R.id.txtWinValue));
        assertEquals("Ok", text(activity, R.id.btnGetMoney));
        assertEquals(10, activity.wallet.totalAmount());

        activity.findViewById(R.id.btnShare).performClick();
        // The share is started for a result, aimed at the package the intent names; RESULT_OK
        // grants one extra card, shown by a second toast and a remaining count of 1.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", share.getPackage());
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(text(activity, R.id.txtDayremaining).endsWith(" 1"));

        // The bonus card's win raises the total but leaves today's count at 10, and it uses up the
        // extra card.
        tapNext(activity);
        scratch(scratchView(activity));
        assertEquals(10, activity.wallet.countTodayEntries());
        assertEquals(10 + activity.winAmount, activity.wallet.totalAmount());
        assertEquals(0, activity.extraCoupons);
    }

    @Test
    public void shareWithoutWhatsappSaysSo() {
        // With activity checking on, Robolectric throws when no activity resolves the share
        // intent, so the not-installed toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ScterchCard_Activity activity = Robolectric.setupActivity(ScterchCard_Activity.class);
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemOpensRedeemScreenAndBackCloses() {
        ScterchCard_Activity activity = Robolectric.setupActivity(ScterchCard_Activity.class);
        activity.findViewById(R.id.btnRedeem).performClick();
        assertEquals(Redeem_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Unlike Redeem and history, Back here finishes at once without waiting for an ad.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
