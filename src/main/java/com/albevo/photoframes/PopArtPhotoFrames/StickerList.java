package com.albevo.photoframes.PopArtPhotoFrames;

import java.util.ArrayList;

/**
 * Names of the sticker drawables, in the order the sticker row shows them.
 */
public class StickerList {
    private static final int STICKER_COUNT = 12;

    public static ArrayList<String> getStickerNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i <= STICKER_COUNT; i++) {
            names.add("sticker_" + i);
        }
        return names;
    }
}
