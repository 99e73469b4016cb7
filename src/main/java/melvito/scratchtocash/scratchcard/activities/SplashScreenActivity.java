/*
 * Shows a fullscreen splash layout, starts the StartApp SDK with the app id from resources and
 * turns off that SDK's own splash, then hands control to SplashLaunchRunnable after 3000 ms.
 */
package melvito.scratchtocash.scratchcard.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.scratch.listeners.SplashLaunchRunnable;

import melvito.scratch.guru.R;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_splash_screen);
        // The no-argument Handler posts to the looper of the thread running onCreate, which is the
        // main thread, so the runnable runs on the UI thread.
        new Handler().postDelayed(new SplashLaunchRunnable(this),3000);
    }
}
