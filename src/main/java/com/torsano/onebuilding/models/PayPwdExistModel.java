/*
 * Holds two public boolean flags, one for a pay password existing and one for a card existing,
 * with accessors.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class PayPwdExistModel extends JsonBean {
    public boolean isPayPasswordExist;
    public boolean isCardExist;

    /**
     * The getters share the field names, which Java allows because methods and fields are kept
     * separate.
     */
    public boolean isPayPasswordExist() {
        return isPayPasswordExist;
    }
    public void setPayPasswordExist(boolean payPasswordExist) {
        isPayPasswordExist = payPasswordExist;
    }
    public boolean isCardExist() {
        return isCardExist;
    }
    public void setCardExist(boolean cardExist) {
        isCardExist = cardExist;
    }
}
