/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

/** Video options, made by their builder. */
public class k {
    public static class a {
        public a a(boolean startMuted) {
            return this;
        }

        public k a() {
            return new k();
        }
    }
}
