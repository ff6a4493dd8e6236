/*
 * Replacement for a colour picker dialog library (not served by any registry here), under the
 * short names the app calls. The dialog lists the initial colour and density colours around the
 * hue circle; a tap selects one and the positive button hands it on.
 */
package com.a.a.a;

import android.content.DialogInterface;

/** The positive button's listener: gets the selected colour and all the colours offered. */
public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
