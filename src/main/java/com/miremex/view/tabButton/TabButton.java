package com.miremex.view.tabButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * One tab of the main tab bar: an icon over a label, both given by the layout (android:src,
 * android:text). The selected tab shows them in the bar colour, the others in grey.
 */
public class TabButton extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF888888;
    private static final int COLOR_SELECTED = 0xFFE53935;

    private ImageView iconView;
    private TextView textView;

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        float density = getResources().getDisplayMetrics().density;
        iconView = new ImageView(context);
        // A 24 dp square: at density 3 that is 72 px.
        addView(iconView, new LayoutParams((int) (24 * density), (int) (24 * density)));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (2 * density);
        addView(textView, textParams);

        if (attrs != null) {
            // The TabButton styleable must declare android:src and android:text. Without attrs, as
            // from the one-argument constructor, icon and label stay empty.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
            iconView.setImageDrawable(a.getDrawable(R.styleable.TabButton_android_src));
            textView.setText(a.getText(R.styleable.TabButton_android_text));
            a.recycle();
        }
        // Every tab starts grey until one is selected.
        setSelectState(false);
    }

    /**
     * Shows the tab as the current one or not.
     */
    public void setSelectState(boolean select) {
        int color = select ? COLOR_SELECTED : COLOR_NORMAL;
        // SRC_IN paints the colour over the icon's opaque pixels only, keeping its shape.
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        textView.setTextColor(color);
    }
}
