/*
 * Builds a red title bar in code with a left button, a centred single-line title and a right
 * button, all added to this RelativeLayout by the constructor. The constructor reads the title
 * text and the two icons from layout attributes and hides a button that gets no icon. Clicks on
 * the buttons, and clicks or long presses on the title, all go to one listener field. Each handler
 * reads that field when the tap arrives, so the listener can be set or replaced at any time after
 * construction. setTitle and setRightImageResource change the content later, and the latter also
 * shows the right button.
 */
package com.miremex.view.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * The red title bar of the tab pages and of some screens: a left button, a centred title and a
 * right button. The layout gives the title (android:text) and the button icons
 * (android:drawableLeft, android:drawableRight); a button without an icon is hidden. Taps go to
 * the OnTopbarClickListener.
 */
public class BybTopbarCompat extends RelativeLayout {

    public interface OnTopbarClickListener {
        void onLeftClick();

        void onTitleClick();

        void onTitleLongClick();

        void onRightClick();
    }

    /**
     * Opaque red in ARGB. It is used only when the layout gave no background of its own.
     */
    private static final int BAR_COLOR = 0xFFE53935;

    private ImageViewClickable leftView;
    private TextView titleView;
    private ImageViewClickable rightView;
    private OnTopbarClickListener mOnTopbarClickListener;

    public BybTopbarCompat(Context context) {
        this(context, null);
    }

    public BybTopbarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The RelativeLayout constructor has already applied any android:background from attrs, so
        // a background set in the layout keeps priority over BAR_COLOR.
        if (getBackground() == null) {
            setBackgroundColor(BAR_COLOR);
        }
        // The 48dp button size is converted to pixels for this screen. For example, at density 2.0
        // it is 96px.
        int buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        // A quarter of the size on each side leaves half the square for the icon. At density 2.0,
        // 96px buttons get 24px padding and a 48px icon area.
        int buttonPadding = buttonSize / 4;

        leftView = new ImageViewClickable(context);
        leftView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        LayoutParams leftParams = new LayoutParams(buttonSize, buttonSize);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new ImageViewClickable(context);
        rightView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        LayoutParams rightParams = new LayoutParams(buttonSize, buttonSize);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);

        Drawable leftIcon = null;
        Drawable rightIcon = null;
        // When the bar is built in code, attrs is null. The title then stays empty and both
        // buttons end up GONE.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BybTopbarCompat);
            titleView.setText(a.getText(R.styleable.BybTopbarCompat_android_text));
            leftIcon = a.getDrawable(R.styleable.BybTopbarCompat_android_drawableLeft);
            rightIcon = a.getDrawable(R.styleable.BybTopbarCompat_android_drawableRight);
            // The TypedArray is recycled only after all three values are read. The drawables and
            // text it returned remain usable.
            a.recycle();
        }
        leftView.setImageDrawable(leftIcon);
        // A button with no icon is GONE, so it takes no space and cannot be tapped.
        leftView.setVisibility(leftIcon == null ? GONE : VISIBLE);
        rightView.setImageDrawable(rightIcon);
        rightView.setVisibility(rightIcon == null ? GONE : VISIBLE);

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that arrives before setOnTopbarClickListener, or after it was given null,
                // does nothing.
                if (mOnTopbarClickListener != null) {
                    mOnTopbarClickListener.onLeftClick();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTopbarClickListener != null) {
                    mOnTopbarClickListener.onRightClick();
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTopbarClickListener != null) {
                    mOnTopbarClickListener.onTitleClick();
                }
            }
        });
        titleView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnTopbarClickListener != null) {
                    mOnTopbarClickListener.onTitleLongClick();
                }
                // Returning true consumes the long press, so the title's click handler does not
                // also fire for it.
                return true;
            }
        });
    }

    public void setOnTopbarClickListener(OnTopbarClickListener onTopbarClickListener) {
        mOnTopbarClickListener = onTopbarClickListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * This is the only way to unhide the right button after construction. It shows the button even
     * if the layout gave no drawableRight.
     */
    public void setRightImageResource(int resId) {
        rightView.setImageResource(resId);
        rightView.setVisibility(VISIBLE);
    }
}
