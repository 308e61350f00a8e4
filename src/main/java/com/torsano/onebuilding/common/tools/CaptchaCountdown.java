/*
 * Disables a button and counts it down from 120 seconds while requesting a verification code for a
 * phone number, then re-enables it. startCountdown updates the label and, only when no countdown
 * is running, starts a Timer that posts an empty Message about once a second to a WeakHandler. The
 * handler's onMessage decrements remainingSeconds and rewrites the label. When the count reaches
 * zero it marks the countdown finished, and the next tick restores the button, cancels the timer
 * and resets the count. The request goes through apiService, which the member injector fills in
 * the constructor, so it is set before startCountdown can run.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.os.Message;
import android.widget.Button;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.util.CommonUtils;
import com.torsano.util.WeakHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.VerifyCodeApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码倒计时小工具
 * <p><b>使用：</b><pre>
 *         new CaptchaCountdown(button)
 *             .startCountdown(context, mobile, codeType)
 *  </pre>
 */
public class CaptchaCountdown {

    /**
     * 倒计时总秒数
     */
    private int totalSeconds = 120;
    /**
     * 剩余秒数
     */
    private int remainingSeconds = totalSeconds;


    /**
     * 原按钮文字
     */
    private String originalText = "";

    /**
     * 是否结束
     */
    private boolean finished = true;

    /**
     * 按钮
     */
    private Button button;


    /**
     * Timer
     */
    private Timer timer;


    /**
     * Each tick shows remainingSeconds and then decrements it, so with 120 seconds the labels read
     * 120, 119 … 1. After the tick that shows 1, the count is 0 and finished becomes true. The
     * following tick restores the button, cancels the timer and sets remainingSeconds back to
     * totalSeconds for the next run. Reaching the owner through WeakHandler keeps the handler from
     * holding the countdown strongly.
     */
    private static final class CountdownHandler extends WeakHandler<CaptchaCountdown> {

        public CountdownHandler(CaptchaCountdown captchaCountDown) {
            super(captchaCountDown);
        }

        @Override
        public void onMessage(Message message) {
            CaptchaCountdown countdown = getOwner();
            if (countdown.finished) {
                countdown.button.setText(countdown.originalText);
                countdown.button.setBackgroundResource(R.drawable.shape_button_green);
                countdown.button.setText(countdown.context.getResources().getString(R.string.account_name_get_again));
                countdown.button.setEnabled(true);
                countdown.timer.cancel();
                countdown.remainingSeconds = countdown.totalSeconds;
            } else {
                countdown.button.setBackgroundResource(R.drawable.shape_button_green);
                String text = String.valueOf(countdown.remainingSeconds--) + countdown.context.getResources().getString(R.string.account_msg_send_again);
                countdown.button.setText(text);
                if (countdown.remainingSeconds <= 0) {
                    countdown.finished = true;
                }
            }
        }
    }

    private CountdownHandler handler = new CountdownHandler(this);
    /**
     * Package-private so CaptchaCountdownMembersInjector can assign it; it stays null until the
     * inject call in the constructor.
     */
    VerifyCodeApi apiService;
    private Context context;

    public CaptchaCountdown(Button btn) {
        // Must run before any request, because both request methods call apiService, which this
        // injection assigns.
        App.getAppComponent().inject(this);
        button = btn;
        context = btn.getContext();
    }

    /**
     * 倒计时开始
     *
     * @param context
     * @param mobile
     * @param codeType
     */
    public void startCountdown(Context context, String mobile, int codeType) {
        // Captured on every call, even while a countdown is already running; the finished branch
        // of the handler later writes the get-again string over it.
        originalText = button.getText().toString();
        String text = String.valueOf(remainingSeconds) + context.getResources().getString(R.string.account_msg_get_again);
        button.setText(text);
        button.setEnabled(false);

        // finished starts true, so the first call passes. While a countdown is running, later
        // calls only relabel the button and start neither a second Timer nor a second request.
        if (finished) {
            finished = false;
            timer = new Timer();
            // The first tick comes after 100 ms, then one every 1000 ms. TimerTask.run executes on
            // the Timer's own thread, so it only posts a message and leaves the button to the
            // handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    handler.sendMessage(message);
                }
            }, 100, 1000);

            // A codeType of 2 selects the other endpoint; any other value asks for an SMS code.
            if (codeType == 2) {
                requestVoiceCode(mobile);
            } else {
                requestSmsCode(mobile);
            }
        }
    }

    String pendingPhone = "";

    /**
     * 请求短信验证码
     *
     * @param phone
     */
    private void requestSmsCode(String phone) {
        // The request runs on the RxJava io scheduler and delivers on the Android main thread.
        // Success is ignored. An error response first runs the default AuthErrorSubscriber
        // handling, then toasts the failure string followed by the response description. Stream
        // errors go to ErrorSubscriber.
        apiService.getPhoneVerifyCode(phone)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(context) { // 调用网络接口
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }

                    @Override
                    public void onError(BaseResponse<Object> resultJson) {
                        super.onError(resultJson);
                        CommonUtils.showToast(context, context.getResources().getString(R.string.account_error_captcha_fail) + resultJson.getDesc());
                    }
                }, new ErrorSubscriber(context));
    }

    /**
     * 请求语音验证码
     *
     * @param phone
     */
    private void requestVoiceCode(String phone) {
        // Same flow as requestSmsCode, but through getPhoneVerifyCodeForLogin.
        apiService.getPhoneVerifyCodeForLogin(phone)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(context) { // 调用网络接口
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }

                    @Override
                    public void onError(BaseResponse<Object> resultJson) {
                        super.onError(resultJson);
                        CommonUtils.showToast(context, context.getResources().getString(R.string.account_error_captcha_fail) + resultJson.getDesc());
                    }
                }, new ErrorSubscriber(context));
    }

}
