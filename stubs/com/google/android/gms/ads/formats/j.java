/*
 * Stand-in for Google Mobile Ads (not served by any registry here), under the short names the app
 * calls. An ad service is not rebuilt: no request ever fills.
 */
package com.google.android.gms.ads.formats;

/** A native ad. None is ever loaded here. */
public abstract class j {
    public interface a {
        void a(j ad);
    }

    /** Headline. */
    public abstract String a();

    /** Call to action. */
    public abstract String e();

    /** Icon. */
    public abstract b.b_2 d();

    /** Star rating. */
    public abstract Double g();

    /** Advertiser. */
    public abstract String f();

    public abstract com.google.android.gms.ads.j j();
}
