/*
 * Drives Home_Activity through Robolectric: the privacy dialog shown at start and whether it comes
 * back, the two tabs that open ScterchCard_Activity and Payment_History_Activity, the share button
 * and the double-Back exit. The interstitial reports its close only on the next turn of the main
 * looper. For that reason the helpers idle the looper and pop started intents to see when a screen
 * really opens. Tests that destroy the interstitial take the path where no ad is loaded.
 */
package melvito.scratchtocash.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.time.Duration;

import app.scratch.listeners.HomeAdListener;
import melvito.scratch.guru.R;
import melvito.scratchtocash.scratchcard.activities.Home_Activity;
import melvito.scratchtocash.scratchcard.activities.Payment_History_Activity;
import melvito.scratchtocash.scratchcard.activities.ScterchCard_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Privacy consent, navigation, share and the double-Back exit on Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs every task posted to the main looper, including the interstitial's displayed and
     * dismissed callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started intent, so null means nothing has been started since the previous
     * call.
     */
    private static String nextStarted(Home_Activity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The drawable resource the view's background was created from, used to tell which tab image
     * is highlighted.
     */
    private static int backgroundOf(Home_Activity home, int viewId) {
        return shadowOf(home.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    @Test
    public void privacyDialogClosesWhenTickedAndStaysAwayNextStart() {
        Robolectric.setupActivity(Home_Activity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Privacy policy", shadowOf(dialog).getTitle().toString());

        // The checkbox is the first child of the dialog's custom LinearLayout view.
        CheckBox checkBox = (CheckBox) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
        checkBox.setChecked(true);
        // The negative button is the one that accepts here; with the box ticked it dismisses the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());

        Robolectric.setupActivity(Home_Activity.class);
        // No new dialog is shown on the second start, so the latest one is still the first.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void acceptWithoutTickKeepsPrivacyDialogAndNextStartAsksAgain() {
        Robolectric.setupActivity(Home_Activity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Please accept privacy policy", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        Robolectric.setupActivity(Home_Activity.class);
        // Accepting without the tick is not remembered, so the second start shows a fresh dialog.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tabsShowInterstitialThenOpenTheirScreen() {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);

        home.findViewById(R.id.imgGetMoney).performClick();
        assertEquals(R.drawable.click_money, backgroundOf(home, R.id.imgGetMoney));
        assertEquals(R.drawable.un_click_rate, backgroundOf(home, R.id.payment_history));
        // Nothing opens on the tap itself; the screen starts only after the interstitial's close
        // callback runs when the looper idles.
        assertNull(nextStarted(home));
        idle();
        assertEquals(ScterchCard_Activity.class.getName(), nextStarted(home));
        // After the close the interstitial is loaded again, and its listener, read from the
        // private field, is a HomeAdListener.
        assertTrue(home.interstitialAd.isAdLoaded());
        assertTrue(ReflectionHelpers.getField(home.interstitialAd, "listener") instanceof HomeAdListener);

        home.findViewById(R.id.payment_history).performClick();
        assertEquals(R.drawable.click_rate, backgroundOf(home, R.id.payment_history));
        assertEquals(R.drawable.un_click_money, backgroundOf(home, R.id.imgGetMoney));
        assertNull(nextStarted(home));
        idle();
        assertEquals(Payment_History_Activity.class.getName(), nextStarted(home));
    }

    @Test
    public void tabsWithoutInterstitialOpenAtOnceAndAskStartApp() {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
        // Destroying leaves the ad unloaded, so each tap opens its screen at once and writes one
        // StartAppAd log entry, two in all.
        home.interstitialAd.destroy();

        home.findViewById(R.id.imgGetMoney).performClick();
        assertEquals(ScterchCard_Activity.class.getName(), nextStarted(home));
        home.findViewById(R.id.payment_history).performClick();
        assertEquals(Payment_History_Activity.class.getName(), nextStarted(home));
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
        home.findViewById(R.id.imgShareUs).performClick();
        assertEquals(R.drawable.click_share, backgroundOf(home, R.id.imgShareUs));

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Scratch Card", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text ends with the store link followed by two line breaks.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=melvito.scratchtocash.scratchcard\n\n"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // Idling 2000 ms lets the first press expire, so the next press counts as a first one
        // again and only the third, right after it, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
