/*
 * Checks that the test application is MyAppilcation and that SplashScreenActivity opens
 * Home_Activity and finishes once three seconds of main-looper time have passed, and not before.
 */
package melvito.scratchtocash.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import melvito.scratchtocash.scratchcard.Uitls.MyAppilcation;
import melvito.scratchtocash.scratchcard.activities.Home_Activity;
import melvito.scratchtocash.scratchcard.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher, and the splash hands over to Home after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyAppilcation);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);

        // At 2900 ms the splash is still up; the next 100 ms reach 3000 ms, when Home starts and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Home_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
