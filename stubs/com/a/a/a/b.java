/*
 * Replacement for a colour picker dialog library (not served by any registry here), under the
 * short names the app calls. The dialog lists the initial colour and density colours around the
 * hue circle; a tap selects one and the positive button hands it on.
 */
package com.a.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.a.a.c_2;
import com.a.a.e;

/** The dialog's builder. */
public class b {
    private static final String SWATCH = "\u2588\u2588\u2588\u2588\u2588\u2588";

    private AlertDialog.Builder builder;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private int selectedColor;
    private e selectedListener;
    private String positiveText;
    private a positiveListener;

    private b(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    /** The title. */
    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The colour selected at first. */
    public b a(int color) {
        initialColor = color;
        return this;
    }

    public b a(c_2.a wheelType) {
        return this;
    }

    /** How many colours of the hue circle are offered. */
    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(e listener) {
        selectedListener = listener;
        return this;
    }

    public b a(String text, a listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public Dialog a() {
        final Integer[] colors = new Integer[density + 1];
        CharSequence[] swatches = new CharSequence[colors.length];
        colors[0] = initialColor;
        for (int i = 1; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{360.0f * (i - 1) / density, 1.0f, 1.0f});
        }
        for (int i = 0; i < colors.length; i++) {
            SpannableString swatch = new SpannableString(SWATCH + String.format("  #%06X", colors[i] & 0xFFFFFF));
            swatch.setSpan(new ForegroundColorSpan(colors[i]), 0, SWATCH.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            swatches[i] = swatch;
        }
        selectedColor = initialColor;
        builder.setSingleChoiceItems(swatches, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedColor = colors[which];
                if (selectedListener != null) {
                    selectedListener.a(selectedColor);
                }
            }
        });
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positiveListener.a(dialog, selectedColor, colors);
                }
            });
        }
        return builder.create();
    }
}
