package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad network SDK: there is no ad network here, so initialize does nothing. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
