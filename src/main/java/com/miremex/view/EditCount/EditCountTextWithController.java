package com.miremex.view.EditCount;

import android.content.Context;
import android.util.AttributeSet;

import com.miremex.view.picker.NumberPicker;

/**
 * The quantity control of a cart row: minus, count, plus. The row sets the count from its bean;
 * a tap on the buttons reports the new count to the OnEditCountChangedListener. When not editable
 * the buttons are off.
 */
public class EditCountTextWithController extends NumberPicker {

    private OnEditCountChangedListener mOnEditCountChangedListener;

    public EditCountTextWithController(Context context) {
        super(context);
    }

    public EditCountTextWithController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // This sets the count shown in the row from its bean.
        showNum(count);
    }

    public void setEditable(boolean editable) {
        setButtonsEditable(editable);
    }

    public void setOnEditCountChangedListener(OnEditCountChangedListener onEditCountChangedListener) {
        mOnEditCountChangedListener = onEditCountChangedListener;
    }

    @Override
    protected void onNumChanged(int currentNum) {
        // The picker handles the change first, then the listener is told.
        super.onNumChanged(currentNum);
        // The listener is optional; without one the new count is not reported anywhere.
        if (mOnEditCountChangedListener != null) {
            mOnEditCountChangedListener.onEditCountChanged(currentNum);
        }
    }
}
