package com.facebook.ads;

/** Stand-in for the ad network SDK's banner sizes: their heights in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50), RECTANGLE_HEIGHT_250(250);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
