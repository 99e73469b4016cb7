package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp ads: there is no ad network here, so nothing is shown; a request is only logged. */
public class StartAppAd {
    /**
     * Empty here; the real StartApp call turns off its splash ad.
     */
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }

    public static void onBackPressed(Context context) {
        Log.i("StartAppAd", "onBackPressed");
    }
}
