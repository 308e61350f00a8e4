/*
 * RxJava action that takes one response and drops it when its owning context or fragment is gone.
 * Otherwise it sorts the response into success or failure, calls onSuccess or onError, then
 * onComplete. Subclasses implement onSuccess and may override onError, onComplete and
 * onUnauthorized. Failures become toasts through the owner's context, so the guard in call and
 * getContext share the weak references set by the constructor.
 */
package com.talleno.cbase.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talleno.cbase.R;
import com.talleno.cbase.ui.BaseFragment;
import com.torsano.util.CommonUtils;
import com.squareup.okhttp.ResponseBody;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * 远程请求结果订阅者
 *
 */
public abstract class ResponseSubscriber<T> implements Action1<T> {

    /**
     * Exactly one of contextRef and activityRef is set, depending on the constructor; weak
     * references let the owner be collected while a request is pending.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<BaseFragment> activityRef;
    private Gson gson = new Gson();
    private boolean showLoading = true;

    public ResponseSubscriber(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public ResponseSubscriber(Context context, boolean showLoading) {
        contextRef = new WeakReference<>(context);
        this.showLoading = showLoading;
    }

    public ResponseSubscriber(BaseFragment baseFragment) {
        this.activityRef = new WeakReference<>(baseFragment);
    }

    @Override
    public void call(T responseObject) {
        // An early return here skips every callback, onComplete included, so nothing touches a
        // collected context, a finishing activity or a fragment whose view is destroyed.
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        } else if (activityRef != null) {
            BaseFragment frg = activityRef.get();
            if (frg == null || (frg != null && frg.isViewDestroyed())) {
                return;
            }
        }

        // A null response counts as failure, and onError then shows the null-response message.
        if (responseObject == null) {
            onError(responseObject);
        } else if (responseObject instanceof ErrorResponse) {
            ErrorResponse errRes = (ErrorResponse) responseObject;
            // Besides 22000, codes 24041 and 24127 are also treated as success.
            if (errRes.getErrcode() == 22000 || errRes.getErrcode() == 24041 || errRes.getErrcode() == 24127) {
                this.onSuccess(responseObject);
            } else {
                onError(responseObject);
            }
        } else if (responseObject instanceof BaseResponse) {
            if (ResponseUtils.isSuccess((BaseResponse) responseObject)) {
                this.onSuccess(responseObject);
            } else {
                onError(responseObject);
            }
        } else if (responseObject instanceof ResponseBody) {
            if (responseObject == null) {
                onError(responseObject);
            } else {
                this.onSuccess(responseObject);
            }
        } else {
            // Types other than ErrorResponse and BaseResponse, ResponseBody included, reach
            // onSuccess with no further check.
            this.onSuccess(responseObject);
        }
        // Runs after both success and failure, but not after the early returns above.
        onComplete(responseObject);
    }

    public abstract void onSuccess(T body);

    /**
     * Only BaseResponse and ErrorResponse get specific messages; a non-null response of any other
     * type produces nothing.
     */
    public void onError(T responseObject) {
        if (responseObject == null) {
            CommonUtils.showToastRes(
                    getContext(),
                    R.string.error_http_response_null);
            return;
        }
        if (responseObject instanceof BaseResponse)
            handleResponseError((BaseResponse) responseObject);
        else if (responseObject instanceof ErrorResponse) {
            handleErrorCode((ErrorResponse) responseObject);
        }
    }

    private void handleErrorCode(ErrorResponse errorResponse) {
        // Most codes map to a fixed toast; 24011 calls onUnauthorized without a toast, and unknown
        // codes show the server's errmsg, or a generic message when it is empty.
        switch (errorResponse.getErrcode()) {
            case 24001:
                showToast("请求JSON串解析过程1错误，格式非法");
                break;
            case 24002:
                showToast("请求JSON串解析过程2错误，变量名不全");
                break;
            case 24003:
                showToast("请求JSON串解析过程3错误，提取变量值异常");
                break;
            case 24004:
                showToast("获取数据失败");
                break;
            case 24005:
                showToast("请求数据大小错误或超出限制");
                break;
            case 24006:
                showToast("该手机已经认证过了哦!");
                break;
            case 24011:
                onUnauthorized();
                break;
            case 24041:
                //未找到对应数据库记录
                showToast("没有找到相关记录！");
                break;
            case 24042:
                //不支持创建新表
                showToast("创建新表失败，请稍后再试");
                break;
            case 24043:
                //命令字接口不存在
                showToast("命令字接口不存在，请稍后再试");
                break;
            case 24044:
                //该企业的房下帐户不为空，不能删除
                showToast("该企业的房下帐户不为空，不能删除");
                break;
            case 24045:
                //请选择正确的有效期
                showToast("请选择正确的有效期");
                break;
            default:
                if (!TextUtils.isEmpty(errorResponse.getErrmsg()))
                    showToast(errorResponse.getErrmsg());
                else
                    showToast("请求数据失败！");
                break;
        }
    }

    public void onComplete(T responseObject) {

    }

    /**
     * A 403 code calls onUnauthorized and 468 is ignored silently; any other code toasts desc, and
     * showToast turns a null desc into an empty string.
     */
    private void handleResponseError(BaseResponse response) {
        // A null code is switched as an empty string and falls to the default; isSuccess sends
        // null-code responses here.
        switch (response.getCode() == null ? "" : response.getCode()) {

            case "403":
                onUnauthorized();
                break;
            case "468":
                //不提示
                break;
            default:
                showToast(response.getDesc());
                break;
        }

    }

    /**
     * Empty hook called for code 403 on a BaseResponse and code 24011 on an ErrorResponse;
     * subclasses override it to react.
     */
    protected void onUnauthorized() {
    }

    /**
     * Drops the message when the owner's context has been collected.
     */
    private void showToast(String msg) {
        Context context = getContext();
        if (context != null) {
            CommonUtils.showToast(context, msg == null ? "" : msg);
        }
    }

    /**
     * Returns the context given to the first two constructors, otherwise the host activity of the
     * fragment; call only reaches onError after checking that the fragment still exists.
     */
    protected Context getContext() {
        if (contextRef != null) {
            return contextRef.get();
        } else {
            return activityRef.get().getActivity();
        }

    }
}
