package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's SpeechUtility (README, "stubs/"). The app id signs in to iFlytek's
 * cloud, which can't be had; the synthesis here is Android's own speech engine, which needs none.
 */
public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
