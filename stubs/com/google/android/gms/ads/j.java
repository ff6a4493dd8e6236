/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

/** A native ad's video controller. */
public class j {
    public static abstract class a {
        public void d() {
        }
    }

    public void a(a callbacks) {
    }
}
