package com.miremex.view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button of a title bar: it is clickable and dims while it is pressed.
 */
public class ImageViewClickable extends ImageView {

    public ImageViewClickable(Context context) {
        this(context, null);
    }

    public ImageViewClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable from the start, so the pressed state and the dimming work before any click
        // listener is set.
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every drawable state change. It sets alpha to 0.5 while pressed and back to 1 on
        // release, which overrides any alpha set elsewhere.
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
