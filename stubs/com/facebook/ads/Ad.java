package com.facebook.ads;

/** Stand-in for the ad network SDK's Ad type. */
public interface Ad {
}
