package com.albevo.photoframes.PopArtPhotoFrames;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves spacing pixels between neighbouring items of a horizontal list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item needs no space before it.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : spacing;
    }
}
