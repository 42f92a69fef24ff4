/*
 * Builds a StateListDrawable of three rounded GradientDrawables, for disabled, pressed and normal,
 * that share radius and stroke width and differ only in colours; the pressed fill is derived by
 * darker.
 */
package com.miremex.view.button;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Solid button backgrounds for the buttons of this package: a darker fill while pressed, grey
 * while disabled.
 */
class FlatBackground {

    static final int DISABLED_COLOR = 0xFFBDBDBD;

    static StateListDrawable make(int fillColor, int strokeColor, float radius, int strokeWidth) {
        StateListDrawable drawable = new StateListDrawable();
        // States match in the order added, and the empty set matches every state. Disabled must
        // therefore come first and the default last, so a disabled button never shows the pressed
        // shade.
        drawable.addState(new int[]{-android.R.attr.state_enabled},
                shape(DISABLED_COLOR, DISABLED_COLOR, radius, strokeWidth));
        drawable.addState(new int[]{android.R.attr.state_pressed},
                shape(darker(fillColor), strokeColor, radius, strokeWidth));
        drawable.addState(new int[]{}, shape(fillColor, strokeColor, radius, strokeWidth));
        return drawable;
    }

    private static GradientDrawable shape(int fillColor, int strokeColor, float radius, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setCornerRadius(radius);
        // A stroke width of 0 draws no border.
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        return shape;
    }

    private static int darker(int color) {
        // Scales each channel to four fifths and keeps alpha: red 100, green 150, blue 200 become
        // 80, 120, 160.
        int r = (color >> 16 & 0xFF) * 4 / 5;
        int g = (color >> 8 & 0xFF) * 4 / 5;
        int b = (color & 0xFF) * 4 / 5;
        return (color & 0xFF000000) | r << 16 | g << 8 | b;
    }
}
