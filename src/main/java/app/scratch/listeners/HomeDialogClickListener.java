/*
 * Dialog click handler with an empty body and a constructor that discards its activity, so a click
 * adds no behaviour of its own.
 */
package app.scratch.listeners;

import android.content.DialogInterface;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;

public class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public HomeDialogClickListener(Home_Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
