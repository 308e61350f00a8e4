/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, where each method maps to one
 * relative path and Retrofit builds the request from the annotations. Every call returns an RxJava
 * Observable wrapping a BaseResponse, so callers subscribe to run the request and then read the
 * payload from that response envelope. Most endpoints are GET requests that carry their arguments
 * as query parameters, either named one by one with @Query or passed as a whole map with
 * @QueryMap. Only saveIdentityInfo and claimIdentity POST a serialized IdentityInfo body, and many
 * user-specific calls identify the user by the xid argument.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.AccountState;
import com.torsano.onebuilding.models.AddressIdResponse;
import com.torsano.onebuilding.models.ConfigInfo;
import com.torsano.onebuilding.models.CountInfo;
import com.torsano.onebuilding.models.CustomerService;
import com.torsano.onebuilding.models.HealthNews;
import com.torsano.onebuilding.models.HealthNewsDetail;
import com.torsano.onebuilding.models.IdCheckResponse;
import com.torsano.onebuilding.models.PointEvent;
import com.torsano.onebuilding.models.Register;
import com.torsano.onebuilding.models.StartPage;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.UserAddress;
import com.torsano.onebuilding.models.UserImage;
import com.torsano.onebuilding.models.request.IdentityInfo;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import rx.Observable;

/**
 * Retrofit supplies the implementation, and with its Rx support no request goes out until the
 * returned Observable is subscribed.
 */
public interface OnebuildingApi {

    /**
     * The account name, password and device imei all travel as query parameters on one GET, and
     * the logged-in User comes back as the payload.
     */
    @GET("login")
    Observable<BaseResponse<User>> login(@Query("name") String name,
                                         @Query("password") String password,
                                         @Query("imei") String imei);

    /**
     * Each map entry becomes one query parameter, with the key as the name and the value turned
     * into a string.
     */
    @GET("logout")
    Observable<BaseResponse<User>> logout(@QueryMap Map<String, Object> paths);

    /**
     * The second argument is sent under the query key unitId, so callers must pass the unit
     * identifier here whatever the parameter is called.
     */
    @GET("getCollectInfo")
    Observable<BaseResponse<CountInfo>> getCollectInfo(@Query("xid") String xid, @Query("unitId") String signId);

    /**
     * The IdentityInfo object is serialized as the request body by the adapter's converter, and
     * the check result comes back as IdCheckResponse.
     */
    @POST("saveIdentityInfo")
    Observable<BaseResponse<IdCheckResponse>> saveIdentityInfo(@Body IdentityInfo identityInfo);

    /**
     * Posts the same IdentityInfo body as saveIdentityInfo but expects only a String payload.
     */
    @POST("identityClaim")
    Observable<BaseResponse<String>> claimIdentity(@Body IdentityInfo identityInfo);

    /**
     * Registration fields are supplied as a map, so the caller alone decides which query
     * parameters are sent.
     */
    @GET("register")
    Observable<BaseResponse<Register>> register(@QueryMap Map<String, Object> paths);

    @GET("getUser")
    Observable<BaseResponse<User>> getUser(@Query("xid") String xid);

    /**
     * All six profile values go out together in one request, and the raw BaseResponse carries no
     * typed payload.
     */
    @GET("updateUser")
    Observable<BaseResponse> updateUser(@Query("xid") String xid,
                                               @Query("sex") String sex,
                                               @Query("realName") String realName,
                                               @Query("nickName") String nickName,
                                               @Query("image") String image,
                                               @Query("job") String job);

    /**
     * The raw Map accepts keys and values of any type; each entry still becomes a single query
     * parameter.
     */
    @GET("getUserConfig")
    Observable<BaseResponse<ConfigInfo>> getUserConfig(@QueryMap Map paths);

    /**
     * Asks whether an account name is already taken, with the answer in AccountState.
     */
    @GET("getUserByNameIsExist")
    Observable<BaseResponse<AccountState>> isUserNameExist(@Query("name") String name);

    @GET("updateUserImage")
    Observable<BaseResponse<UserImage>> updateUserImage(@Query("xid") String xid,
                                                         @Query("image")String image);

    @GET("resetPassword")
    Observable<BaseResponse<Register>> resetPassword(@QueryMap Map<String, Object> paths);

