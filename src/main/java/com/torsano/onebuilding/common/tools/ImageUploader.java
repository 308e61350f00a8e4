/*
 * Uploads a batch of local images to Qiniu storage and reports the resulting hashes through an
 * UploadCallback. dispatchUpload picks how to get an upload token from its type and biz arguments,
 * and each route hands the token to uploadFiles. uploadFiles runs on a pool thread: it shrinks
 * every readable image to a JPEG, resets the shared batch state and starts one UploadManager put
 * per file. Each completion stores its hash under the file's index. Once all indexes are present,
 * the hashes in index order, the local paths and the domain are posted to the callback on the main
 * thread. callbackSent, reset per dispatch, makes the failure paths that check it report onFailed
 * at most once.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleno.cbase.http.BaseResponse;
import com.torsano.threading.ThreadPoolManager;
import com.torsano.util.CommonUtils;
import com.torsano.util.SignUtil;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.ImageTokenApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.models.QiNiuResponse;
import com.torsano.onebuilding.models.request.UploadRequest;
import com.torsano.onebuilding.api2.AppModule;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 图片上传工具封装类
 */
public class ImageUploader {

    /**
     * Upload hashes, appended in file index order once a whole batch has completed. A fresh list
     * is started for each batch.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Absolute paths of files whose upload produced a hash, in completion order, which can differ
     * from the index order of the hashes. Cleared in place at the start of each batch and handed
     * to onSuccess.
     */
    private List<String> localPaths = new ArrayList<>();
    /**
     * Package-private so ImageUploaderMembersInjector can assign it during the constructor's
     * inject call.
     */
    ImageTokenApi apiService;
    /**
     * Set only by the token-and-domain route; the other routes leave the previous value, or null,
     * for onSuccess.
     */
    private String domain;
    /**
     * Keyed by file index, so iterating the values yields hashes sorted by index however the
     * uploads finish.
     */
    private Map<Integer, String> pendingHashes = new TreeMap<>(new Comparator() {

        @Override
        public int compare(Object left, Object right) {
            return compareIntegers((Integer) left, (Integer) right);
        }

        public int compareIntegers(Integer x, Integer y) {
            return (x > y) ? 1 : -1;
        }
    });

    /**
     * Reset by every dispatchUpload. The first failure that checks it sets it to true, and later
     * checked failure paths in the same batch then stay silent.
     */
    private boolean callbackSent = false;
    /**
     * Bound to the main looper so callbacks raised on pool or upload threads run on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * 上传结果回调接口
     */
    public interface UploadCallback {

        /**
         * Posted through mainHandler once every file of the batch has a hash. imgUrlList is in
         * file-index order, localPaths is in completion order, and domain may be null unless the
         * token-and-domain route was used.
         */
        void onSuccess(List<String> imgUrlList, List<String> localPaths, String domain);

        void onFailed();
    }

    /**
     * Injection comes first because every token route except uploadWithToken calls apiService.
     */
    public ImageUploader(Context context){
        App.getAppComponent().inject(this);
        this.context = context;
    }

    /**
     * Same as dispatchUpload with a null json payload.
     */
    public void upload(String biz, List<File> filelist, String type, String isCallBack) {
        dispatchUpload(biz, filelist, type, null, isCallBack);
    }

    /**
     * An empty or null type asks for a token without xid. With a type set, biz "video" goes to
     * uploadWithToken and any other biz goes to uploadWithUploadToken; for example, biz "image"
     * with type "1" takes the token-and-domain route. biz must be non-null whenever type is
     * non-empty.
     */
    public void dispatchUpload(String biz, List<File> filelist, String type, String json, String isCallBack) {
        callbackSent = false;
        if (TextUtils.isEmpty(type)) {
            uploadViaApi(biz, filelist, json, isCallBack);
        } else if (biz.equals("video")) {
            uploadWithToken(biz, filelist, type, json, isCallBack);
        } else {
            uploadWithUploadToken(biz, filelist, type, json, isCallBack);
        }
    }

