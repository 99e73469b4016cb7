/*
 * Takes over the positive button of an AlertDialog once the dialog is shown, so the dialog stays
 * open until the typed mobile number passes two checks. Empty input, and input that is not exactly
 * ten characters long, each lead to a call to a.a.a.b_2.c with a fixed string and leave the dialog
 * open. Valid input is stored on Redeem_Activity, its PayoutTask starts, the dialog closes and the
 * progress dialog appears.
 */
package app.scratch.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import melvito.scratchtocash.scratchcard.activities.Redeem_Activity;

public class RedeemShowListener implements DialogInterface.OnShowListener {
    private final Redeem_Activity activity;
    private final EditText mobileNumberInput;
    private final AlertDialog dialog;

    public RedeemShowListener(Redeem_Activity activity, EditText mobileNumberInput, AlertDialog dialog) {
        this.activity = activity;
        this.mobileNumberInput = mobileNumberInput;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns null until the dialog is shown, which is why this runs in onShow; a
        // listener set here also replaces AlertDialog's automatic dismiss on click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ValidateClickListener());
    }

    class ValidateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // matches("") is true only for empty text.
            if (mobileNumberInput.getText().toString().matches("")) {
                a.a.a.b_2.c(activity, "\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0915\u093e \u092a\u0947-\u091f\u093f\u090f\u092e \u092e\u094b\u092c\u093e\u0908\u0932 \u0928\u0902\u092c\u0930 \u090f\u0928\u094d\u091f\u0930 \u0915\u0930\u0947\u0902.\n");
            } else if (mobileNumberInput.getText().length() != 10) {
                a.a.a.b_2.c(activity, "\u0906\u092a\u0915\u093e \u092e\u094b\u092c\u093e\u0908\u0932 \u0928\u0902\u092c\u0930 \u0935\u094d\u0939\u0945\u0932\u093f\u0921 \u0928\u0939\u0940 \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0915\u093e \u0926\u0938 \u0905\u0902\u0915\u0940 \u092a\u0947-\u091f\u093f\u090f\u092e \u092e\u094b\u092c\u093e\u0908\u0932 \u0928\u0902\u092c\u0930 \u090f\u0928\u094d\u091f\u0930 \u0915\u0930\u0947\u0902\n");
            } else {
                // Order matters: the number is stored before PayoutTask starts, then the dialog
                // closes and the progress dialog shows.
                activity.mobileNumber = mobileNumberInput.getText().toString();
                activity.new PayoutTask().execute();
                dialog.dismiss();
                activity.progressDialog.show();
            }
        }
    }
}
