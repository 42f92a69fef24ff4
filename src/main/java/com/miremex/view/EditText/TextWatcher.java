package com.miremex.view.EditText;

import android.view.View;

/**
 * Told of each text change of an EditTextWithClearBn; v is the field itself, so one watcher can
 * serve several fields by their ids.
 */
public interface TextWatcher {
    /**
     * start, before and count are as in Android's TextWatcher.onTextChanged.
     */
    void onTextChanged(View v, CharSequence s, int start, int before, int count);
}
