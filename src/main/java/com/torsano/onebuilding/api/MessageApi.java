/*
 * Retrofit service for user messages: marking them read, listing them, counting unread ones and
 * updating one reply message's state. The MessageType enum pairs each category's code string with
 * a string resource for its label, so the label shown and the code sent come from one constant.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.MessageCount;
import com.torsano.onebuilding.models.MessageListBean;
import com.torsano.onebuilding.models.ReplayMsgState;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface MessageApi {

    /**
     * Codes run "0" to "5" in declaration order. For example, SYSTEM.code is "2", and its label is
     * R.string.me_msg_type_system.
     */
    enum MessageType {
        ALL("0", R.string.me_msg_type_all),
        COMMUNIT("1", R.string.me_msg_type_communite),
        SYSTEM("2", R.string.me_msg_type_system),
        ACTIVITY("3", R.string.me_msg_type_activity),
        ORDERS("4", R.string.me_msg_type_order),
        REPLY("5", R.string.me_msg_type_reply);

        /**
         * The string value a caller sends for this category.
         */
        public String code;
        /**
         * The Android string resource id for the label shown in the UI.
         */
        public int labelResId;

        private MessageType(String code, int resId) {
            this.code = code;
            this.labelResId = resId;
        }
    }

    /**
     * 修改信息类型已读
     */
    @GET("updateMsgState")
    rx.Observable<BaseResponse<Object>> updateMsgState(@QueryMap Map map);

    /**
     * 获取消息列表
     */
    @GET("queryMsgList")
   rx.Observable<BaseResponse<MessageListBean>> queryMsgList(@QueryMap Map map);

    /**
     * 查询新消息数量
     */
    @GET("queryNoViewMsgCount")
    rx.Observable<BaseResponse<List<MessageCount>>> queryNoViewMsgCount(@Query("xid") String xid, @Query("unitId") String unitId);

    /**
     * 修改拜访数据的单条信息已读状态
     */
    @GET("updateReplayMsgState")
    rx.Observable<BaseResponse<ReplayMsgState>> updateReplayMsgState(@Query("xid") String xid,
                                                                    @Query("isDelete") int isDelete,
                                                                    @Query("isView") int isView);
}
