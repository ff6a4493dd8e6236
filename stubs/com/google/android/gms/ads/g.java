/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Interstitial ad: a load reports no fill to the listener on the main thread; never shown. */
public class g {
    private a_2 listener;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        NoFill.report(listener);
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    public void b() {
    }
}
