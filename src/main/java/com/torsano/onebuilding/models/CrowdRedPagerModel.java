/*
 * Holds a red-envelope amount as text; it starts as "0.00", so a reader gets that string instead
 * of null when nothing sets it.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CrowdRedPagerModel extends JsonBean{

    String  envelopeAmount = "0.00";


    public String getEnvelopeAmount() {
        return envelopeAmount;
    }

    public void setEnvelopeAmount(String envelopeAmount) {
        this.envelopeAmount = envelopeAmount;
    }
}
