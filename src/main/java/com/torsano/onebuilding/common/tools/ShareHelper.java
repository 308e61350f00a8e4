/*
 * Static helpers that fill a ShareSDK ShareParams object and send it to a single platform, plus
 * two that start system activities for sending an image or an SMS. Each platform method builds the
 * parameters, looks up the Platform by its NAME constant, attaches the caller's
 * PlatformActionListener and calls share, so results arrive only through that listener. The QQ and
 * WeChat variants take a type string: "2" shares a local image file, "1" shares text or omits the
 * image, and any other value shares with a remote image or a link.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torsano.onebuilding.common.AppConfig;

/**
 * 简易分享
 * ShareSDK.initSDK(this);
 *
 */
public class ShareHelper {
    /**
     * Built once from AppConfig.rootDir when the class loads.
     */
    public static final String imgCacheDir = AppConfig.rootDir + "imgcache/";

    /**
     * 初始化分享sdk
     *
     * @param context
     */
    public static void initShareSdk(Context context) {
        // Wraps the SDK initialisation that the getPlatform lookups below rely on.
        ShareSDK.initSDK(context);
    }

    /**
     * 分享到微博
     *
     * @param content 分享内容
     */
    public static void shareToSinaWeibo(Context context, String content,
                                        String imagePath, String venueName, PlatformActionListener listener) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(content);
        sp.setImageUrl(imagePath);
        sp.setVenueName(venueName);
        // The listener is attached before share so that this share's callbacks reach it.
        Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        weibo.setPlatformActionListener(listener);
        weibo.share(sp);
    }

    /**
     * 分享到QQ空间
     */
    public static void shareToQZone(Context context, String title,
                                    String titileURL, String content, String imageUrl,
                                    PlatformActionListener listener, String siteUrl) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titileURL); // 标题的超链接
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        sp.setSiteUrl(siteUrl);
        // titleUrl and siteUrl supply the link targets, and imageUrl is sent as a remote image.
        Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
        qzone.setPlatformActionListener(listener);
        qzone.share(sp);

    }

    /**
     * 分享到QQ好友
     */
    public static void shareToQQ(Context context, String title,
                                 String titleUrl, String content, String imageUrl,
                                 PlatformActionListener listener, String type) {
        // Delegates with a null imagePath, so type "2" shares no local file here.
        shareToQQWithImage(context,title, titleUrl,content,imageUrl,null,listener,type);
    }

    /**
     * 分享到QQ好友
     */
    public static void shareToQQWithImage(Context context, String title,
    String titleUrl, String content, String imageUrl,String imagePath,
    PlatformActionListener listener, String type) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        // Type "2" shares only the local file at imagePath as an image. Type "1" sets neither
        // image field, so only title, link and text go out. Any other value attaches imageUrl.
        if ("2".equals(type)){
            sp.setImagePath(imagePath);
            sp.setShareType(Platform.SHARE_IMAGE);
        }else if ("1".equals(type)){
        }else {
            sp.setImageUrl(imageUrl);
        }
        sp.setText(content);
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        qq.setPlatformActionListener(listener);
        qq.share(sp);

    }

    /**
     * @param context
     * @param title      标题
     * @param imageUrl
     * @param text       文本
     * @param url        网址链接
     * @param listener
     */
    public static void shareToWechat(Context context, String title,
                                     String text, String url, String imageUrl,
                                     PlatformActionListener listener, String webUrl, Bitmap bitmap,String type) {
        // Delegates with a null imagePath, so type "2" has no local file to share.
        shareToWechatWithType(context,title, text,url,imageUrl,null,listener,webUrl,bitmap,type);
    }

    /**
     * @param context
     * @param title      标题
     * @param imageUrl
     * @param text       文本
     * @param url        网址链接
     * @param listener
     */
    public static void shareToWechatWithType(Context context, String title,
                                     String text, String url, String imageUrl,String imagePath,
                                     PlatformActionListener listener, String webUrl, Bitmap bitmap,String type) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setTitleUrl(url);
        // imageUrl and url are set for every type. Then "2" shares the local image, "1" shares
        // plain text, and any other value shares a web page with bitmap as image data and webUrl
        // as its link.
        if ("2".equals(type)){
            sp.setImagePath(imagePath);
            sp.setShareType(Platform.SHARE_IMAGE);
        }else if ("1".equals(type)){
            sp.setShareType(Platform.SHARE_TEXT);
        }else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageData(bitmap);
            sp.setUrl(webUrl);
        }
        Platform qq = ShareSDK.getPlatform(context, Wechat.NAME);
        qq.setPlatformActionListener(listener);
        qq.share(sp);
    }

    /**
     * @param context
     * @param title   标题
     * @param url     网址链接
     * @param bitmap  图片数据
     * @param text    文本
     * @param listener
     */
    public static void shareToWechatMoments(Context context, String title,
                                            String url, Bitmap bitmap, PlatformActionListener listener, String type,
                                            String text) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        // Moments has no image-only branch: "1" shares text, and every other value, including "2",
        // shares a web page with the bitmap and url.
        if ("1".equals(type)){
            sp.setShareType(Platform.SHARE_TEXT);
        }else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageData(bitmap);
            sp.setUrl(url);
        }
        Platform moments = ShareSDK.getPlatform(context, WechatMoments.NAME);
        moments.setPlatformActionListener(listener);
        moments.share(sp);
    }


    // 调用系统默认短信程序发送图片
    public static void shareImageToSms(Context context, String path) {
        // ACTION_SEND with an image MIME type lets the system choose the receiving app. The path
        // goes into the stream extra as a Uri.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM,
                Uri.parse(path));
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity; Android rejects
        // this start from other contexts.
        context.startActivity(intent);
    }

    // 调用系统默认短信程序发送文字
    public static void sendSms(Context context, String content,
                               String mobile) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        mIntent.putExtra("address", mobile);
        mIntent.putExtra("sms_body", content);
        // setType clears the data Uri set by the constructor, so the intent resolves by MIME type
        // and the recipient comes only from the address extra.
        mIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(mIntent);
    }

}
