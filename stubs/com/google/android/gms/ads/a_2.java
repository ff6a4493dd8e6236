/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

/** Ad listener: a() closed, a(int) failed to load, c() loaded. */
public abstract class a_2 {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
