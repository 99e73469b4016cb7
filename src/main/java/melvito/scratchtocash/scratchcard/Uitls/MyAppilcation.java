/*
 * Runs once at process start: initializes the Audience Network ad SDK, sets the fields i, f and
 * h_3 on objects from ba, then calls config.a().
 */
package melvito.scratchtocash.scratchcard.Uitls;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import d.d.ba;

public class MyAppilcation extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

        final ba.a_2 config = ba.e(this);
        config.i = ba.h.Notification;

        ba.i().h_3 = false;

        config.f = true;
        config.a();
    }
}
