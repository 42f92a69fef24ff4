/*
 * Builds minus, count and plus views in code and keeps the count in num. showNum is the single
 * place num is set: it clamps the count and enables each button only while editable and a step
 * that way stays in range. changeNum, called by the buttons, rejects out-of-range steps, shows the
 * value and then reports it through onNumChanged. Subclasses can change the display without a
 * report through showNum and setButtonsEditable, and can override onNumChanged.
 */
package com.miremex.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count picker: a minus button, the count and a plus button. The count stays between MIN_NUM
 * and MAX_NUM; each change is reported to the OnNumberChangeListener.
 */
public class NumberPicker extends LinearLayout {

    public static final int MIN_NUM = 1;
    public static final int MAX_NUM = 99;

    public interface OnNumberChangeListener {
        void onChange(int currentNum);
    }

    private int num = MIN_NUM;
    private boolean editable = true;
    private Button minusButton;
    private Button plusButton;
    private TextView numView;
    private OnNumberChangeListener mOnNumberChangeListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int buttonSize = (int) (36 * density);

        minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setPadding(0, 0, 0, 0);
        addView(minusButton, new LayoutParams(buttonSize, buttonSize));

        numView = new TextView(context);
        numView.setGravity(Gravity.CENTER);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        numView.setTextColor(0xFF333333);
        numView.setMinWidth((int) (40 * density));
        addView(numView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setPadding(0, 0, 0, 0);
        addView(plusButton, new LayoutParams(buttonSize, buttonSize));

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(num - 1);
            }
        });
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(num + 1);
            }
        });
        // Shows 1 with minus disabled from the start.
        showNum(num);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        mOnNumberChangeListener = onNumberChangeListener;
    }

    public int getNum() {
        return num;
    }

    /**
     * Shows the given count, kept within the limits, without reporting it.
     */
    protected void showNum(int newNum) {
        // Clamps the count: 0 shows as 1, 150 as 99.
        num = Math.max(MIN_NUM, Math.min(MAX_NUM, newNum));
        numView.setText(String.valueOf(num));
        minusButton.setEnabled(editable && num > MIN_NUM);
        plusButton.setEnabled(editable && num < MAX_NUM);
    }

    protected void setButtonsEditable(boolean editable) {
        this.editable = editable;
        // Refreshes the buttons for the new flag; num itself is unchanged.
        showNum(num);
    }

    private void changeNum(int newNum) {
        // Out-of-range steps are dropped rather than clamped, so nothing is reported for them; the
        // buttons are disabled at the limits anyway.
        if (newNum < MIN_NUM || newNum > MAX_NUM) {
            return;
        }
        showNum(newNum);
        // Reports num after showNum set it. Here it equals newNum, since newNum is in range.
        onNumChanged(num);
    }

    /**
     * Called after the buttons changed the count.
     */
    protected void onNumChanged(int currentNum) {
        // With no listener the change is only shown.
        if (mOnNumberChangeListener != null) {
            mOnNumberChangeListener.onChange(currentNum);
        }
    }
}
