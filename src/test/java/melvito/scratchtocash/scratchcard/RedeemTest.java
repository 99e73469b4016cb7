package melvito.scratchtocash.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.scratch.data.DatabaseHelper;
import melvito.scratch.guru.R;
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

/** Job 8: a PayTm payout request from the redeem screen, and the rules around it. */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    private PaymentProcessServer server;
    private DatabaseHelper ledger;

    @Before
    public void startPayoutService() throws Exception {
        server = new PaymentProcessServer(0);
        System.setProperty("payout.server", "http://127.0.0.1:" + server.port());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ledger = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopPayoutService() {
        System.clearProperty("payout.server");
        server.stop();
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static AlertDialog openPayTm(Redeem_Activity redeem) {
        redeem.findViewById(R.id.imgPayTm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void send(AlertDialog dialog, String number) {
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void payTmPayoutIsSentAndRecorded() {
        ledger.insertTransaction(3000, 0);
        ledger.insertTransaction(2000, 0);
        Redeem_Activity redeem = Robolectric.setupActivity(Redeem_Activity.class);

        AlertDialog dialog = openPayTm(redeem);
        send(dialog, "9876543210");
        assertFalse(dialog.isShowing());
        assertTrue(redeem.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> payout = server.payouts.get(0);
        assertEquals("50.0", payout.get("amount"));
        assertEquals("9876543210", payout.get("mobileNumber"));
        assertEquals("PayTm", payout.get("paymentType"));
        assertEquals(0, ledger.totalAmount());
        assertEquals(Collections.singletonList("1"), ledger.getPaymentIds());
        List<String> messages = new ArrayList<>();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shadowOf((AlertDialog) shown).getMessage().length() > 0) {
                messages.add(shadowOf((AlertDialog) shown).getMessage().toString());
            }
        }
        assertEquals("ID = 1", messages.get(0));
        assertTrue(messages.get(1).startsWith("अभिनंदन"));
        assertFalse(redeem.progressDialog.isShowing());

        redeem.onBackPressed();
        assertFalse(redeem.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void wrongNumbersLowBalanceAndOtherMethodsAreRefused() {
        ledger.insertTransaction(4999, 0);
        Redeem_Activity redeem = Robolectric.setupActivity(Redeem_Activity.class);
        for (int method : new int[]{R.id.imgPayTm, R.id.imgPayPal, R.id.imgBank}) {
            redeem.findViewById(method).performClick();
            assertTrue(latestMessage().contains("5000 points"));
        }

        ledger.insertTransaction(1, 0);
        for (int method : new int[]{R.id.imgPayPal, R.id.imgBank}) {
            redeem.findViewById(method).performClick();
            assertTrue(latestMessage().contains("उपलब्ध नही"));
        }

        AlertDialog dialog = openPayTm(redeem);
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
}
