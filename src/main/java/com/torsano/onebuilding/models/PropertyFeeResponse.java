/*
 * A response whose BaseResponse payload is a list of PaymentInfo entries, each with a pay term, a
 * string amount, a double total and an int pay status.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.BaseResponse;

import java.util.List;

public class PropertyFeeResponse extends BaseResponse<List<PropertyFeeResponse.PaymentInfo>> {
    public static class PaymentInfo {
        private String payTerm;
        private String amount;
        private double totalAmount;
        private int payStatus;

        public String getPayTerm() {
            return payTerm;
        }

        public String getAmount() {
            return amount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        /**
         * payStatus is the only writable field, so a caller can change one entry's status without
         * rebuilding the list.
         */
        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
