package com.miremex.bean.buying.commodity;

/**
 * One value of an attribute group on the commodity select page, with its view state: checked,
 * enabled (some commodity tag still has it) and whether a selection pass has already set it.
 */
public class TagValueDataBean {
    private String tagValueData;
    /**
     * A new value starts unchecked and enabled, and no selection pass has set it yet.
     */
    private boolean isCheck = false;
    private boolean isEnable = true;
    private boolean hasBeanSelect = false;

    /**
     * The value text is fixed here, since there is no setter for it.
     */
    public TagValueDataBean(String tagValueData) {
        this.tagValueData = tagValueData;
    }

    public String getTagValueData() {
        return tagValueData;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isHasBeanSelect() {
        return hasBeanSelect;
    }

    public void setHasBeanSelect(boolean hasBeanSelect) {
        this.hasBeanSelect = hasBeanSelect;
    }
}
