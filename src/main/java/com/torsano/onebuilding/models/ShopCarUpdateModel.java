/*
 * Holds one cart id and its SKU quantity, both ints that stay 0 until their setters run.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class ShopCarUpdateModel extends JsonBean {
    private int cartId;
    private int skuQuantity;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(int skuQuantity) {
        this.skuQuantity = skuQuantity;
    }
}
