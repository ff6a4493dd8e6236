/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner's place in a layout; it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 request) {
    }
}
