/*
 * Shows a full-width bottom sheet of share targets, builds the share content for the tapped one
 * and hands it to ShareHelper for WeChat, QQ, QZone, Weibo or SMS. A tap goes through
 * itemClickListener to shareToPlatform. That method either shares a local visitor-pass image
 * directly or calls requestShareData, which fetches a ShareResponse from the server;
 * prepareAndShare merges it with defaults and dispatchShare makes the platform call. Each outcome
 * is reported through recordShare with the last shareId, and WeChat shares also listen for a local
 * result broadcast. The API fields are injected in onCreate, so no request can run before the
 * dialog is created.
 */
package com.torsano.onebuilding.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.LegacyApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.ShareApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.tools.ShareHelper;
import com.torsano.onebuilding.component.vistorpass.util.VisitorPassShareImage;
import com.torsano.onebuilding.models.ShareResponse;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.RecordShareRequest;
import com.torsano.onebuilding.models.request.ShareRequest;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareDialog extends Dialog {
    LegacyApi commonApi;
    /**
     * Filled by injection in onCreate and null before it; requestShareData and recordShare both
     * call it, so they depend on onCreate having run.
     */
    ShareApi shareApi;
    OnebuildingApi dataRepo;
    private Activity activity;
    private ShareScene shareScene;
    /**
     * Decides both which grid items onCreate keeps and how itemClickListener routes a tap.
     */
    ShareType shareType = ShareType.DEFAULT;
    /**
     * Taken from the last ShareResponse that carried a non-empty id and sent with every
     * recordShare; a visitor-pass share never makes a server request, so it leaves this unchanged.
     */
    private String shareId;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered by registerWeixinReceiver after a WeChat share starts, and unregistered at the
     * start of recordShare.
     */
    private BroadcastReceiver weixinReceiver;
    private GridView shareGrid;
    /**
     * Created in the constructor, so it posts to the constructing thread; the share listener uses
     * it to show its toasts there.
     */
    private Handler handler;
    /**
     * Grid position indexes this list, so its order must match the position switches in
     * shareToPlatform.
     */
    private List<ShareItem> shareItems = new ArrayList<>();
    //自定义分享的内容
    private String customTitle;
    private String customContent;

    //访客证
    private String localImagePath;

    /**
     * Receives the text passed to createWithText whenever mode is not 1.
     */
    private String extraParam;
    /**
     * Bundle from createWithBundle; loadVisitorPassShare reads its "passPwd" and "address" keys.
     */
    private Bundle arguments;
    private String sourceId;
    private String extraTitle;
    /**
     * Sent in the ShareRequest only when the scene code is 7; every other scene sends an empty
     * string.
     */
    private String imageUrl;

    /**
     * Set to the app icon by prepareAndShare when the response type is not "1" and has no image
     * URL; it is never reset, so later shares from the same dialog reuse it.
     */
    private Bitmap thumbnail = null;

    /**
     * Static, so it is shared by every dialog; passed unchanged to ShareHelper.sendSms.
     */
    private static String smsTemplate;
    /**
     * A value of 1 routes the constructor's param into localImagePath, and any other value routes
     * it into extraParam.
     */
    private int mode = 0;// 0 分享链接  1 文件
    final String placeholder = "";

    /**
     * CUSTOM passes its own title and content. The invite and red-packet types pass the user id as
     * content with a null title, so shareToPlatform builds the default hint title. DEFAULT and
     * IMAGE do nothing on tap.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (shareType) {
                case CUSTOM:
                    shareToPlatform(customTitle, customContent, position);
                    break;
                case INVITE_CODE:
                case RED_PACKET:
                    shareToPlatform(null, getUserIdString(), position);
                    break;
                case VISITOR_PASS:
                    // The first tap generates the image asynchronously; once a path is stored,
                    // later taps share that path directly.
                    if (TextUtils.isEmpty(localImagePath)) {
                        loadVisitorPassShare(position);
                    } else {
                        shareToPlatform(localImagePath, null, position);
                    }
                    break;
                case INVITE_USER:
                case PARKLOCK_INVITE_USER:
                    shareToPlatform(null, getUserIdString(), position);
                    break;
                default:
                    break;
            }
        }
    };


    {

        // Instance initializers run before every constructor body, so every dialog starts with
        // these four targets; onCreate may replace them for some share types.
        shareItems.add(new ShareItem(R.string.share_name_wechat_friend, R.mipmap.ic_share_wechat_friend, null));
        shareItems.add(new ShareItem(R.string.share_name_qq_friend, R.mipmap.ic_share_qq_friend, null));
        shareItems.add(new ShareItem(R.string.share_name_wechat, R.mipmap.ic_share_wechat, null));
        shareItems.add(new ShareItem(R.string.share_name_qzone, R.mipmap.ic_share_qzone, null));
    }


    /**
     * Uses mode 0 with an empty param, so extraParam becomes "".
     */
    public static ShareDialog create(Activity activity, ShareType type, ShareScene shareScene, String sourceId) {
        return new ShareDialog(activity, R.style.DefaultDialog, type, "", shareScene, sourceId);
    }

    /**
     * The title is stored as extraTitle; imageUrl is used only by requestShareData for scene code
     * 7.
     */
    public static ShareDialog createWithExtras(Activity activity, ShareType type, ShareScene shareScene, String sourceId, String title, String imageUrl) {
        ShareDialog dialog = new ShareDialog(activity, R.style.DefaultDialog, type, "", shareScene, sourceId);
        dialog.extraTitle = title;
        dialog.imageUrl = imageUrl;
        return dialog;
    }

    /**
     * Fixes the scene to PERSON_CENTER with an empty sourceId.
     */
    public static ShareDialog createWithText(Activity activity, ShareType type, String text) {
        return new ShareDialog(activity, R.style.DefaultDialog, type, text, ShareScene.PERSON_CENTER, "");
    }

    /**
     * Passes a null param, so neither localImagePath nor extraParam receives text; the bundle is
     * what loadVisitorPassShare later reads.
     */
    public static ShareDialog createWithBundle(Activity activity, ShareType type, Bundle arguments) {
        return new ShareDialog(activity, R.style.DefaultDialog, 1, type, null, ShareScene.PERSON_CENTER, "", arguments);
    }

    /**
     * Title and content are set after construction and read on every CUSTOM tap, so they can be
     * changed before the dialog is shown.
     */
    public static ShareDialog createCustom(Activity context, String title, String content, ShareScene shareScene, String sourceId) {
        ShareDialog dialog = new ShareDialog(context, R.style.DefaultDialog, ShareType.CUSTOM, "", shareScene, sourceId);
        dialog.customContent = content;
        dialog.customTitle = title;
        return dialog;
    }

    private ShareDialog(Activity activity, int theme, ShareType type, String param, ShareScene shareScene, String sourceId) {
        this(activity, theme, 0, type, param, shareScene, sourceId);

    }

    private ShareDialog(Activity activity, int theme, int mode, ShareType type, String param, ShareScene shareScene, String sourceId) {
        this(activity, theme, 0, type, param, shareScene, sourceId, null);
    }

    /**
     * Only stores state; views and the injected APIs are not ready until onCreate. new Handler()
     * needs a Looper on the calling thread, so the dialog must be built on a thread that has one,
     * normally the main thread.
     */
    private ShareDialog(Activity activity, int theme, int mode, ShareType type, String param, ShareScene shareScene, String sourceId, Bundle arguments) {
        super(activity, theme);
        this.mode = mode;
        this.activity = activity;
        this.shareType = type;
        handler = new Handler();
        if (this.mode == 1) {
            localImagePath = param;
        } else {
            extraParam = param;
        }
        this.arguments = arguments;
        this.shareScene = shareScene;
        this.sourceId = sourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection just after the layout is set fills commonApi, shareApi and dataRepo before any
        // tap can reach a network call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // 依赖注入
        App.getAppComponent().inject(this);
        shareGrid = (GridView) findViewById(R.id.gvShareSelection);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The list is replaced before the adapter is built, so grid positions stay in step with
        // shareToPlatform. Visitor pass keeps positions 0-1, and the park-lock invite adds SMS at
        // position 2.
        if (shareType == ShareType.VISITOR_PASS) {
            //访客证分享 只保留微信好友和QQ
            shareItems.clear();
            shareItems.add(new ShareItem(R.string.share_name_wechat_friend, R.mipmap.ic_share_wechat_friend, null));
            shareItems.add(new ShareItem(R.string.share_name_qq_friend, R.mipmap.ic_share_qq_friend, null));

        } else if (shareType == ShareType.PARKLOCK_INVITE_USER) {
            //车位锁邀请 只有微信 QQ 短信
            shareItems.clear();
            shareItems.add(new ShareItem(R.string.share_name_wechat_friend, R.mipmap.ic_share_wechat_friend, null));
            shareItems.add(new ShareItem(R.string.share_name_qq_friend, R.mipmap.ic_share_qq_friend, null));
            shareItems.add(new ShareItem(R.string.share_name_message, R.mipmap.share_message, null));
        }
        // The adapter wraps the same list instance that was just filled.
        ShareAdapter adapter = new ShareAdapter(getContext(), shareItems);
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(itemClickListener);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.DefaultDialog);
        // Called on every onCreate, before any ShareHelper share call can happen.
        ShareHelper.initShareSdk(getContext());

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window width is set to the display width so the bottom sheet spans the screen.
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    /**
     * With null arguments nothing happens and the dialog stays open. Otherwise an image is built
     * from the pass code and address, its path is kept in localImagePath, and the image is shared.
     * On failure the message is toasted and the dialog is closed.
     */
    private void loadVisitorPassShare(final int position) {
        if (arguments != null) {
            String day = arguments.getString("passPwd");
            String community = arguments.getString("address");
            VisitorPassShareImage<ShareDialog> passShareImage = new VisitorPassShareImage<>(this);
            passShareImage.generateShareImage(day, community, new VisitorPassShareImage.ShareCallback() {
                @Override
                public void onSuccess(String imagePath) {
                    localImagePath = imagePath;
                    ShareDialog.this.shareToPlatform(localImagePath, null, position);
                }

                @Override
                public void onFailure(String message) {
                    CommonUtils.showToast(ShareDialog.this.getContext(), message);
                    dismiss();
                }
            });
        }
    }


    public String getUserIdString() {
        User user = User.getIns(getContext());
        // Concatenating with "" turns the numeric id into text, e.g. 42 becomes "42".
        return user.getUserId() + "";
    }


    /**
     * An empty or null title becomes the share-hint string followed by the user id, e.g. hint +
     * "42". For visitor pass the title slot carries the image path, and the visitor branch passes
     * localImagePath directly.
     */
    void shareToPlatform(String title, String content, int position) {
        User user = User.getIns(getContext());
        if (TextUtils.isEmpty(title)) {
            //分享邀请码 需要传递用户Id
            title = getContext().getString(R.string.me_share_hint_shared) + user.getUserId();
        } else {
            title = title + "";
        }

        // Every outcome records a result ("0" for complete, "1" for error or cancel), posts its
        // toast through handler, and deletes the temp image.
        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                recordShare("0");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ShareDialog.this.getContext(), com.torsano.onebuilding.R.string.share_success, Toast.LENGTH_SHORT).show();
                    }
                });
                deleteTempFile();

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                recordShare("1");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure toast is skipped when CommonUtils reports that the share
                        // error has already been handled.
                        if (!CommonUtils.isShareErrorHandled(getContext())) {
                            Toast.makeText(activity, activity.getResources().getString(com.torsano.onebuilding.R.string.weixin_share_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                deleteTempFile();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                recordShare("1");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ShareDialog.this.getContext(), com.torsano.onebuilding.R.string.share_cancel, Toast.LENGTH_SHORT).show();
                    }
                });
                deleteTempFile();
            }
        };
        // Visitor pass shares the local image without a server request, so shareId and thumbnail
        // stay as they were.
        if (shareType == ShareType.VISITOR_PASS) {
            switch (position) {
                case 0://微信好友
                    ShareHelper.shareToWechatWithType(this.getContext(), "", null, null, null, localImagePath, listener, "", null, "2");
                    break;
                case 1: //QQ
                    ShareHelper.shareToQQWithImage(this.getContext(), null, null, null, null, localImagePath, listener, "2");
                    break;
                case 2: //短信
                    ShareHelper.shareImageToSms(getContext(), localImagePath);
                    break;
            }
        } else if (shareType == ShareType.PARKLOCK_INVITE_USER) {
            // The park-lock invite maps positions 0, 1 and 2 to request types 1 (WeChat), 3 (QQ)
            // and 6 (SMS).
            switch (position) {
                case 0://微信好友
                    requestShareData(1, content, title, listener);
                    break;
                case 1: //QQ
                    requestShareData(3, content, title, listener);
                    break;
                case 2: //短信
                    requestShareData(6, content, title, listener);
                    break;
            }
        } else {
            // The default map is 0→1 WeChat friend, 1→3 QQ, 2→2 Moments, 3→4 QZone and 4→5 Weibo.
            // The same number goes to the server and selects the dispatchShare branch.
            switch (position) {
                case 0://微信好友
                    requestShareData(1, content, title, listener);
                    break;
                case 1: //QQ
                    requestShareData(3, content, title, listener);
                    break;
                case 2: //微信朋友圈
                    requestShareData(2, content, title, listener);
                    break;
                case 3://QQ空间
                    requestShareData(4, content, title, listener);
                    break;
                case 4://新浪微博
                    requestShareData(5, content, title, listener);
                    break;
            }
        }
        // Runs at once, while the request or image generation is still pending; later callbacks
        // use activity, handler and the dialog context rather than its views.
        dismiss();
    }

    /**
     * 分享结束后 删除临时文件
     */
    private void deleteTempFile() {
        // A null path or a missing file does nothing; the field keeps its value after deletion.
        if (localImagePath != null) {
            File file = new File(localImagePath);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * 获取分享的数据
     */
    private void requestShareData(int type, String content, String title, final PlatformActionListener listener) {
        // Every one of the three outcomes below dismisses this loading indicator.
        ProgressDialogHelper.showLoading(activity);
        // Type and scene code are sent as strings, e.g. a WeChat tap from PERSON_CENTER gives "1"
        // and "1". The image URL is included only for scene code 7 (COLLECT_PRODUCT).
        final ShareRequest shareRequest = new ShareRequest(type + "",
                shareScene.getCode() + "", sourceId, User.getIns(activity).getXid(), shareScene.getCode() == 7 ? imageUrl : "");
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // toasts and share calls must happen.
        shareApi.getShareModel(CommonUtils.toRequestBody(shareRequest))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<ShareResponse>>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<ShareResponse> response) {
                        ProgressDialogHelper.dismissLoading();
                        ShareResponse response1 = response.getData();
                        // Null data only shows a "no content" toast; nothing is shared and shareId
                        // keeps its previous value.
                        if (response1 == null) {
                            Toast.makeText(activity, activity.getString(com.torsano.onebuilding.R.string.me_share_no_coment), Toast.LENGTH_SHORT).show();
                        } else {
                            prepareAndShare(type, content, title, listener, response1);
                        }
                    }

                    @Override
                    public void onError(BaseResponse<ShareResponse> response) {
                        super.onError(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(activity) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Defaults are the me_share_title string, the caller's title as content, and the caller's
     * content as URL; each non-empty response field overrides its default. For an invite share the
     * URL therefore stays the user-id string unless the server returns one.
     */
    private void prepareAndShare(int type, String content, String title, final PlatformActionListener listener, ShareResponse response) {
        String shareTitle = getContext().getString(R.string.me_share_title);
        String shareContent = title;
        String shareUrl = content;
        String imgUrl = "";
        String shareType = "";
        if (response != null) {
            shareType = response.getShareType();
            if (!TextUtils.isEmpty(response.getShareTitle())) {
                shareTitle = response.getShareTitle();
            }
            if (!TextUtils.isEmpty(response.getShareContent())) {
                shareContent = response.getShareContent();
            }
            if (!TextUtils.isEmpty(response.getShareUrl())) {
                shareUrl = response.getShareUrl();
            }
            if (!TextUtils.isEmpty(response.getImgUrl())) {
                imgUrl = response.getImgUrl();
            }
            // The bundled app icon becomes the thumbnail only for types other than "1" that came
            // without an image URL.
            if (!"1".equals(response.getShareType()) && TextUtils.isEmpty(imgUrl)) {
                thumbnail = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_oe_app);
            }
            // shareId is replaced only by a non-empty id, so the previous id survives an empty
            // one.
            if (!TextUtils.isEmpty(response.getShareId())) {
                shareId = response.getShareId();
            }

        }
        // A null or empty URL becomes "" here rather than staying null.
        shareUrl = encodeUrlParts(shareUrl);
        dispatchShare(type, shareUrl, shareContent, listener, response, shareTitle, imgUrl, shareType);
    }

    /**
     * type is the platform code chosen in shareToPlatform; the shareType parameter is the server's
     * string and hides the field of the same name. Both WeChat branches register the result
     * receiver after starting the share.
     */
    private void dispatchShare(int type, String shareUrl, String shareContent, PlatformActionListener listener, ShareResponse response, String shareTitle, String imgUrl, String shareType) {
        switch (type) {
            case 1: //微信
                ShareHelper.shareToWechat(this.getContext(), shareTitle, shareContent, "", imgUrl, listener, shareUrl, thumbnail, shareType);
                registerWeixinReceiver();
                break;
            case 2://微信朋友圈
                // With no image URL, the app icon is shared at once; otherwise the bitmap is
                // loaded asynchronously and the share starts only in onResourceReady.
                if (TextUtils.isEmpty(imgUrl)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.ic_oe_app);
                    ShareHelper.shareToWechatMoments(this.getContext(), shareTitle, shareUrl, bitmap, listener, shareType, shareContent);
                    registerWeixinReceiver();
                    break;
                }
                // Final copies let the anonymous target capture these values for the delayed
                // share.
                final String title = shareTitle;
                final String url = shareUrl;
                final String type1 = shareType;
                final String content = shareContent;
                final PlatformActionListener finalListener = listener;
                ImageLoaderUtil.loadBitmap(activity, imgUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ShareHelper.shareToWechatMoments(getContext(), title, url, resource, finalListener, type1, content);
                        registerWeixinReceiver();
                    }
                });
                break;
            case 3: //QQ
                ShareHelper.shareToQQ(this.getContext(), shareTitle, shareUrl,
                        shareContent, imgUrl, listener, shareType);
                break;
            case 4://QQ空间
                // shareUrl is passed both as the link and as the last argument.
                ShareHelper.shareToQZone(this.getContext(), shareTitle, shareUrl, shareContent, imgUrl, listener, shareUrl);
                break;
            case 5://新浪微博
                if ("1".equals(shareType)) {
                    ShareHelper.shareToSinaWeibo(getContext(), shareContent, null, null, listener);
                } else {
                    ShareHelper.shareToSinaWeibo(this.getContext(), shareContent + shareUrl, imgUrl, null, listener);
                }
                break;
            case 6://短信
                // SMS sends the content with the shared static template.
                ShareHelper.sendSms(getContext(), shareContent, smsTemplate);
                break;
        }
    }

    /**
     * The WeChat receiver is unregistered first, so whichever of the listener or the broadcast
     * reports first stops further broadcasts. Server replies are ignored; network errors go to
     * ErrorSubscriber and are printed.
     */
    public void recordShare(String result) {
        if (localBroadcastManager != null && weixinReceiver != null) {
            localBroadcastManager.unregisterReceiver(weixinReceiver);
        }
        shareApi.recordShare(CommonUtils.toRequestBody(new RecordShareRequest(shareId, result))).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onError(BaseResponse response) {

            }
        }, new ErrorSubscriber(activity) {
            @Override
            public void showError(Throwable throwable) {
                super.showError(throwable);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Each call builds a new receiver and overwrites the field. It listens for the local action
     * "WEIXIN_CALL_SUCCESS", where an int extra "info" of 1 records success and any other value
     * records failure.
     */
    private void registerWeixinReceiver() {
        //注册广播监听
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        weixinReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //判断是微信的回执
                if (1 == intent.getExtras().getInt("info")) {
                    //成功
                    recordShare("0");
                } else {
                    //失败
                    recordShare("1");
                }
            }
        };
        localBroadcastManager.registerReceiver(weixinReceiver, new IntentFilter("WEIXIN_CALL_SUCCESS"));
    }

    /**
     * 对 URL 中匹配的部分进行编码
     *
     * @param param 参数
     * @return 编码结果
     */
    public static String encodeUrlParts(String param) {
        // A null or empty input returns "" rather than null.
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        // Each match is replaced throughout the string by its UTF-8 URL-encoded form; the match
        // text itself is used as the regex in replaceAll. If encoding throws, the string is left
        // unchanged and the error is only printed.
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(param);
        while (matcher.find()) {
            String temp = matcher.group();
            try {
                param = param.replaceAll(temp, URLEncoder.encode(temp, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return param;
    }

    /**
     * Binds each ShareItem to a grid cell, reusing recycled cells through a tag-held view holder.
     */
    private class ShareAdapter extends ArrayAdapter<ShareItem> {
        private List<ShareItem> items;

        private ShareAdapter(Context context, List<ShareItem> shareItems) {
            super(context, 0, shareItems);
            this.items = shareItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            if (convertView == null) {
                // Inflating without a parent means the item layout's own root layout params are
                // not applied.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_share_selection, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            ShareItem item = getItem(position);
            holder.titleView.setText(item.titleRes);
            // The icon is set as the view background, not as its image source.
            holder.iconView.setBackgroundResource(item.iconRes);
            return convertView;
        }

        private class ItemViewHolder {
            TextView titleView;
            ImageView iconView;

            public ItemViewHolder(View itemView) {
                titleView = (TextView) itemView.findViewById(R.id.tvTitle);
                iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            }
        }
    }

    /**
     * Every item built in this file passes a null intent, so only the title and icon resources
     * affect the grid.
     */
    private class ShareItem {
        int titleRes;
        int iconRes;
        Intent intent = null;

        public ShareItem(int titleRes, int iconRes, Intent intent) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.intent = intent;
        }
    }

    /**
     * Selects the grid items and the tap routing; each constant carries a string value.
     */
    public enum ShareType {
        DEFAULT("0"),//默认
        CUSTOM("1"),//自定义分享
        INVITE_CODE("2"),//邀请码分享
        RED_PACKET("3"),//红包分享
        VISITOR_PASS("4"),//访客通行证分享
        INVITE_USER("5"),//邀请用户
        PARKLOCK_INVITE_USER("6"),//车位锁邀请用户
        IMAGE("7");//图片分享

        final String value;

        ShareType(String value) {
            this.value = value;
        }
    }

    /**
     * getCode is sent as the scene in ShareRequest; code 7 (COLLECT_PRODUCT) also enables sending
     * imageUrl.
     */
    public enum ShareScene {
        PERSON_CENTER(1),//个人中心
        LOTTERY_WALLET(2),//抽奖钱包
        LOTTERY_DRAW(3),//抽奖
        LOTTERY_RESULT(4),//抽奖结果
        SURROUND_SHOP(5),//周边店铺
        SURROUND_PRODUCT(6),//周边商品
        COLLECT_PRODUCT(7),//商品
        LOTTERY_TREE(8),//抽奖- 抽奖树
        HIEPLAY_DETAILE(9),//抽奖- 互动玩法详情
        PARKLOCK(10),//车位锁
        PRODUCT_LIST(11),//商品列表
        SHOP_DETAIL(12),//店铺详情
        OUT_LINK(13),//外部链接
        SURROUND_COUPON(14),//团购
        SINGLE_PAGE(15),//链接页面
        HOT_NEWS(16);//新闻
        final int code;

        ShareScene(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
