/*
 * Replacement for an image picker library (not served by any registry here), under the short
 * names the app calls: its own small picker activity asks the system for images and returns them
 * as "intent_path" with request code 27.
 */
package com.sangcomz.fishbun.a.a.a;

/** The image adapter the picker is given; the system's picker loads its own thumbnails. */
public class a {
}
