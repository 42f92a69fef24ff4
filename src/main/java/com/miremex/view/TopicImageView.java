package com.miremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The banner image of a topic or brand exclusive; the picture fills the box its holder sizes,
 * cropped to fit.
 */
public class TopicImageView extends ImageView {

    public TopicImageView(Context context) {
        this(context, null);
    }

    public TopicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any android:scaleType given in the layout.
        setScaleType(ScaleType.CENTER_CROP);
    }
}
