/*
 * Read-only bank details: bank name, account, payee and a pay URL. All are strings that stay null
 * unless reflection fills them.
 */
package com.torsano.onebuilding.models;

public class WYBankInfoResponse {
    private String bankName;
    private String bankAccount;
    private String payee;
    private String payUrl;

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getPayee() {
        return payee;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
