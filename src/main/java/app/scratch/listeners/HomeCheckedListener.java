package app.scratch.listeners;

import android.widget.CompoundButton;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;

public class HomeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final Home_Activity activity;

    public HomeCheckedListener(Home_Activity activity) {
        this.activity = activity;
    }

    /**
     * Records the policy as accepted while the box is ticked, and as not accepted once it is unticked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.privacyAccepted = b;
    }
}
