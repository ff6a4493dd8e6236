/*
 * Replacement for an image picker library (not served by any registry here), under the short
 * names the app calls: its own small picker activity asks the system for images and returns them
 * as "intent_path" with request code 27.
 */
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

/**
 * The picker's builder. The options that only style the original picker's screens are taken and
 * left unused.
 */
public class b_2 {
    public static final int REQUEST_CODE = 27;

    private Activity activity;
    private int maxCount = 1;
    private int minCount = 1;
    private String title;
    private String tooManyMessage;
    private String nothingMessage;

    public static b_2 a(Activity activity) {
        b_2 picker = new b_2();
        picker.activity = activity;
        return picker;
    }

    public b_2 a(com.sangcomz.fishbun.a.a.a.a imageAdapter) {
        return this;
    }

    /** Most images. */
    public b_2 b(int count) {
        maxCount = count;
        return this;
    }

    /** Fewest images. */
    public b_2 c(int count) {
        minCount = count;
        return this;
    }

    /** The picker's title. */
    public b_2 d(String text) {
        title = text;
        return this;
    }

    /** Shown when more than the most are picked. */
    public b_2 b(String text) {
        tooManyMessage = text;
        return this;
    }

    /** Shown when nothing is picked. */
    public b_2 a(String text) {
        nothingMessage = text;
        return this;
    }

    public b_2 a(int columns) {
        return this;
    }

    public b_2 a(int actionBarColor, int statusBarColor, boolean lightStatusBar) {
        return this;
    }

    public b_2 a(int portraitColumns, int landscapeColumns) {
        return this;
    }

    public b_2 d(int color) {
        return this;
    }

    public b_2 a(boolean flag) {
        return this;
    }

    public b_2 b(boolean flag) {
        return this;
    }

    public b_2 c(boolean flag) {
        return this;
    }

    public b_2 d(boolean flag) {
        return this;
    }

    public b_2 c(String allAlbumTitle) {
        return this;
    }

    /** Starts the picker for the activity's result. */
    public void a() {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MAX, maxCount);
        intent.putExtra(PickerActivity.EXTRA_MIN, minCount);
        intent.putExtra(PickerActivity.EXTRA_TITLE, title);
        intent.putExtra(PickerActivity.EXTRA_TOO_MANY, tooManyMessage);
        intent.putExtra(PickerActivity.EXTRA_NOTHING, nothingMessage);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
