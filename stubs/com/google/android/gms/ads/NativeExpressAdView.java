// Stand-in for the ad service's native express ad view, which no registry serves: a plain empty
// view that a layout can hold. It loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the ad for the request; the stand-in loads nothing. */
    public void a(f request) {
    }
}
