/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Tells a listener, on the main thread, that its request got no ad. */
class NoFill {
    static void report(final a_2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(a_2.ERROR_CODE_NO_FILL);
            }
        });
    }
}
