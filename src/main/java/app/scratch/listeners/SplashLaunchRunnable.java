/*
 * When run, starts Home_Activity and then finishes the splash activity, so pressing back in Home
 * does not return to the splash screen.
 */
package app.scratch.listeners;

import android.content.Intent;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;
import melvito.scratchtocash.scratchcard.activities.SplashScreenActivity;

public class SplashLaunchRunnable implements Runnable {
    private final SplashScreenActivity activity;

    public SplashLaunchRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, Home_Activity.class));
        activity.finish();
    }
}
