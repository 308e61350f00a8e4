/*
 * Activity that receives callbacks from the ShareSDK WeChat handler. A plain message request opens
 * this app's launcher activity. A show request carrying an app-extend object displays its extInfo,
 * broadcasts success inside the app and closes.
 */
package com.torsano.onebuilding.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信回调接口
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage paramWXMediaMessage) {
        //会打开自己的App
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(intent);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null
                && wxMediaMessage.mediaObject != null
                && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
            // extInfo is shown in a short toast, then again in a long one after the local
            // WEIXIN_CALL_SUCCESS broadcast. Within this branch the broadcast's info extra is
            // always 1, because its condition repeats the checks above.
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();

            // 通知微信调用成功
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("WEIXIN_CALL_SUCCESS").
                            putExtra("info", wxMediaMessage != null
                                    && wxMediaMessage.mediaObject != null
                                    && (wxMediaMessage.mediaObject instanceof WXAppExtendObject) ? 1 : 0));
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_LONG).show();
            // Only app-extend messages finish the activity; other show requests leave it open.
            finish();
        }
    }
}
