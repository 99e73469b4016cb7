package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ad network SDK's banner: a blank view of the banner's height; no ads are fetched. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.height * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
