/*
 * Replacement for a colour picker dialog library (not served by any registry here), under the
 * short names the app calls. The dialog lists the initial colour and density colours around the
 * hue circle; a tap selects one and the positive button hands it on.
 */
package com.a.a;

public class c_2 {
    /** The wheel's look; the replacement's list has one look only. */
    public enum a {
        FLOWER
    }
}
