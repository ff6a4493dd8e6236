/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

/** An ad request, made by its builder. */
public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
