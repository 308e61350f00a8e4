/*
 * Holds an xid, a unit id, and a cart list that is kept only as a JSON string. setCartList turns
 * CartsInfo entries into that string with Gson, and getCartListStr returns it.
 */
package com.torsano.onebuilding.models;

import android.util.Log;

import com.talleno.cbase.http.JsonBean;
import com.google.gson.Gson;

import java.util.List;

public class ShopCarEntity extends JsonBean {
    String cartListStr;
    String xid;
    String unitId;

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setCartList(List<CartsInfo> list){
        // Gson writes each entry's cartId and quantity, so one entry with 5 and 2 gives
        // [{"cartId":5,"quantity":2}], and an empty list gives [].
        cartListStr = new Gson().toJson(list);
        // Logs the full string at info level under the tag TEST on every call.
        Log.i("TEST","cartListStr = "+cartListStr);
    }

    public String getCartListStr(){
        return cartListStr;
    }

    public static class CartsInfo {
        int cartId;
        int quantity;

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
