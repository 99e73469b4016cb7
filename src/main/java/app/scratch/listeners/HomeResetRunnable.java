/*
 * When run, clears the activity's backPressedOnce flag, so the next back press counts as a first
 * press again.
 */
package app.scratch.listeners;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;

public class HomeResetRunnable implements Runnable {
    private final Home_Activity activity;

    public HomeResetRunnable(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