    /**
     * 上传方式为token
     * @param biz
     * @param filelist
     * @param type
     * @param json
     * @param isCallBack
     */
    private void uploadWithToken(String biz, final List<File> filelist, String type, String json, String isCallBack) {
        String url = com.talleno.config.AppConfig.getAppUrl()+"/qiniu/getImgUploadToken";
        List<SignUtil.Param> params = new ArrayList<>();
        params.add(new SignUtil.Param("biz",biz));
        params.add(new SignUtil.Param("json",json));
        params.add(new SignUtil.Param("xid",AppModule.provideDataStore(context).getXid()));
        // The work runs on a pool thread, so failures are posted to mainHandler rather than
        // calling the callback directly.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    String data = null;
                    Gson gson = new Gson();
                    BaseResponse<String> response = gson.fromJson(data,new TypeToken<BaseResponse<String>>(){}.getType());
                    if (response == null || !response.getCode().equals("200")){
                        if (callback != null && !callbackSent) {
                            callbackSent = true;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailed();
                                }
                            });
                        }
                    }else {
                        uploadFiles(response.getData(),filelist);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (callback != null && !callbackSent) {
                        callbackSent = true;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 上传方式
     *
     * @param biz
     * @param filelist
     * @param isCallBack
     */
    private void uploadViaApi(String biz, final List<File> filelist, String json, final String isCallBack) {
        // isCallBack is copied into the request only when it is non-empty; otherwise the request
        // keeps its default.
        UploadRequest request = new UploadRequest();
        request.biz = biz;
        request.json = json;
        if (!TextUtils.isEmpty(isCallBack)) {
            request.setIsCallBack(isCallBack);
        }
        // On success the token in the response data goes straight to uploadFiles. Both an error
        // response and a stream error call onFailed directly, at most once per batch, because the
        // observer already runs on the main thread.
        apiService.getUploadTokenNoXid(CommonUtils.toRequestBody(request))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<String>>(context) { // 调用网络接口
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        uploadFiles(response.getData(), filelist);
                    }

                    @Override
                    public void onError(BaseResponse<String> response) {
                        if (callback != null && !callbackSent) {
                            callbackSent = true;
                            callback.onFailed();
                        }
                    }
                }, new ErrorSubscriber(context) {
                    @Override
                    public void showError(Throwable e) {
                        if (callback != null && !callbackSent) {
                            callbackSent = true;
                            callback.onFailed();
                        }
                    }
                });
    }

    /**
     * 图片上传方式
     *
     * @param biz
     * @param filelist
     * @param type
     * @param json
     * @param isCallBack
     */
    private void uploadWithUploadToken(String biz, final List<File> filelist, String type, String json, final String isCallBack) {
        UploadRequest request = new UploadRequest();
        request.biz = biz;
        request.json = json;
        // Unlike uploadViaApi, this route sends the stored xid along with the request.
        request.setXid(AppModule.provideDataStore(context).getXid());
        if (!TextUtils.isEmpty(isCallBack)) {
            request.setIsCallBack(isCallBack);
        }
        apiService.getUploadTokenAndDomain(CommonUtils.toRequestBody(request))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<QiNiuResponse>>(context) { // 调用网络接口
                    @Override
                    public void onSuccess(BaseResponse<QiNiuResponse> response) {
                        // A response without data neither starts an upload nor reports a failure.
                        if (response.getData() != null) {
                            // Kept in a field because onSuccess receives it only after the whole
                            // batch has finished.
                            domain = response.getData().getDomain();
                            uploadFiles(response.getData().getUploadToken(), filelist);
                        }
                    }

                    @Override
                    public void onError(BaseResponse<QiNiuResponse> response) {
                        if (callback != null && !callbackSent) {
                            callbackSent = true;
                            callback.onFailed();
                        }
                    }
                }, new ErrorSubscriber(context) {
                    @Override
                    public void showError(Throwable e) {
                        // Unlike uploadViaApi's stream-error handler, this one runs the default
                        // ErrorSubscriber handling before reporting failure.
                        super.showError(e);
                        if (callback != null && !callbackSent) {
                            callbackSent = true;
                            callback.onFailed();
                        }
                    }
                });
    }


    /**
     * Token获取成功，开始上传File
     *
     * @param uploadToken 获取到的上传Token
     * @param filelist    需要上传的文件列表
     */
    private void uploadFiles(final String uploadToken, final List<File> filelist) {
        // Decoding and JPEG compression block, so the whole preparation runs on a
        // ThreadPoolManager thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<File> fileList = new ArrayList<>();
                for (File file : filelist) {
                    // A file whose header gives a zero width or height is uploaded unchanged
                    // instead of being recompressed.
                    if (isInvalidImage(file.toString())) {
                        fileList.add(file);
                    } else {
                        // Readable images are downsampled and re-encoded into a new cache file, so
                        // the uploaded file is not the original path.
                        Bitmap bitmap = decodeScaled(file.toString());
                        if (bitmap != null) {
                            fileList.add(compressAndSave(bitmap));
                        } else {
                            if (callback != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailed();
                                    }
                                });
                                // With a callback set, one failed decode aborts the whole batch
                                // before any upload starts. This path posts onFailed without
                                // checking or setting callbackSent.
                                return;
                            }
                        }
                    }
                }

                // Batch state is reset only after every file is prepared. uploadedUrls is replaced
                // rather than cleared, so a list already handed to onSuccess keeps its contents,
                // while localPaths is cleared in place.
                pendingHashes.clear();
                localPaths.clear();
                uploadedUrls = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    // Each upload carries its index and the batch size, so its completion can be
                    // slotted into place and counted.
                    uploadFile(fileList.get(i), uploadToken, i, fileList.size());
                }
            }
        });
    }

    /**
     * Only the header is decoded (inJustDecodeBounds), so no pixel memory is allocated; a zero
     * width or height marks the file as unreadable.
     */
    private boolean isInvalidImage(String localPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(localPath, options);
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height =options.outHeight;
        if (width ==0 || height ==0) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Each file gets its own UploadManager and is put without a key; complete is called once for
     * that file.
     */
    private void uploadFile(final File file, String token, final int i, final int total) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, null, token, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {

                //res回复结果
                String hash;
                try {
                    // The hash is read from the JSON reply. A null reply, or one without a hash,
                    // lands in the catch, which reports failure and leaves hash empty. The else
                    // branch below then finds callbackSent already true and stays silent.
                    hash = ((JSONObject) new JSONTokener(res.toString()).nextValue()).getString("hash");
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null && !callbackSent) {
                        callbackSent = true;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                    hash = "";
                }
                if (!TextUtils.isEmpty(hash)) {
                    //key, //保存在七牛上的文件名
                    //hash //文件上传以后，存储在七牛的hash值
                    pendingHashes.put(i, hash);
                    // Added in completion order, independently of the index-keyed hash map.
                    localPaths.add(file.getAbsolutePath());
                    // The batch is done when every index has a hash. Example: three files
                    // finishing in order 2, 0, 1; the third completion sees size 3 and copies the
                    // hashes in index order 0, 1, 2 into uploadedUrls.
                    if (pendingHashes.size() == total && callback != null) {
                        for (String value : pendingHashes.values()) {
                            uploadedUrls.add(value);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(uploadedUrls, localPaths, domain);
                            }
                        });
                    }
                } else {
                    if (callback != null && !callbackSent) {
                        callbackSent = true;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        }, null);
    }

    /**
     * Null by default. Every result path checks it, so without setCallback the uploads still run
     * but no one is notified.
     */
    ImageUploader.UploadCallback callback = null;

    /**
     * 传入结果回调
     *
     * @param callback 结果回调
     * @return 本类的实例
     */
    public ImageUploader setCallback(ImageUploader.UploadCallback callback) {
        // Returns this, so the call can be chained before dispatchUpload.
        this.callback = callback;
        return this;
    }

    /**
     * Limits are the screen size capped at 720 by 1080, swapped for landscape images. Example: a
     * 1080x1920 screen gives 720x1080; a 4000x3000 photo swaps them to 1080x720. The factors are 3
     * (4000/1080) and 4 (3000/720), so inSampleSize is 4. A factor of 0 becomes 1.
     */
    private Bitmap decodeScaled(String pathName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;
        int oriWidth = opts.outWidth;
        int oriHeight = opts.outHeight;
        float maxWidth;
        float maxHeight;

        float wi = CommonUtils.getScreenWidth(context);
        float hi = CommonUtils.getScreenHeight(context);
        maxWidth = wi > 720 ? 720 : wi;
        maxHeight = hi > 1080 ? 1080 : hi;
        if (oriWidth > oriHeight) {
            float tmp = maxHeight;
            maxHeight = maxWidth;
            maxWidth = tmp;
        }
        int widthFactor = (int) (opts.outWidth / maxWidth);
        int heightFactor = (int) (opts.outHeight / maxHeight);
        int scale = Math.max(widthFactor, heightFactor);
        opts.inSampleSize = scale <= 0 ? 1 : scale;
        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * 图片文件的压缩
     */
    private File compressAndSave(Bitmap bitmapOrg) {
        // Starts at JPEG quality 100 and, while the encoded bytes exceed 200 KB, lowers the
        // quality by 10, never below 1. Example: 450 KB at quality 100 and 180 KB at 90 stops at
        // 90.
        int options = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File imagePath = null;
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, options, out);
        while (out.toByteArray().length * 1.0 / 1024 > 200) {
            options -= 10;
            if (options <= 0) {
                options = 1;
            }
            out.reset();
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, options, out);
        }
        // The output is named after the current time in milliseconds inside the image cache
        // directory, which is created when missing.
        String imgDir = AppConfig.getImgCacheDir();
        try {
            File file = new File(imgDir);
            String path = imgDir + System.currentTimeMillis() + ".png";
            imagePath = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!imagePath.exists()) {
                imagePath.createNewFile();
            }
            fos = new FileOutputStream(imagePath);
            bos = new BufferedOutputStream(fos);
            bos.write(out.toByteArray());
            bos.close();
            fos.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (out != null) {
                    out.close();
                }
                // The bitmap is recycled in finally, so it cannot be used after this method
                // returns, even when writing failed.
                bitmapOrg.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return imagePath;
    }
}
