package com.miremex.bean.buying.cart;

/**
 * Header row of the cart list, heading the commodities of one mall and trader.
 */
public class CartCategory extends BaseCartItemBean {
    private String mallName;
    private String traderName;

    /**
     * Both names are set here only, and a header has no setters.
     */
    public CartCategory(String mallName, String traderName) {
        this.mallName = mallName;
        this.traderName = traderName;
    }

    public String getMallName() {
        return mallName;
    }

    public String getTraderName() {
        return traderName;
    }
}
