package com.miremex.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button filled orange, with white text: the buy and add-to-cart buttons.
 */
public class NeosButtonFlatLocal extends Button {

    public NeosButtonFlatLocal(Context context) {
        this(context, null);
    }

    public NeosButtonFlatLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill and border share one colour with zero radius and width: square corners and no
        // visible border; grey when disabled.
        setBackgroundDrawable(FlatBackground.make(0xFFFF9800, 0xFFFF9800, 0, 0));
        setTextColor(0xFFFFFFFF);
    }
}
