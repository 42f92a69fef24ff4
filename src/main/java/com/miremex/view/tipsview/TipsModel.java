package com.miremex.view.tipsview;

import android.view.View;

/**
 * One view a tips overlay points out, with its tip text, the padding around the highlight and
 * the highlight's shape.
 */
public class TipsModel {

    private View view;
    private String tips;
    /**
     * In dp: TipsView multiplies it by the screen density and adds it on every side.
     */
    private int padding;
    /**
     * SHAPE_CIRCLE gives a circle; any other value gives a rectangle.
     */
    private int shape;

    public TipsModel(View view, String tips, int padding, int shape) {
        this.view = view;
        this.tips = tips;
        this.padding = padding;
        this.shape = shape;
    }

    public View getView() {
        return view;
    }

    public String getTips() {
        return tips;
    }

    public int getPadding() {
        return padding;
    }

    public int getShape() {
        return shape;
    }
}
