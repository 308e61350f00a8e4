package com.iflytek.cloud;

/** Stand-in for iFlytek MSC's error (README, "stubs/"): the error code of Android's speech engine. */
public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("语音合成失败");
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }
}
