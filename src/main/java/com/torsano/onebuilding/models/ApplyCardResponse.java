/*
 * Typed response for a card application: BaseResponse is parameterized with the nested Data class,
 * whose single receipt string is package-private behind a getter and setter.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.BaseResponse;

public class ApplyCardResponse extends BaseResponse<ApplyCardResponse.Data> {

    public static class Data{
        String receipt;

        public String getReceipt() {
            return receipt;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }
    }

}
