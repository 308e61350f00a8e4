/*
 * Retrofit service for community features: reviews, announcements, notices, complaints, repairs,
 * payments and a QR activation. Most calls POST a request object as the body and return a
 * BaseResponse wrapper. getPaymentList is deserialised straight into PropertyFeeResponse, and
 * setVtFirst is the only GET, sending plain query parameters. Every call returns an RxJava
 * Observable that callers subscribe to.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CommentBean;
import com.torsano.onebuilding.models.ComplaintInfo;
import com.torsano.onebuilding.models.ComplaintListResponse;
import com.torsano.onebuilding.models.ComplaintTypeModel;
import com.torsano.onebuilding.models.IdModule;
import com.torsano.onebuilding.models.NewNoticeBean;
import com.torsano.onebuilding.models.NewsBean;
import com.torsano.onebuilding.models.PropertyFeeResponse;
import com.torsano.onebuilding.models.RepairInfo;
import com.torsano.onebuilding.models.RepairsListResponse;
import com.torsano.onebuilding.models.RepairsTime;
import com.torsano.onebuilding.models.UnionPayQrModel;
import com.torsano.onebuilding.models.request.CommentListRequest;
import com.torsano.onebuilding.models.request.CommunityNoticeRequest;
import com.torsano.onebuilding.models.request.ComplaintListRequest;
import com.torsano.onebuilding.models.request.GetRepairsTime;
import com.torsano.onebuilding.models.request.GetTypeRequest;
import com.torsano.onebuilding.models.request.IdRequest;
import com.torsano.onebuilding.models.request.NoticeDetailRequest;
import com.torsano.onebuilding.models.request.OperInfoRequest;
import com.torsano.onebuilding.models.request.PropertyFeeList;
import com.torsano.onebuilding.models.request.RepairListRequest;
import com.torsano.onebuilding.models.request.SubmitComment;
import com.torsano.onebuilding.models.request.SubmitComplaint;
import com.torsano.onebuilding.models.request.SubmitPraise;
import com.torsano.onebuilding.models.request.SubmitRepair;
import com.torsano.onebuilding.models.request.UnionPayQrRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CommunityApi {

    /**
     * Returns the review entries selected by the fields of CommentListRequest.
     */
    @POST("selectReviewList")
    rx.Observable<BaseResponse<List<CommentBean>>> getReviewList(@Body CommentListRequest request);

    /**
     * Announcements come back as a list of NewsBean.
     */
    @POST("selectAnnounceListByNew")
    rx.Observable<BaseResponse<List<NewsBean>>> getAnnounceList(@Body CommunityNoticeRequest request);

    @POST("selectComplaintList")
    rx.Observable<BaseResponse<List<ComplaintListResponse>>> getComplaintList(@Body ComplaintListRequest request);

    /**
     * Returns the available repair time slots as a list.
     */
    @POST("selectOverhaulTime")
    rx.Observable<BaseResponse<List<RepairsTime>>> getRepairsTime(@Body GetRepairsTime request);

    @POST("complaint/type")
    rx.Observable<BaseResponse<List<ComplaintTypeModel>>> getComplaintTypes(@Body GetTypeRequest request);

    /**
     * Although it looks up by one id, the payload is a list, so callers read the entry out of the
     * list.
     */
    @POST("selectComplaintById")
    rx.Observable<BaseResponse<List<ComplaintInfo>>> getComplaintById(@Body IdRequest request);

    /**
     * Unlike the by-id complaint and repair calls, this one returns a single object, not a list.
     */
    @POST("findNoticeById")
    rx.Observable<BaseResponse<NewNoticeBean>> getNoticeById(@Body NoticeDetailRequest request);

    /**
     * Raw BaseResponse with no typed payload.
     */
    @POST("complaint/oper/info")
    rx.Observable<BaseResponse> getComplaintOperInfo(@Body OperInfoRequest request);

    /**
     * Not wrapped in BaseResponse; the whole body maps onto PropertyFeeResponse.
     */
    @POST("selectPaymentList")
    rx.Observable<PropertyFeeResponse> getPaymentList(@Body PropertyFeeList request);

    @POST("selectOverhaulList")
    rx.Observable<BaseResponse<List<RepairsListResponse>>> getRepairList(@Body RepairListRequest request);

    /**
     * The payload is typed Object, so only the wrapper's own fields carry meaning to callers.
     */
    @POST("insertReview")
    rx.Observable<BaseResponse<Object>> submitReview(@Body SubmitComment request);

    /**
     * Returns the created complaint's identifiers as a list of IdModule.
     */
    @POST(" insertComplaint")
    rx.Observable<BaseResponse<List<IdModule>>> submitComplaint(@Body SubmitComplaint request);


    @POST("addPraiseCnt")
    rx.Observable<BaseResponse<Object>> addPraiseCount(@Body SubmitPraise request);

    /**
     * The create and update repair calls share the SubmitRepair body type and both return IdModule
     * lists.
     */
    @POST(" insertOverhaul")
    rx.Observable<BaseResponse<List<IdModule>>> submitRepair(@Body SubmitRepair request);

    /**
     * Sends UnionPayQrRequest and returns a UnionPayQrModel payload.
     */
    @POST("payment/unionpay/qrcode/active")
    rx.Observable<BaseResponse<UnionPayQrModel>> activateUnionPayQr(@Body UnionPayQrRequest request);

    /**
     * The int type travels as its decimal text in the query string.
     */
    @GET("setVTFirst")
    rx.Observable<BaseResponse> setVtFirst(
            @Query("unitId") String unitId,
            @Query("roomCode") String roomCode,
            @Query("uid") String uid,
            @Query("type") int type,
            @Query("xid") String xid
    );

    /**
     * Uses the same IdRequest body as getComplaintById and likewise returns a list.
     */
    @POST("selectOverhaulById")
    rx.Observable<BaseResponse<List<RepairInfo>>> getRepairById(@Body IdRequest request);

    @POST(" updateOverhaulById")
    rx.Observable<BaseResponse<List<IdModule>>> updateRepair(@Body SubmitRepair request);
}
