/*
 * Reports a pushed message as viewed: markAsRead builds a state request from the signed-in user's
 * xid and the message's reqId, flags it as viewed, and sends it on an IO thread without waiting
 * for the answer.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.house.PushRecordStore;
import com.torsano.onebuilding.models.request.UpdateMsgStateRequest;
import com.torsano.util.CommonUtils;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Tells the server that the user has read a pushed message.
 */
public class MessageStateUpdater {

    private final Context context;
    private final MessageApi messageApi;

    public MessageStateUpdater(Context context, MessageApi messageApi, PushRecordStore store) {
        this.context = context;
        this.messageApi = messageApi;
    }

    public void markAsRead(String reqId) {
        // The xid is read from the data store at call time, so the request names whoever is signed
        // in when the message is marked.
        UpdateMsgStateRequest request = new UpdateMsgStateRequest(AppModule.provideDataStore(context).getXid(), reqId);
        request.setIsView(1);
        messageApi.updateMsgState(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    // The server's answer is not looked at, and a failure is only printed, so the
                    // caller never learns whether the mark arrived.
                    @Override
                    public void call(BaseResponse<Object> response) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
