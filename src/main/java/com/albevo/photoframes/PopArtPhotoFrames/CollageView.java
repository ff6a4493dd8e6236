package com.albevo.photoframes.PopArtPhotoFrames;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's photo view, inflated from activity_main under the frame overlay.
 */
public class CollageView extends ImageView {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
