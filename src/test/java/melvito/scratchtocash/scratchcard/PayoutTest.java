/*
 * Runs the redeem and payout-history screens against a local PaymentProcessServer whose address is
 * set in the payout.server property. It covers a PayTm payout from Redeem_Activity, the rules that
 * refuse one, the list Payment_History_Activity builds from stored payouts and its empty state,
 * TransactionAdapter's row colours, and Back on both screens. Async tasks do their background work
 * inline, but their results arrive through the main looper, so each flow idles it before checking.
 */
package melvito.scratchtocash.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.scratch.data.DatabaseHelper;
import app.scratch.data.TransactionAdapter;
import app.scratch.data.TransactionItem;
import melvito.scratch.guru.R;
import melvito.scratchtocash.scratchcard.activities.Payment_History_Activity;
import melvito.scratchtocash.scratchcard.activities.Redeem_Activity;
import paymentprocess.PaymentProcessServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Against the payout service stand-in: a PayTm payout request from the redeem screen
 * and the rules around it, the payout list and its empty state, and Back from both screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayoutTest {

    /**
     * Started for each test; payouts holds the requests it received, each as a map of field names
     * to values.
     */
    private PaymentProcessServer server;
    private DatabaseHelper ledger;

    @Before
    public void startPayoutService() throws Exception {
        server = new PaymentProcessServer(0);
        System.setProperty("payout.server", "http://127.0.0.1:" + server.port());
        // Background work of async tasks runs synchronously on the calling thread, while
        // onPostExecute is still posted to the main looper, hence the idle calls after each
        // request.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ledger = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopPayoutService() {
        // Cleared so the address does not reach later tests, which start their own server.
        System.clearProperty("payout.server");
        server.stop();
    }

    /**
     * The message of the most recent alert dialog, where the screens put their refusals and
     * results.
     */
    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Back on these screens waits for the interstitial: the activity finishes only once the looper
     * runs the ad's close callback.
     */
    private static void backClosesAfterInterstitial(Activity screen) {
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    private static AlertDialog openPayTm(Redeem_Activity redeem) {
        redeem.findViewById(R.id.imgPayTm).performClick();
        // Lets whatever the tap posted to the main looper run before the number dialog is read as
        // the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void send(AlertDialog dialog, String number) {
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void payTmPayoutIsSentAndRecorded() {
        // 3000 + 2000 makes exactly 5000 points, the least the next test shows is accepted; the
        // payout sends 50.0, so 100 points make one unit.
        ledger.insertTransaction(3000, 0);
        ledger.insertTransaction(2000, 0);
        Redeem_Activity redeem = Robolectric.setupActivity(Redeem_Activity.class);

        AlertDialog dialog = openPayTm(redeem);
        send(dialog, "9876543210");
        // The number dialog closes and the progress dialog stays up until the looper delivers the
        // task's result.
        assertFalse(dialog.isShowing());
        assertTrue(redeem.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> payout = server.payouts.get(0);
        assertEquals("50.0", payout.get("amount"));
        assertEquals("9876543210", payout.get("mobileNumber"));
        assertEquals("PayTm", payout.get("paymentType"));
        // The payout spends the whole balance and stores payment id 1.
        assertEquals(0, ledger.totalAmount());
        assertEquals(Collections.singletonList("1"), ledger.getPaymentIds());
        List<String> messages = new ArrayList<>();
        // Keeps only alert dialogs that carry a message, in the order shown; the first gives the
        // id and the second is the Hindi success text.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shadowOf((AlertDialog) shown).getMessage().length() > 0) {
                messages.add(shadowOf((AlertDialog) shown).getMessage().toString());
            }
        }
        assertEquals("ID = 1", messages.get(0));
        assertTrue(messages.get(1).startsWith("अभिनंदन"));
        assertFalse(redeem.progressDialog.isShowing());

        backClosesAfterInterstitial(redeem);
    }

    @Test
    public void wrongNumbersLowBalanceAndOtherMethodsAreRefused() {
        ledger.insertTransaction(4999, 0);
        Redeem_Activity redeem = Robolectric.setupActivity(Redeem_Activity.class);
        // At 4999 points every method, PayTm included, is refused with a message naming the
        // 5000-point minimum.
        for (int method : new int[]{R.id.imgPayTm, R.id.imgPayPal, R.id.imgBank}) {
            redeem.findViewById(method).performClick();
            assertTrue(latestMessage().contains("5000 points"));
        }

        // At 5000 points PayPal and bank still refuse, with the Hindi message checked below, while
        // PayTm goes on to the number dialog.
        ledger.insertTransaction(1, 0);
        for (int method : new int[]{R.id.imgPayPal, R.id.imgBank}) {
            redeem.findViewById(method).performClick();
            assertTrue(latestMessage().contains("उपलब्ध नही"));
        }

        AlertDialog dialog = openPayTm(redeem);
        // An empty number and a nine-digit one are each refused with their own message and leave
        // the dialog open; the accepted number has ten digits.
        send(dialog, "");
        assertTrue(latestMessage().contains("मोबाईल नंबर एन्टर"));
        assertTrue(dialog.isShowing());
        send(dialog, "987654321");
        assertTrue(latestMessage().contains("व्हॅलिड नही"));
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(server.payouts.isEmpty());
    }

    @Test
    public void listsEachStoredPayoutFromTheService() {
        // A stored payout id the server has no record of; the list still holds only the two
        // payouts made below, so such rows are expected to be left out.
        ContentValues unknownToTheService = new ContentValues();
        unknownToTheService.put("Id", "99");
        ledger.getWritableDatabase().insert("_PayOutransaction", null, unknownToTheService);
        Redeem_Activity redeem = Robolectric.setupActivity(Redeem_Activity.class);
        redeem.mobileNumber = "9876543210";
        // The task runs directly, with the number set on its field and no dialog involved; two
        // runs record two payouts.
        redeem.new PayoutTask().execute();
        redeem.new PayoutTask().execute();
        shadowOf(Looper.getMainLooper()).idle();

        Payment_History_Activity history = Robolectric.setupActivity(Payment_History_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // While loading, the history screen shows its progress dialog, which is hidden again once
        // the list is filled.
        assertEquals(history.progressDialog, ShadowDialog.getLatestDialog());
        assertEquals(2, history.listView.getAdapter().getCount());
        View row = history.listView.getAdapter().getView(1, null, history.listView);
        assertEquals("Date = " + LocalDate.now(), text(row, R.id.txtDate_));
        // The ledger is empty here, so the payout went out for 0.0.
        assertEquals("Amount = 0.0", text(row, R.id.txtamount));
        assertEquals("Payment Method = PayTm", text(row, R.id.txtpaymentType));
        assertEquals("Payment Mobile = 9876543210", text(row, R.id.txtmobileNumber));
        assertEquals("Status = Under Review", text(row, R.id.txtStatus));
        assertEquals("Fnished", ShadowToast.getTextOfLatestToast());
        assertFalse(history.progressDialog.isShowing());

        backClosesAfterInterstitial(history);
    }

    @Test
    public void noStoredPayoutShowsToastOnlyAndBackClosesAtOnce() {
        Payment_History_Activity history = Robolectric.setupActivity(Payment_History_Activity.class);
        // With no stored payout the screen only shows a toast: it opens no dialog and sets no
        // adapter.
        assertEquals("आपने अभितक एक भी पे-आऊट ट्रांजेक्शन नहीं किया है", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(history.listView.getAdapter());

        // With the ad destroyed, Back finishes at once instead of waiting for the interstitial.
        history.interstitialAd.destroy();
        history.onBackPressed();
        assertTrue(history.isFinishing());
    }

    @Test
    public void rowsColourStatusAndHideEmptyMessage() {
        ArrayList<TransactionItem> items = new ArrayList<>();
        for (String status : Arrays.asList("Paid", "Rejected", "Under Review", "Processing for Payment", "Cancelled")) {
            items.add(new TransactionItem("d", "1", status, "5", "", "m", "PayTm", status.equals("Paid") ? "" : "note"));
        }
        TransactionAdapter adapter = new TransactionAdapter(items, RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Expected status backgrounds for Paid, Rejected, Under Review and Processing for Payment,
        // with white text only from the third on.
        int[] backgrounds = {Color.GREEN, Color.RED, Color.BLUE, Color.BLUE};
        for (int i = 0; i < backgrounds.length; i++) {
            TextView status = adapter.getView(i, null, parent).findViewById(R.id.txtStatus);
            assertEquals(backgrounds[i], ((ColorDrawable) status.getBackground()).getColor());
            assertEquals(i >= 2, status.getCurrentTextColor() == Color.WHITE);
        }
        View paid = adapter.getView(0, null, parent);
        assertEquals(View.GONE, paid.findViewById(R.id.txtmessage).getVisibility());
        // Reusing the Paid row for the Cancelled item checks that the adapter resets the earlier
        // state: the message shows again and the status background turns transparent.
        View recycled = adapter.getView(4, paid, parent);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.txtmessage).getVisibility());
        assertEquals("note", text(recycled, R.id.txtmessage));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) recycled.findViewById(R.id.txtStatus).getBackground()).getColor());
    }
}
