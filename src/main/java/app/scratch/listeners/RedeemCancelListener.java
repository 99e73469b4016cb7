/*
 * Dialog button handler that cancels the dialog it belongs to; unlike dismiss, cancel also fires
 * any cancel listener set on that dialog.
 */
package app.scratch.listeners;

import android.content.DialogInterface;

import melvito.scratchtocash.scratchcard.activities.Redeem_Activity;

public class RedeemCancelListener implements DialogInterface.OnClickListener {
    public RedeemCancelListener(Redeem_Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
