/*
 * Keeps mutable static values shared across the whole process: an image-selected flag, a frame
 * name prefix, a tag string and the chosen image Uri.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import android.net.Uri;

public class FrameConfig {
    public static boolean imageSelected=false;
    public static String framePrefix="frame_";
    public static String appTag="TFrames";
    public static Uri imageUri;
}
