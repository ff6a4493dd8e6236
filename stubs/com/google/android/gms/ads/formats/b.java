/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Native ad assets. */
public class b {
    /** An image asset. */
    public static abstract class b_2 {
        public abstract Drawable a();
    }
}
