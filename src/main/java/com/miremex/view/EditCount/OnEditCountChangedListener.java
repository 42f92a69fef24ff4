package com.miremex.view.EditCount;

/**
 * Told of each count the user picks on an EditCountTextWithController.
 */
public interface OnEditCountChangedListener {
    /**
     * Called with the count as it now stands after the user's pick.
     */
    void onEditCountChanged(int count);
}
