package cn.sharesdk.wechat.utils;

/** Stand-in for the message WeChat hands to WechatHandlerActivity (README, "stubs/"). */
public class WXMediaMessage {

    /** What the message carries, e.g. a WXAppExtendObject. */
    public Object mediaObject;
}
