/*
 * Wraps the clear-button field and adds a third child after the field and its clear button: a text
 * toggle that switches the input type between hidden and visible password. In the click handler
 * the flag isPasswordShown, the input type and the toggle's label and colour always change
 * together, so the label names what the next tap will do.
 */
package com.miremex.view.EditText;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A password field: hidden input, a clear button and a button that shows or hides the password.
 */
public class EditTextForPassword extends EditTextWithClearBn {

    private static final int TYPE_HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int TYPE_SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    private boolean isPasswordShown = false;

    public EditTextForPassword(Context context) {
        this(context, null);
    }

    public EditTextForPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden to match isPasswordShown being false; setInputType passes the type on to
        // the inner EditText.
        setInputType(TYPE_HIDDEN);
        final TextView showButton = new TextView(context);
        showButton.setText("显示");
        showButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        showButton.setTextColor(0xFF9E9E9E);
        showButton.setGravity(Gravity.CENTER);
        // 8 dp in pixels, e.g. 16 px at density 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        showButton.setPadding(padding, padding, padding, padding);
        addView(showButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isPasswordShown = !isPasswordShown;
                setInputType(isPasswordShown ? TYPE_SHOWN : TYPE_HIDDEN);
                // Puts the cursor back after the last character once the input type switches, so
                // typing goes on at the end.
                getEditText().setSelection(getEditText().length());
                showButton.setText(isPasswordShown ? "隐藏" : "显示");
                showButton.setTextColor(isPasswordShown ? 0xFFE53935 : 0xFF9E9E9E);
            }
        });
    }
}
