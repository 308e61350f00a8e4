package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK's QZone platform (README, "stubs/"): its name for ShareSDK.getPlatform. */
public class QZone {

    public static final String NAME = QZone.class.getSimpleName();
}