    /**
     * The account is picked by phone, and the current password is sent together with the new one.
     */
    @GET("updateUserPassword")
    Observable<BaseResponse> updateUserPassword(@Query("phone") String phone,
                                                       @Query("password") String password,
                                                       @Query("newPassword") String newPassword);

    /**
     * Sends the verification code along with the device imei, so that the server can tie the
     * device to the user.
     */
    @GET("checkVerifyCodeAndSetImei")
    Observable<BaseResponse> checkVerifyCodeAndSetImei(@Query("userId") String userId,
                                                       @Query("phone") String phone,
                                                       @Query("verifyCode") String verifyCode,
                                                       @Query("imei") String imei);

    @GET("getTelCustomerService")
    Observable<BaseResponse<List<CustomerService>>> getTelCustomerService(@Query("unitId") String unitId);

    /**
     * The paging and area arguments are boxed Integer values, unlike the primitive ints of
     * getHealthNewsList, so callers can pass null for them.
     */
    @GET("getUserAddressList")
    Observable<BaseResponse<List<UserAddress>>> getUserAddressList(@Query("xid") String xid,
                                                                   @Query("areaId") Integer areaId,
                                                                   @Query("pageNumber") Integer pageNumber,
                                                                   @Query("pageSize") Integer pageSize);

    @GET("getUserPointList")
    Observable<BaseResponse<List<PointEvent>>> getUserPointList(@Query("xid") String xid,
                                                                @Query("pageNumber") Integer pageNumber,
                                                                @Query("pageSize") Integer pageSize);

    /**
     * Primitive int parameters mean type, page number and page size always carry a value.
     */
    @GET("getNewsList")
    Observable<BaseResponse<List<HealthNews>>> getHealthNewsList(@Query("type") int type,
                                                                 @Query("pageNumber") int pageNumber,
                                                                 @Query("pageSize") int pageSize);
    @GET("getNews")
    Observable<BaseResponse<HealthNewsDetail>> getHealthNewsDetail(@Query("newsId") int newsId);

    @GET("startPageInfo")
    Observable<BaseResponse<StartPage>> getStartPageInfo(@QueryMap Map<String, Object> params);

    /**
     * The phone argument goes out under the query key mobile, and isDefault is sent as an int; the
     * new address id returns in AddressIdResponse.
     */
    @GET("addUserAddress")
    Observable<BaseResponse<AddressIdResponse>> addUserAddress(@Query("xid") String xid,
                                                               @Query("addressName") String addressName,
                                                               @Query("receiveName") String receiveName,
                                                               @Query("addressUnit") String addressUnit,
                                                               @Query("addressRoom")  String addressRoom,
                                                               @Query("areaId") String areaId,
                                                               @Query("isDefault") int isDefault,
                                                               @Query("mobile") String phone);

    /**
     * Takes the same fields as addUserAddress plus addressId, which selects the stored address to
     * overwrite.
     */
    @GET("updUserAddress")
    Observable<BaseResponse<AddressIdResponse>> updateUserAddress(@Query("xid") String xid,
                                                                  @Query("addressName") String addressName,
                                                                  @Query("addressId") String addressId,
                                                                  @Query("receiveName") String receiveName,
                                                                  @Query("addressUnit") String addressUnit,
                                                                  @Query("addressRoom")  String addressRoom,
                                                                  @Query("areaId") String areaId,
                                                                  @Query("isDefault") int isDefault,
                                                                  @Query("mobile") String phone);

    @GET("delUserAddress")
    Observable<BaseResponse> deleteUserAddress(@Query("xid") String xid,
                                               @Query("addressId") String addressId);

    /**
     * Only the user and the chosen address id are sent.
     */
    @GET("updDefaultUserAddress")
    Observable<BaseResponse> setDefaultUserAddress(@Query("xid") String xid,
                                                   @Query("addressId") String addressId);

    @GET("updateUserDevice")
    Observable<BaseResponse> updateUserDevice(@Query("xid") String xid);

    /**
     * The raw map is expanded into query parameters in the same way as in getUserConfig.
     */
    @GET("setUserActivityConfig")
    Observable<BaseResponse<Object>> setUserActivityConfig(@QueryMap Map paths);
}
