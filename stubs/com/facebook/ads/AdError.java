package com.facebook.ads;

/** Stand-in for the ad network SDK's error type. */
public class AdError {
}
