package com.iflytek.cloud;

/** Stand-in for iFlytek MSC's init listener (README, "stubs/"): code 0 is success. */
public interface InitListener {

    void onInit(int code);
}
