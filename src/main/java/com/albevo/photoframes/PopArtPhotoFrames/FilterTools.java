/*
 * Maps each FilterType to a newly built GPUImage filter with fixed settings. createFilter keeps no
 * state, so every call returns a new filter instance that belongs to the caller. The context is
 * read only for LOOKUP_AMATORKA, whose lookup bitmap is decoded from resources on each call.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Builds the GPUImage filter behind each effect button of the editor.
 */
public class FilterTools {
    /**
     * Each constant maps to a different filter class. EditorTest checks that the number of
     * distinct classes equals the number of constants, so a new constant needs a filter class of
     * its own.
     */
    public enum FilterType {
        LOOKUP_AMATORKA, COLOR_BALANCE, CONTRAST, EMBOSS, EXPOSURE, FALSE_COLOR, GAMMA, HAZE,
        HIGHLIGHT_SHADOW, HUE, KUWAHARA, MONOCHROME, POSTERIZE, SATURATION, SEPIA, SHARPEN,
        TONE_CURVE, VIGNETTE
    }

    /**
     * Each filter is set strongly enough to visibly change a photo; the library's defaults leave
     * some of them (contrast, gamma, saturation) as no-ops.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        // A null type throws NullPointerException here, because a Java switch on an enum reads the
        // constant's ordinal.
        switch (type) {
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // The lookup table bitmap is decoded again on every call, so each tap decodes it
                // once more.
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookup;
            case COLOR_BALANCE:
                GPUImageColorBalanceFilter balance = new GPUImageColorBalanceFilter();
                // The three values shift the midtones of red, green and blue. Red goes up by 0.3,
                // green is unchanged and blue goes down by 0.3, which pushes the photo toward warm
                // tones.
                balance.setMidtones(new float[]{0.3f, 0.0f, -0.3f});
                return balance;
            case CONTRAST:
                return new GPUImageContrastFilter(2.0f);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter(0.8f);
            case FALSE_COLOR:
                return new GPUImageFalseColorFilter();
            case GAMMA:
                return new GPUImageGammaFilter(2.0f);
            case HAZE:
                return new GPUImageHazeFilter();
            case HIGHLIGHT_SHADOW:
                // The first argument is shadows and the second is highlights. Shadows of 0.6 lift
                // the dark areas and highlights of 0.4 dim the bright ones, compared with the
                // library's neutral 0 and 1.
                return new GPUImageHighlightShadowFilter(0.6f, 0.4f);
            case HUE:
                // The hue is rotated by 120 degrees.
                return new GPUImageHueFilter(120.0f);
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case POSTERIZE:
                // Each colour channel is reduced to 4 levels.
                return new GPUImagePosterizeFilter(4);
            case SATURATION:
                return new GPUImageSaturationFilter(2.0f);
            case SEPIA:
                return new GPUImageSepiaFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter(2.0f);
            case TONE_CURVE:
                GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
                // The control points form an S-curve that keeps black and white fixed. Input 0.25
                // comes out as 0.15, darkening shadows, and 0.75 comes out as 0.9, brightening
                // highlights.
                curve.setRgbCompositeControlPoints(new PointF[]{
                        new PointF(0.0f, 0.0f), new PointF(0.25f, 0.15f),
                        new PointF(0.75f, 0.9f), new PointF(1.0f, 1.0f)});
                return curve;
            case VIGNETTE:
            // The default branch means any constant the cases above do not name falls back to a
            // vignette, so the method never returns null.
            default:
                return new GPUImageVignetteFilter();
        }
    }
}
