/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.k;

/** Native ad options, made by their builder. */
public class c {
    public static class a {
        public a a(k videoOptions) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
