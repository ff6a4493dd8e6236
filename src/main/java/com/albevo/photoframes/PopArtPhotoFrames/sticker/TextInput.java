package com.albevo.photoframes.PopArtPhotoFrames.sticker;

import android.content.Context;
import android.view.View;

/**
 * Holds the listener that is told the text entered for a text sticker.
 */
public class TextInput {
    public interface OnTextEnteredListener {
        void onTextEntered(View view, String text);
    }

    private OnTextEnteredListener listener;

    public TextInput(Context context) {
    }

    public void setOnTextEnteredListener(OnTextEnteredListener listener) {
        this.listener = listener;
    }
}
