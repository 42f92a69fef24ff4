package com.miremex.bean.buying.cart;

/**
 * A row of the cart list: either a CartCategory header (mall and trader) or a CartCommodity.
 * Each row keeps its own selection state.
 */
public abstract class BaseCartItemBean {
    /**
     * Both header rows and commodity rows carry this flag.
     */
    private boolean isSelect = false;
    private boolean lastSelectState = false;//进入编辑模式前的选择状态

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Flips the selection: a selected row becomes unselected and the other way round.
     */
    public void toggleSelect() {
        isSelect = !isSelect;
    }

    /**
     * Remembers the current selection, e.g. before edit mode clears it.
     */
    public void backupLastSelectState() {
        // Call this before edit mode changes isSelect; a second call overwrites the saved state.
        lastSelectState = isSelect;
    }
}
