/*
 * Bridges React Native JavaScript to native Android work: it sends HTTP requests described by JS
 * maps, uploads images before a request when asked, reads cached houses, checks camera and storage
 * permissions, opens system screens, and drives the loading dialog and screen-on flag. A request
 * enters through request(), may pass through uploadImgRequest(), and always ends in
 * generalRequest(), which converts the JS parameters into Java values, picks a Retrofit service
 * and reports back through the JS callback. Callbacks follow an error-first shape, with the error
 * JSON as the first argument and the data as the second. Injected services must be set in the
 * constructor before any bridge method runs, and the success flag read when a request completes is
 * a single field shared by every request in flight.
 */
package com.torsano.onebuilding.reactnative.reactandroidmodule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.config.prefs.HostConfig;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.IpApi;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ImageUploader;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.reactnative.model.NativeCommonRequest;
import com.torsano.onebuilding.reactnative.model.NativeService;
import com.torsano.onebuilding.reactnative.network.GsonConverterFactory2;
import com.torsano.onebuilding.reactnative.network.SignInterceptor;
import com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivity;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetworkManager extends ReactContextBaseJavaModule {
    public final static String ResultCode_Success = "9000";
    //也是表示失败 某些支付方式取消支付后也是失败
    public final static String ResultCode_failed = "4000";
    public final static String ResultCode_failed_cancel = "0001";

    private final static Map<String, WeakReference<Object>> sInstanceSet = new HashMap<String, WeakReference<Object>>();
    @Inject
    NativeService mService;
    @Inject
    AppPrefs mDataManager;

    @Inject
    AccessApi mDoorService;
    @Inject
    IpApi mIpService;
    /**
     * Replaced on every fecthRoomList call with the latest query result.
     */
    private List<House> mHoustInfo;
    @Inject
    HouseStore mIHouseDao;
    private Gson mGson = new Gson();
    private final static String TAG = "NetworkManager";

    public NetworkManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Must run here so that mService, mIpService, mDataManager and mIHouseDao are set before
        // JS can call request() or fecthRoomList().
        App.getAppComponent().inject(this);


    }

    @Override
    public String getName() {
        // JS reaches this module under this exact name, so renaming it breaks every JS caller.
        return "NetworkManager";
    }



    // 是否同步成功
    boolean isSuccess = false;

    /**
     * Picks the upload path only when "hasImageToUpload" holds a non-empty map and "images" holds
     * a non-empty list; every other case goes straight to generalRequest with no image URL.
     */
    @ReactMethod
    public void request(ReadableMap map, final Callback callback) {
        // The cast assumes the bridge passes a ReadableNativeMap; toHashMap turns nested values
        // into Map and ArrayList so they can be read below.
        Map map1 = ((ReadableNativeMap) map).toHashMap();

        if (map.hasKey("hasImageToUpload")) {
            Map qnMap = (Map) map1.get("hasImageToUpload");
            if (qnMap != null && qnMap.size() > 0) {
                ArrayList imaglist = (ArrayList) map1.get("images");
                if (imaglist != null && imaglist.size() > 0) {
                    uploadImgRequest(callback, qnMap, map1, map);
                } else {
                    generalRequest(callback, null, map);
                }

            } else {
                //缺少token参数
                generalRequest(callback, null, map);
                Log.d(TAG, "qnMap==null ");
            }
        } else {
            generalRequest(callback, null, map);
        }

    }

    @ReactMethod
    public void startNativeAction(ReadableMap map, Callback callback) {

        ReadableNativeMap map2 = (ReadableNativeMap) map;
        Map map1 = map2.toHashMap();
        // "parameters" must be present as a map, because params is dereferenced on the next line.
        Map<String, Object> params = (Map<String, Object>) map1.get("parameters");
        String payInfo = (String) params.get("payInfo");
        String orderNo = (String) params.get("orderNo");


    }

    //启相机权限
    @ReactMethod
    public void getCameraPermissions(Callback callback) {
        // The callback reports the state before the request dialog is answered, so a "0" here does
        // not mean the user has refused yet.
        if (CommonUtils.hasPermission(getCurrentActivity(), Manifest.permission.CAMERA)) {
            callback.invoke("", "1");
        } else {
            callback.invoke("", "0");
            //打开权限
            CommonUtils.requestPermission(getCurrentActivity(), 7878, Manifest.permission.CAMERA);

        }
    }


    /**
     * 是上传图片的请求
     *
     * @param map1    请求参数
     */
    private void uploadImgRequest(final Callback callback, Map qnMap, final Map map1, final ReadableMap readableMap) {
        // Splits "images" into local files and remote URLs, uploads the local ones, then passes
        // one comma-joined URL string to generalRequest.
        Log.d(TAG, "qnMap== " + qnMap);
        Log.d(TAG, "是上传图片的请求 取参数,做上传图片的动作 ");


        final List<String> urls = new ArrayList<>();
        List<File> files = new ArrayList();
        boolean isRemote = false;
        boolean islocal = false;

        Map qnTokenParamsMap = (Map) qnMap.get("qnTokenParams");
        // "qnTokenParams" must exist and contain "biz"; the value is passed as the upload
        // category.
        final String biz = qnTokenParamsMap.get("biz").toString();
        Log.d(TAG, "biz== " + biz);
        ArrayList<String> imglist = (ArrayList) map1.get("images");
        //取出链接
        final ArrayList<String> pict = (ArrayList<String>) imglist;

        for (String paths : pict) {
            String path = null;
            if (paths.startsWith("file")) {
                path = paths.substring(5);
                files.add(new File(path));
                islocal = true;


            } else if (paths.startsWith("http")) {

                isRemote = true;
                urls.add(paths);
            }
        }
        Log.d(TAG, "files== " + files);


        if (isRemote && !islocal && urls.size() > 0) {
            StringBuilder sb = new StringBuilder("");
            for (String s : urls) {
                sb.append(s + ",");
            }

            generalRequest(callback, sb.toString(), readableMap);
        } else {
            ImageUploader imageUploader = new ImageUploader(getReactApplicationContext());
            imageUploader.upload(biz, files, null, "0");
            imageUploader.setCallback(new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(List<String> uploadedUrls, List<String> hashs, String userData) {

                    // Newly uploaded URLs come first and the remote URLs follow, each with a
                    // trailing comma: uploads [u1] plus remote [r1] give "u1,r1,".
                    StringBuilder sb = new StringBuilder("");

                    for (String s : uploadedUrls) {
                        sb.append(s + ",");
                    }
                    if (urls.size() > 0) {
                        for (String httpImg : urls) {
                            sb.append(httpImg + ",");
                        }
                    }
                    generalRequest(callback, sb.toString(), readableMap);
                }

                @Override
                public void onFailed() {
                    Log.d(TAG, "onFailedcallBack ");
                    ProgressDialogHelper.dismissLoading();
                    Toast.makeText(App.instance.getTopActivity(), R.string.msg_service_error_hint, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 发起请求
     *
     * @param qnUrl       图片地址，可为空
     * @param readableMap 请求描述
     */
    private void generalRequest(final Callback callBack, String qnUrl, ReadableMap readableMap) {
        Log.d(TAG, "是普通的请求  做常规操作 ");
        Map<String, Object> params = new HashMap<>();
        //请求数据
        String url = "";
        String way = "";

        Log.d(TAG, "map1.containsKey(\"hasImageToUpload\")  is false ");
        if (readableMap.hasKey("requestUrl")) {
            url = readableMap.getString("requestUrl");
            // Any URL containing this path is answered by IpApi instead, and returns before any
            // parameters are read.
            if (url.contains("app/tools/myip")) {
                getNetIp(callBack);
                return;
            }
        }
        if (readableMap.hasKey("callBackKey")) {
            readableMap.getString("callBackKey");
        }


        // "0" sends a GET with params as the query map, and "1" sends a POST with params wrapped
        // in NativeCommonRequest.
        if (readableMap.hasKey("way")) {
            way = readableMap.getString("way");
        }
        if (readableMap.hasKey("parameters")) {
            ReadableNativeMap map2 = (ReadableNativeMap) readableMap.getMap("parameters");

            // 使用iterator遍历，并添加到Map里面
            ReadableMapKeySetIterator iterator = map2.keySetIterator();


            // The image URL string goes in first under the key named by "imageParamerNames", so an
            // entry with the same key in "parameters" overwrites it in the loop below.
            if (readableMap.hasKey("hasImageToUpload") && readableMap.hasKey("imageParamerNames") && qnUrl != null) {
                params.put(readableMap.getString("imageParamerNames"), qnUrl);
            }
            // finalParams is the same map object as params, so every put below also fills the map
            // sent in the request.
            Map<String, Object> finalParams = params;


            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                // Values of ReadableType.Null match none of these branches, so keys holding null
                // are left out of the request.
                if (map2.getType(key) == ReadableType.String) {

                    map2.getString(key);
                    finalParams.put(key, map2.getString(key));
                } else if (map2.getType(key) == ReadableType.Number) {
                    // Whole JS numbers are sent as integers, and fractional ones keep their fraction.
                    finalParams.put(key, toNumber(map2.getDouble(key)));

                } else if (map2.getType(key) == ReadableType.Boolean) {
                    finalParams.put(key, map2.getBoolean(key));
                } else if (map2.getType(key) == ReadableType.Array) {

                    // Array elements that are maps, strings, numbers or booleans are copied;
                    // nested arrays and nulls are skipped, and inside a map element only string,
                    // number and boolean values survive.
                    ArrayList finalArrays = new ArrayList();
                    if (map2.getArray(key) instanceof ReadableNativeArray) {
                        for (int i = 0; i < map2.getArray(key).size(); i++) {


                            if (map2.getArray(key).getType(i) == ReadableType.Map) {
                                Map<String, Object> addMap = new HashMap<>();

                                ReadableNativeMap itemMap = (ReadableNativeMap) map2.getArray(key).getMap(i);
                                // 使用iterator遍历，并添加到Map里面
                                ReadableMapKeySetIterator itemIterator = itemMap.keySetIterator();

                                while (itemIterator.hasNextKey()) {
                                    String itemKey = itemIterator.nextKey();

                                    if (itemMap.getType(itemKey) == ReadableType.String) {

                                        addMap.put(itemKey, itemMap.getString(itemKey));
                                    } else if (itemMap.getType(itemKey) == ReadableType.Number) {

                                        addMap.put(itemKey, toNumber(itemMap.getDouble(itemKey)));

                                    } else if (itemMap.getType(itemKey) == ReadableType.Boolean) {
                                        addMap.put(itemKey, itemMap.getBoolean(itemKey));
                                    }

                                }


                                finalArrays.add(addMap);

                            } else if (map2.getArray(key).getType(i) == ReadableType.String) {
                                finalArrays.add(map2.getArray(key).getString(i));

                            } else if (map2.getArray(key).getType(i) == ReadableType.Number) {
                                finalArrays.add(toNumber(map2.getArray(key).getDouble(i)));

                            } else if (map2.getArray(key).getType(i) == ReadableType.Boolean) {
                                finalArrays.add(map2.getArray(key).getBoolean(i));
                            }
                        }

                    }
                    finalParams.put(key, finalArrays);
                } else if (map2.getType(key) == ReadableType.Map) {

                    // Nested maps are converted into HashMaps, as arrays of maps are above.
                    finalParams.put(key, ((ReadableNativeMap) map2.getMap(key)).toHashMap());
                }

            }
        }
        NativeService switchApiService = null;
        // The POST body wraps the same params map built above.
        NativeCommonRequest mam = new NativeCommonRequest();
        mam.setMap(params);
        // yihao01-switch-api 的请求走单独的客户端和地址
        Observable<String> stringObservable = null;
        // URLs starting with this prefix, with or without a leading slash, go to the property host
        // through a client built just for this call.
        if (url != null && (url.startsWith("yihao01-switch-api") || url.startsWith("/yihao01-switch-api"))) {
            OkHttpClient okHttpClient = new OkHttpClient();
            // A pool sized 0 keeps no idle connections, so each call opens a new connection; reads
            // and writes time out after 5 seconds and connecting after 10.
            okHttpClient.setConnectionPool(new ConnectionPool(0, 0));
            okHttpClient.setReadTimeout(5, TimeUnit.SECONDS);
            okHttpClient.setWriteTimeout(5, TimeUnit.SECONDS);
            okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
            okHttpClient.interceptors().add(new SignInterceptor());

            // The base URL below already ends in "/", so "/yihao01-switch-api/x" is cut to
            // "yihao01-switch-api/x" to join as host + "/yihao01-switch-api/x".
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            switchApiService = new Retrofit.Builder()
                    .baseUrl(HostConfig.getPropertyHost() + "/")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory2.create(new GsonBuilder().disableHtmlEscaping().create()))
                    .client(okHttpClient)
                    .build()
                    .create(NativeService.class);
            if (way.equals("0"))

                stringObservable = switchApiService.getNativeGetRequest(url, params);
            else if (way.equals("1")) {
                stringObservable = switchApiService.getNativePostRequest(url, mam);
            }
        }

        // Every other URL, and a switch-api URL whose "way" is neither "0" nor "1", uses the
        // injected default service.
        if (stringObservable == null) {

            if (way.equals("0")) {

                stringObservable = mService.getNativeGetRequest(url, params);
            } else if (way.equals("1")) {
                stringObservable = mService.getNativePostRequest(url, mam);
            }

        }

        // The network call runs on the IO scheduler and the results come back on the main thread.
        // onComplete reads isSuccess, which this subscriber's onSuccess or onError sets.
        stringObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<String>(getReactApplicationContext()) {


            @Override
            public void onSuccess(String data) {
                isSuccess = true;
            }


            @Override
            public void onError(String errorCode) {
                super.onError(errorCode);
                isSuccess = false;
                ProgressDialogHelper.dismissLoading();
            }

            @Override
            public void onComplete(String data) {
                super.onComplete(data);

                //回调结果
                if (isSuccess) {
                    // On success the data goes in the second argument; on failure the server's
                    // text goes in the first, matching invokeDefaultFailed.
                    callBack.invoke("", data);
                } else {
                    callBack.invoke(data, "");
                }
            }


        }, new Action1() {
            @Override
            public void call(Object o) {
                // Throwables that reach this error action get a default failure JSON, a toast, a
                // closed dialog and the loading-close broadcast.
                handleError((Throwable) o);
            }


            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
                invokeDefaultFailed("网络异常", callBack);
                Toast.makeText(App.instance.getTopActivity(), R.string.msg_service_error_hint, Toast.LENGTH_SHORT).show();
                ProgressDialogHelper.dismissLoading();
                Intent intent = new Intent();
                // The same action that closeLoading sends, so receivers listening for it hide
                // their own loading UI.
                intent.setAction("talleno.loading.close");
                if (getCurrentActivity() != null) {
                    getCurrentActivity().sendBroadcast(intent);
                }


            }
        });

    }

    /**
     * Whole values that fit in an int become Integer and others stay Double: 3.0 gives 3, 2.5
     * stays 2.5, and 3.0E10 stays a double because it is larger than Integer.MAX_VALUE.
     */
    private static Object toNumber(double value) {
        if (value == Math.rint(value) && Math.abs(value) <= Integer.MAX_VALUE) {
            return (int) value;
        }
        return value;
    }

    /**
     * Sends a BaseResponse with code "-10000" and the given description, serialized by Gson, as
     * the error argument.
     */
    public void invokeDefaultFailed(String msg, Callback callback) {
        BaseResponse response = new BaseResponse();
        response.setCode(String.valueOf(-10000));
        response.setDesc(msg);
        callback.invoke(mGson.toJson(response), "");
    }

    /**
     * 获取网络Ip
     */
    private void getNetIp(final Callback callback) {
        mIpService.getMyIp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResponse<String>>() {
            @Override
            public void call(BaseResponse<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseResponse<String> response) {
                if (!TextUtils.isEmpty(response.getData())) {
                    callback.invoke("", response.toJson());
                }
            }
        }, new ErrorSubscriber(getCurrentActivity()) {
            @Override
            public void showError(Throwable error) {
                super.showError(error);

                callback.invoke("{\"code\": \"537\", \"desc\": \"网络异常\"}", "");
            }
        });
    }


    /***
     * 查询房屋
     */
    @ReactMethod
    public void fecthRoomList(@Nullable ReadableMap jsonObject, Callback callback) {

        boolean extraHouse = false;
        if (jsonObject != null && jsonObject.hasKey("includeUnauth")) {
            extraHouse = jsonObject.getBoolean("includeUnauth");
        }


        mHoustInfo = mIHouseDao.findHousesByUid(mDataManager.getUnitId(), extraHouse);
        JSONArray rooms = new JSONArray();
        for (int i = 0; i < mHoustInfo.size(); i++) {
            House house = mHoustInfo.get(i);
            JSONObject roomJson = new JSONObject(CommonUtils.toJson(house));
            rooms.put(roomJson);
        }
        callback.invoke("", rooms.toString());

    }

    /***
     * 原生返回操作
     */
    @ReactMethod
    public void backToPrevious(String jsonObject) {
        Activity currentActivity = getCurrentActivity();

        if (currentActivity instanceof HomeSecurityActivity) {
            int size = App.get(currentActivity).getActivityStack().size();
            if (size == 1) {//只剩这一个页面时跳转到首页
                MainActivity.launch(currentActivity, "home");
                currentActivity.finish();
            } else {
                currentActivity.finish();
            }
        } else {
            currentActivity.finish();
        }
    }


    @ReactMethod
    public void phoneCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void showLoading() {
        if (getCurrentActivity() != null)
            ProgressDialogHelper.showLoading(getCurrentActivity());
    }

    /**
     * Closes the native dialog and also broadcasts the loading-close action for other listeners.
     */
    @ReactMethod
    public void closeLoading() {
        ProgressDialogHelper.dismissLoading();
        Intent intent = new Intent();
        intent.setAction("talleno.loading.close");
        if (getCurrentActivity() != null)
            getCurrentActivity().sendBroadcast(intent);
    }

    @ReactMethod
    public void logMsg(String msg) {
        Log.i(TAG, msg);

    }

    /**
     * Logs and toasts only when "desc" is present; the toast is posted to the UI thread because
     * bridge methods are not called on it.
     */
    @ReactMethod
    public void logErrorMsg(ReadableMap map) {
        final Map map1 = ((ReadableNativeMap) map).toHashMap();

        if (map1.get("desc") != null) {
            Log.e(TAG, map1.get("desc").toString());
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showToast(getCurrentActivity(), map1.get("desc").toString());
                }
            });
        }

    }

    /**
     * 异步调用房屋列表
     */
    @ReactMethod
    public void fetchRoomListAsync(ReadableMap jsonObject, Promise promise) {
        List<House> mHoustInfo = null;
        mHoustInfo = DaoModule.getHouseService(App.getContext2()).findHousesByUid(mDataManager.getUnitId(), false);
        promise.resolve(mGson.toJson(mHoustInfo));

    }

    /**
     * Reads the internal status_bar_height resource id by reflection and returns the height in dp;
     * if any step throws, JS receives 0. For example, 72 px at density 3.0 gives 24.
     */
    @ReactMethod
    public void getStateBarHeight(Callback callback) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        float statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getReactApplicationContext().getResources().getDimensionPixelSize(x);
            statusBarHeight = px2dip(getReactApplicationContext(), statusBarHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.invoke(statusBarHeight);
    }

    /**
     * Behaves the same as showLoading.
     */
    @ReactMethod
    public void startLoading() {
        if (getCurrentActivity() != null)
            ProgressDialogHelper.showLoading(getCurrentActivity());
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest whole number: 25 px at
     * density 2.0 gives 12.5 + 0.5 = 13.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /***
     * 检查是否有相机权限
     */
    @ReactMethod
    public void isOpenCameraPermission(Callback callback) {
        if (CommonUtils.hasPermission(getCurrentActivity(), Manifest.permission.CAMERA)) {
            callback.invoke("", "1");
        } else {
            callback.invoke("", "0");
            //打开权限
            CommonUtils.requestPermission(getCurrentActivity(), 7878, Manifest.permission.CAMERA);


        }

    }

    /***
     * 检查是否有相册权限
     */
    @ReactMethod
    public void isOpenPhotoPermission(Callback callback) {
        if (CommonUtils.hasPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            callback.invoke("", "1");
        } else {
            callback.invoke("", "0");

        }

    }

    @ReactMethod
    public void gotoSysSettingActivity() {
        Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
        getCurrentActivity().startActivity(mIntent);
    }

    @ReactMethod
    public void gotoAppsActivity() {
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        getCurrentActivity().startActivity(mIntent);
    }

    /**
     * NEW_TASK is added, and on API 9 and above the app's details screen is opened from a package
     * URI; below that, the settings component is named directly and the package is passed as an
     * extra.
     */
    @ReactMethod
    public void gotoAppSysDetailActivity() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getCurrentActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getCurrentActivity().getPackageName());
        }
        getCurrentActivity().startActivity(localIntent);
    }

    /**
     * 判断相机权限
     */
    @ReactMethod
    public void hasCameraPermission(String permissions, Callback callback) {
        Context context = getCurrentActivity();
        boolean pass = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permissions) == PackageManager.PERMISSION_GRANTED) {
                pass = ensureHasCameraPermission();
            } else {
                pass = false;
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pass = permissions.equals(Manifest.permission.CAMERA) ? lowVerCameraHasPermission() : true;
        }
        else {
            pass = lowVerCameraHasPermission();
        }
        if (callback != null) {
            callback.invoke(pass);
        }
    }

    /**
     * 再次确认相机权限
     */
    @ReactMethod
    public void ensureRequestCameraPermission(String permissions, Callback callback) {
        boolean flag = ensureHasCameraPermission();
        if (callback != null) {
            callback.invoke(flag);
        }
    }

    /**
     * Only for the one manufacturer matched here is the grant confirmed by actually opening the
     * camera; every other device returns true.
     */
    private boolean ensureHasCameraPermission() {
        boolean pass = true;
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Coolpad")) {
            pass = lowVerCameraHasPermission();
        }
        return pass;
    }

    /**
     * A successful open counts as camera access and a thrown exception as denial. The camera is
     * released in finally so it is never held after the probe, and a null from open() leaves pass
     * as true.
     */
    private boolean lowVerCameraHasPermission() {
        boolean pass = true;
        Camera cam = null;
        try {
            cam = Camera.open();
        } catch (Exception e) {
            pass = false;
        } finally {
            if (cam != null) {
                cam.release();
                cam = null;
            }
        }
        return pass;
    }

    /**
     * 保持屏幕长亮
     */
    @ReactMethod
    public void keepScreenOn() {
        // 如果是非Activity则无法调用
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 如果是非Activity则无法调用
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                try {
                    getCurrentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消保持屏幕长亮
     */
    @ReactMethod
    public void cancelKeepScreenOn() {
        // 如果是非Activity则无法调用
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 如果是非Activity则无法调用
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                try {
                    getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
