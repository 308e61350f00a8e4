/*
 * Exposes two callback-based methods to JavaScript. One encrypts a payment password with
 * RsaEncryptor. The other returns the current unit and user identifiers wrapped in a JSON response
 * with code "200". The constructor must run the app component injection before obtainUserInfo
 * reads mDataManager, and it stores the context in a static field that obtainUserInfo checks.
 */
package com.torsano.onebuilding.reactnative.reactandroidmodule;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.common.tools.RsaEncryptor;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.User;

import java.util.HashMap;
import java.util.Map;

public class UnionPayManager extends ReactContextBaseJavaModule{

    AppPrefs mDataManager;
    private Gson mGson = new Gson();

    /**
     * This field is static, so every instance shares it and the most recently constructed module's
     * context replaces any earlier one.
     */
    private static ReactApplicationContext mContext;

    public UnionPayManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection is expected to fill mDataManager; without it, obtainUserInfo would fail on a
        // null reference.
        App.getAppComponent().inject(this);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "UnionPayManager";
    }

    /**
     * 支付密码加密
     */
    @ReactMethod
    public void payPasswordRsaEncryptString(String password, Callback callback) {
        // If encryption throws, only a stack trace is printed and the callback is never invoked,
        // so the JavaScript side gets no reply.
        try {
            String passwordRsaEncrypt = RsaEncryptor.encrypt(password);
            callback.invoke("",passwordRsaEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    @ReactMethod
    public void obtainUserInfo(Callback callback) {
        // When no context has been stored, the callback is never called.
        if (mContext != null) {
            User user = User.getIns(mContext);
            // The map is serialised by invokeDefaultSuccess into the data field, giving keys
            // unitId, userId, xid and tel.
            Map<String, String> object = new HashMap<>();
            object.put("unitId", mDataManager.getUnitId());
            object.put("userId", user.getUserId());
            object.put("xid", user.getXid());
            object.put("tel",user.getTel());
            invokeDefaultSuccess(object,callback);
        }
    }

    private void invokeDefaultSuccess(Object data, Callback callback) {
        // Builds the success envelope around the data. If Gson throws while serialising it, a
        // second envelope with the same code and no data is sent instead.
        BaseResponse response = new BaseResponse<>();
        response.setCode("200");
        response.setData(data);
        String res;
        try {
            res = mGson.toJson(response);
        } catch (Exception ignore) {
            BaseResponse baseResponse = new BaseResponse<>();
            baseResponse.setCode("200");
            res = mGson.toJson(baseResponse);
        }
        callback.invoke("", res);
    }

}
