// Stand-in for AdMob's AdView (an ad service, not rebuilt here): an empty view that loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows no ad, unlike AdMob's AdView.
     */
    public void loadAd(AdRequest request) {
    }
}
