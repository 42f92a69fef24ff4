/*
 * Stand-in for Amazon Associates' OpenProductPageRequest (not served): the product (ASIN) whose
 * page is to be opened.
 */
package com.amazon.device.associates;

public class OpenProductPageRequest {

    private final String productId;

    public OpenProductPageRequest(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
