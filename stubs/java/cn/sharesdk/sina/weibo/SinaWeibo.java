package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's SinaWeibo platform (README, "stubs/"): its name for ShareSDK.getPlatform. */
public class SinaWeibo {

    public static final String NAME = SinaWeibo.class.getSimpleName();

    /** The params every share of the app uses, whatever its platform. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
