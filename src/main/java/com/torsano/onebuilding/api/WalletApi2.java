package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.DepositApply;
import com.torsano.onebuilding.models.LotteryInfo;

import java.util.HashMap;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Wallet calls, all as GET. transferMoney is a double, so amounts carry binary floating-point
 * rounding before they are formatted into the query.
 */
public interface WalletApi2 {

    /**
     * 获取钱包中剩余的钱
     *
     * @param xid 用户id
     */
    @GET("remainMoney")
    rx.Observable<BaseResponse<LotteryInfo>> getRemainMoney(@Query("xid") String xid);

    /**
     * 钱包转账
     *
     * @param xid           用户id
     * @param transferMoney 金额
     * @return 转账结果
     */
    @GET("transferWallet")
    rx.Observable<BaseResponse> transferWallet(@Query("xid") String xid, @Query("transferMoney") double transferMoney);

    /**
     * 钱包交易记录
     *
     * @param xid        用户id
     * @param pageNumber 分页页码
     * @param pageSize   每页数量
     * @return 交易记录
     */
    @GET("flowList")
    rx.Observable<BaseResponse<List<DepositApply>>> getFlowList(
            @Query("xid") String xid,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 提交申请
     */
    @GET("apply")
    rx.Observable<BaseResponse> applyDeposit(@QueryMap HashMap parameterMap);

}
