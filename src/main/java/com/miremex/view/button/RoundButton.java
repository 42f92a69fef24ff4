package com.miremex.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with rounded corners in one of two styles: dark (red fill, white text), the default,
 * or light (white fill, red border and text).
 */
public class RoundButton extends Button {

    private static final int RED = 0xFFE53935;
    private static final int WHITE = 0xFFFFFFFF;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each style call replaces the whole background, so styles can be switched at any time.
        setDarkStyle();
    }

    public void setDarkStyle() {
        setBackgroundDrawable(FlatBackground.make(RED, RED, radius(), 0));
        setTextColor(WHITE);
    }

    public void setLightStyle() {
        // Border of 1 dp, e.g. 2 px at density 2.0, so the white fill keeps a red edge.
        setBackgroundDrawable(FlatBackground.make(WHITE, RED, radius(), (int) getResources().getDisplayMetrics().density));
        setTextColor(RED);
    }

    /**
     * 20 dp corners, e.g. 60 px at density 3.0.
     */
    private float radius() {
        return 20 * getResources().getDisplayMetrics().density;
    }
}
