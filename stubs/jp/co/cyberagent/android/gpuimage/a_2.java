/*
 * Stand-in for GPUImage's renderer (the GPUImage class), under the short name the app calls.
 * OpenGL ES does not run here, so it keeps the image and the filter and hands back a copy of the
 * image unfiltered. The filters themselves are the real gpuimage-library classes.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {
    private Bitmap image;
    private GPUImageFilter filter;

    public a_2(Context context) {
    }

    /** Sets the image to filter. */
    public void a(Bitmap bitmap) {
        image = bitmap;
    }

    /** Sets the filter. */
    public void a(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The filtered image: here a copy of the image as it came. */
    public Bitmap b() {
        return image.copy(image.getConfig(), true);
    }
}
