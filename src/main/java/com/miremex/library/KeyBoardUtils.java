/*
 * Opens or closes the soft keyboard for an EditText through the system InputMethodManager.
 */
package com.miremex.library;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an input field.
 */
public class KeyBoardUtils {

	public static void openKeybord(EditText mEditText, Context mContext) {
		// The field takes focus first, because showSoftInput acts on the focused view.
		mEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
	}

	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0, unlike HIDE_IMPLICIT_ONLY, also hides a keyboard that was opened with
		// SHOW_FORCED. The field must be attached to a window for its token to be usable.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}
}
