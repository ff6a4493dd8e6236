/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Native ad loader: a load reports no fill to its ad listener. */
public class b_2 {
    private a_2 listener;

    public static class a {
        private b_2 loader = new b_2();

        public a(Context context, String adUnitId) {
        }

        public a a(com.google.android.gms.ads.formats.j.a loadedListener) {
            return this;
        }

        public a a(a_2 listener) {
            loader.listener = listener;
            return this;
        }

        public a a(com.google.android.gms.ads.formats.c options) {
            return this;
        }

        public b_2 a() {
            return loader;
        }
    }

    public void a(c_2 request) {
        NoFill.report(listener);
    }
}
