/*
 * Retrofit GET calls that read the wallet balance and the payment history. Both take their query
 * parameters from a caller-built map.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.PaymentHistory;
import com.torsano.onebuilding.models.WalletInfo;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The balance arrives as one WalletInfo, and the history as a list of PaymentHistory.
 */
public interface WalletApi {


    /**
     * 钱包余额
     */
    @GET("getAccountBalance")
    rx.Observable<BaseResponse<WalletInfo>> getAccountBalance(@QueryMap Map params);

    /**
     * 交易记录
     */
    @GET("queryPaymentHistory")
    rx.Observable<BaseResponse<List<PaymentHistory>>> queryPaymentHistory(@QueryMap Map params);

}
