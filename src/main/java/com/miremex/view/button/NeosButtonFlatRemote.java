package com.miremex.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button filled red, with white text: the cart's checkout / delete button.
 */
public class NeosButtonFlatRemote extends Button {

    public NeosButtonFlatRemote(Context context) {
        this(context, null);
    }

    public NeosButtonFlatRemote(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same flat square shape as NeosButtonFlatLocal, red instead of orange, grey when
        // disabled.
        setBackgroundDrawable(FlatBackground.make(0xFFE53935, 0xFFE53935, 0, 0));
        setTextColor(0xFFFFFFFF);
    }
}
