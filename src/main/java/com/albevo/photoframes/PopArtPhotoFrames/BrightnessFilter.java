package com.albevo.photoframes.PopArtPhotoFrames;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * The colour filter of the brightness slider: each step adds one level to red, green and blue, so
 * 0 leaves the photo as it is and higher values lighten it.
 */
public class BrightnessFilter {
    public static ColorFilter create(int value) {
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0}));
    }
}
