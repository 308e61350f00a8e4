/*
 * Authorizes the stored user's houses with the access server and rebuilds the local caches of
 * rooms, permissions and signal thresholds from the reply. authorizeHouse needs a stored xid. It
 * syncs visitor passwords, marks prefs as loading and authorized, and calls getUserCardWithRight
 * on the io scheduler. A doOnNext step writes the caches on that thread, under a static lock,
 * before results reach the callback on the main thread. The doOnNext step broadcasts
 * "auth_house_changed" for every reply and both failure handlers broadcast it too; failures also
 * clear the auth flag. refreshIdentity separately fetches the user profile, saves it and posts an
 * IdentityEvent.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.House;
import com.talleno.greendao.Permission;
import com.talleno.greendao.RssiLimit;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.house.PermissionStore;
import com.torsano.onebuilding.house.RssiLimitStore;
import com.torsano.onebuilding.models.AuthData;
import com.torsano.onebuilding.models.MessageEvent;
import com.torsano.onebuilding.models.User;
import com.torsano.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AuthManager {

    /**
     * These six package-private fields are filled by the component injection in the constructor;
     * AuthManagerMembersInjector assigns exactly these fields.
     */
    HouseStore roomCache;

    PermissionStore rightCache;

    RssiLimitStore rssiCache;

    OnebuildingApi userApi;

    AccessApi api;

    AppPrefs prefs;

    /**
     * Static, so replies handled by different AuthManager instances on io threads cannot
     * interleave their replace-all writes to the three stores.
     */
    private static final Object lock = new Object();

    /**
     * Both methods are invoked on the main thread; onRooms receives an empty list rather than null
     * when the reply carries no data.
     */
    public interface AuthCallback{
        void onError(String message);
        void onRooms(List<House> list);
    }

    public AuthManager(){
        App.getAppComponent().inject(this);
    }

    public void authorizeHouse(final Context context, final AuthCallback callback){
        // Without an xid nothing happens at all: no request, no broadcast, and the callback is
        // never invoked.
        if(!TextUtils.isEmpty(prefs.getXid())){

            String xid ,unitId;
            xid = prefs.getXid();
            unitId = prefs.getUnitId();


            //同不户认证时把访客密码缓存做处理更新
            VisitorManager.syncVisitors(context);
            // The flags are set before the request starts, so needsLogin reads false while it is
            // in flight, and stays so unless a failure handler clears it.
            prefs.setLoadingHouse(true);
            prefs.setAuth(true);

            api.getUserCardWithRight(xid,unitId, CommonUtils.getDeviceId(context),CommonUtils.getAppVersion(context))
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<BaseResponse<AuthData>>() {
                        @Override
                        public void call(BaseResponse<AuthData> baseResponse) {
                            // Runs on the io thread before observeOn, so cache writes stay off the
                            // main thread. A non-success reply leaves the caches untouched but
                            // still broadcasts and clears the loading flag.
                            if(baseResponse.isSuccess()){
                                AuthData data = baseResponse.getData();
                                applyAuthData(context, data);
                            }
                            sendLocalBroadcast("auth_house_changed");
                            prefs.setLoadingHouse(false);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<AuthData>>(context) {
                @Override
                public void onSuccess(BaseResponse<AuthData> baseResponse) {
                    // Reads the same AuthData that doOnNext already stored, so by this point the
                    // caches match the rooms handed to the callback.
                    if(callback != null){
                        // A null data payload is reported as an empty room list.
                        AuthData data = baseResponse.getData();
                        callback.onRooms(data != null ? data.getRooms() : new ArrayList<House>());
                    }

                }

                @Override
                public void onError(BaseResponse<AuthData> response) {
                    // The parent handler runs first, then the caller's callback, and only then are
                    // the flags cleared and listeners told to re-read.
                    super.onError(response);
                    if (callback != null) {
                        callback.onError(response.getDesc());
                    }
                    prefs.setAuth(false);
                    prefs.setLoadingHouse(false);
                    sendLocalBroadcast("auth_house_changed");
                }

                @Override
                public void onComplete(BaseResponse<AuthData> error) {
                    super.onComplete(error);
                    // Clears the loading flag again; doOnNext already did so, and clearing it
                    // twice does no harm.
                    prefs.setLoadingHouse(false);
                }
            }, new ErrorSubscriber(context){
                @Override
                public void showError(Throwable error) {
                    // Transport failures never pass through doOnNext, so this handler must clear
                    // both flags and broadcast on its own.
                    if (callback != null) {
                        callback.onError(getErrorMessage(error));
                    }
                    prefs.setAuth(false);
                    prefs.setLoadingHouse(false);
                    sendLocalBroadcast("auth_house_changed");
                }
            });
        }
    }

    /**
     * Uses the application context, so it works whatever context the caller holds; only receivers
     * registered with LocalBroadcastManager in this process see it.
     */
    private static void sendLocalBroadcast(String name){
        Intent intent = new Intent();
        intent.setAction(name);

        LocalBroadcastManager.getInstance(App.getContext2()).sendBroadcast(intent);
    }
    /**
     * True when the auth flag is unset; authorizeHouse sets it before requesting and clears it on
     * any failure.
     */
    public boolean needsLogin(){
        return !prefs.hasAuth();
    }

    /**
     * 更新认证信息
     */
    private void applyAuthData(Context c,AuthData data) {
        synchronized (lock) {
            // A null payload still reaches all three stores, so none of them keeps rows from an
            // earlier authorization.
            if (data == null) {
                roomCache.replaceAll(null);
                rssiCache.replaceAll(null);
                rightCache.replaceAllPermissions(null);
                return;
            }

            // 缓存户号的数据
            List<House> list = data.getRooms();
            // 缓存户号的权限数据
            List<Permission> rights = data.getRights();
            // 缓存一些信号阀值数据
            List<RssiLimit> rssiLimitList = new ArrayList<RssiLimit>();
            // Each permission with a power table contributes one RssiLimit per table row, tagged
            // with that permission's uid.
            for (Permission right : rights) {
                Permission.RssiArray rssi = right.getDcPower();
                if (rssi != null) {
                    rssiLimitList.addAll(buildRssiLimits(right.getUid(), rssi));
                }
            }

            // All three replacements happen inside the lock, so readers taking the same lock never
            // see rooms from one reply alongside rights from another.
            roomCache.replaceAll(list);
            rssiCache.replaceAll(rssiLimitList);
            rightCache.replaceAllPermissions(rights);
            if (null != c) {
                // Contacts are synced only while the inserted flag is unset and the permissions
                // are granted. The permissions are read back from the DAO service after the
                // replace above, not from the in-memory list.
                if (!prefs.isContactsVisualInfoInserted()
                        && CommonUtils.hasPermissions(c,
                        new String[][] { AppUtils.getNoPermissions() }) == true) {
                    List<Permission> t = DaoModule
                            .getPermissionService(c).findAllPermissions();
                    if (t.size() > 0) {
                        for (Permission p : t) {
                            AppUtils.syncContact(
                                    c, p.getShowTelephone(),
                                    p.getShowName());
                        }
                    }
                }
            } else {
                Log.i("AuthManager", "updateAuthInfo context is null!!");
            }
        }
    }

    /**
     * The key array names the columns and each value row is one door. For example, keys
     * ["machineNo","andriodBtPower","androidWifiPower"] and row ["3.0","-70","-60"] give door 3,
     * bluetooth -70, wifi -60. Keys are matched literally. A missing key leaves its index at -1,
     * so reading that column throws ArrayIndexOutOfBoundsException, which surfaces through
     * doOnNext as a stream error.
     */
    private List<RssiLimit> buildRssiLimits(String uid, Permission.RssiArray rssi){
        List<RssiLimit> list = new ArrayList<RssiLimit>();
        int btIndex = -1;
        int wifiIndex = -1;
        int rssiIndex = -1;

        for(int i = 0; i < rssi.getKey().length; ++i){
            String kk = rssi.getKey()[i];
            if(kk.equals("machineNo")){
                rssiIndex = i;
            } else if(kk.equals("andriodBtPower")){
                btIndex = i;
            } else if(kk.equals("androidWifiPower")){
                wifiIndex = i;
            }
        }

        Object[][] value = rssi.getValue();
        for(Object[] o : value){
            RssiLimit limit = new RssiLimit();
            limit.setUnitId(uid);
            limit.setBluetoothRssi(Integer.parseInt(o[btIndex].toString()));
            limit.setWifiRssi(Integer.parseInt(o[wifiIndex].toString()));
            // The door number goes through Double, so "3.0" becomes 3; the two power columns must
            // be integer strings, and "-70.0" would throw NumberFormatException.
            limit.setDoorNo((int) Double.parseDouble(o[rssiIndex].toString()));
            list.add(limit);
        }
        return list;
    }

    public void refreshIdentity(final Context context){
        // Without a stored xid no request is made and no IdentityEvent is posted.
        if (!TextUtils.isEmpty(prefs.getXid())) {
            userApi.getUser(prefs.getXid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<User>>(context) {
                        @Override
                        public void onSuccess(BaseResponse<User> baseResponse) {
                            User user = baseResponse.getData();
                            User.saveIdentityInfo(context, user);
                        }

                        @Override
                        public void onComplete(BaseResponse<User> response) {
                            super.onComplete(response);
                            // Posted from onComplete rather than onSuccess, so listeners are told
                            // even when the reply did not carry a user.
                            EventBus.getDefault().post(new MessageEvent.IdentityEvent("1"));
                        }
                    }, new ErrorSubscriber(context) {
                        @Override
                        public void showError(Throwable throwable) {
                            // Logs the stack trace after the parent's error handling; no event is
                            // posted on this path.
                            super.showError(throwable);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

}
