/*
 * Draws a text string into a bitmap sized to fit it and passes that bitmap to the inherited
 * sticker, so text stickers move, scale and delete like image stickers.
 */
package com.albevo.photoframes.PopArtPhotoFrames.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A sticker that shows a line of text.
 */
public class TextStickerView extends StickerView {
    public TextStickerView(Context context) {
        super(context);
    }

    public void setText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(32 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Each side is at least 1 pixel, because createBitmap rejects zero sizes, which empty text
        // would give. The height runs from the font's top to its bottom.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(paint.measureText(text))),
                Math.max(1, (int) Math.ceil(metrics.bottom - metrics.top)), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        setBitmap(bitmap);
    }
}
