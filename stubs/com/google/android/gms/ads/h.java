/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK entry point: initialising does nothing. */
public class h {
    public static void a(Context context, String appId) {
    }
}
