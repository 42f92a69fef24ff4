package com.miremex.bean.buying.bill;

/**
 * One payment choice on the settlement page: name, hint and icon resource.
 */
public class BillPayWay {
    private String name;
    private String description;
    /**
     * A resource ID, not the image itself.
     */
    private int iconResId;

    /**
     * All three values are set here only; there are no setters.
     */
    public BillPayWay(String name, String description, int iconResId) {
        this.name = name;
        this.description = description;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }
}
