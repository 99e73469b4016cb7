package app.scratch.listeners;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;

/**
 * The dialog closes only while the checkbox is ticked, and the "agreed" preference is stored then.
 * Otherwise it stays open and shows a short reminder toast.
 */
public class PrivacyDialogClickListener implements View.OnClickListener {
    private final Home_Activity activity;
    private final CheckBox checkBox;
    private final AlertDialog dialog;

    public PrivacyDialogClickListener(Home_Activity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("agreed", true).commit();
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
        }
    }
}
