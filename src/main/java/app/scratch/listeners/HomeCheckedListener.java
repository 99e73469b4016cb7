package app.scratch.listeners;

import android.widget.CompoundButton;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;

public class HomeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final Home_Activity activity;

    public HomeCheckedListener(Home_Activity activity) {
        this.activity = activity;
    }

    /**
     * Any change, including unchecking, records the policy as accepted. The new checked state is
     * ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Home_Activity.setPrivacyAccepted(activity, true);
    }
}
