/*
 * Builds a horizontal row of a single-line EditText and a square clear button, and exposes the
 * field through delegating methods. updateClearButton recomputes the clear button's visibility
 * after every text change and after setEditable, so the button shows only while the field is
 * enabled and holds text. Outside watchers are wrapped so they receive this row rather than the
 * inner EditText.
 */
package com.miremex.view.EditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * A text field with a clear button that shows while there is text to clear. The layout gives
 * the hint (android:hint); text watchers are told which field changed.
 */
public class EditTextWithClearBn extends LinearLayout {

    private EditText editText;
    private TextView clearButton;

    public EditTextWithClearBn(Context context) {
        this(context, null);
    }

    public EditTextWithClearBn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int buttonSize = (int) (32 * getResources().getDisplayMetrics().density);

        editText = new EditText(context);
        editText.setSingleLine(true);
        // Width 0 with weight 1 lets the field take whatever width the 32 dp clear button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        clearButton.setTextColor(0xFF9E9E9E);
        clearButton.setGravity(Gravity.CENTER);
        // Hidden at first because the field starts empty; afterTextChanged shows it once text
        // arrives.
        clearButton.setVisibility(GONE);
        addView(clearButton, new LayoutParams(buttonSize, buttonSize));

        if (attrs != null) {
            // Reads android:hint from the layout; recycle releases the TypedArray, so it must not
            // be read afterwards. Without attributes the field has no hint.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithClearBn);
            editText.setHint(a.getText(R.styleable.EditTextWithClearBn_android_hint));
            a.recycle();
        }

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher below, which hides the button again.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        // A disabled field keeps its text without offering to clear it.
        clearButton.setVisibility(editText.isEnabled() && editText.length() > 0 ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // Keeps the cursor at the end of the new text; the change also refreshes the clear button
        // through the watcher.
        editText.setSelection(editText.length());
    }

    public boolean isEmpty() {
        return editText.length() == 0;
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * A field that is not editable keeps its text and hides the clear button.
     */
    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
        // Enabling alone changes no text and fires no watcher, so the button is refreshed here.
        updateClearButton();
    }

    public void addTextChangedListener(final TextWatcher watcher) {
        // Each call adds one more wrapper. Only onTextChanged is forwarded, and v is this row, so
        // watchers can tell fields apart by the row's id.
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(EditTextWithClearBn.this, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
