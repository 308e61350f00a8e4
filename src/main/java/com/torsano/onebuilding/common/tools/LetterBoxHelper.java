/*
 * Loads the user's letter boxes from the server, caches them in LetterBoxStore and reports them to
 * a callback; it also checks the location permission and the location providers. A load flag in
 * AppPrefs is set before each request and cleared on failure, and isBound reads it back. The
 * request runs on the io scheduler and writes the cache in doOnNext, so the store is updated
 * before the callback runs on the main thread.
 */
package com.torsano.onebuilding.common.tools;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.LetterBox;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.LetterBoxApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.house.LetterBoxRecordStore;
import com.torsano.onebuilding.house.LetterBoxStore;
import com.torsano.onebuilding.models.LetterBoxData;
import com.torsano.onebuilding.data.AppPrefs;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LetterBoxHelper {

    @Inject
    LetterBoxStore letterBoxStore;
    @Inject
    LetterBoxRecordStore parkStore;

    @Inject
    LetterBoxApi letterBoxApi;
    @Inject
    AppPrefs userPrefs;

    /**
     * Injects all four fields through the application component, so App must already be
     * initialised.
     */
    public LetterBoxHelper() {
        App.getAppComponent().inject(this);
    }

    /**
     * Needs injected prefs and a stored xid. Without them the callback gets the service-error
     * string and no request is made. The stored unit id is sent with the xid.
     */
    public void loadLetterBoxes(final Context context, final LetterBoxCallback callback) {
        if (userPrefs != null && !TextUtils.isEmpty(userPrefs.getXid())) {
            // Set before the request, so isBound reports true while loading and after success.
            // Both error paths reset it.
            userPrefs.setLoadLetterBox(true);
            letterBoxApi.getMailBoxesWithRoom(userPrefs.getXid(), userPrefs.getUnitId()).subscribeOn(Schedulers.io()).doOnNext(new Action1<BaseResponse<LetterBoxData>>() {
                @Override
                public void call(BaseResponse<LetterBoxData> response) {
                    // Runs on the io thread. Records that are null or lack a machine number are
                    // removed in place; for example, boxes with machine numbers M1 and empty, plus
                    // a null entry, leave only M1. replaceAll then receives the list from
                    // getRooms.
                    if (response.isSuccess() && response.getData() != null) {
                        List<LetterBox> rooms = response.getData().getRooms();
                        if (rooms != null) {
                            Iterator<LetterBox> iterator = rooms.iterator();
                            while (iterator.hasNext()) {
                                LetterBox record = iterator.next();
                                if (record == null
                                        || TextUtils.isEmpty(record.getMachineNo())) {
                                    iterator.remove();
                                }
                            }
                        }
                        letterBoxStore.replaceAll(response.getData().getRooms());
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse<LetterBoxData>>(context) {
                @Override
                public void onSuccess(BaseResponse<LetterBoxData> response) {
                    if (callback != null) {
                        // onLoaded receives null when the response carries no data.
                        callback.onLoaded(response.getData() == null ? null : response.getData().getRooms());
                    }
                }

                @Override
                public void onError(BaseResponse<LetterBoxData> response) {
                    if (callback != null) {
                        callback.onLoadFailed(response.getDesc());
                    }
                    // Cleared after the callback returns, so isBound reads false once a failed
                    // load has been reported.
                    userPrefs.setLoadLetterBox(false);
                }
            }, new ErrorSubscriber(context) {
                @Override
                public void showError(Throwable e) {
                    if (callback != null) {
                        callback.onLoadFailed(getErrorMessage(e));
                    }
                    userPrefs.setLoadLetterBox(false);
                }
            });
        } else {
            if (callback != null) {
                callback.onLoadFailed(context.getString(R.string.msg_service_error));
            }
        }
    }

    /**
     * Reflects only the stored flag, not what LetterBoxStore holds.
     */
    public boolean isBound() {
        return userPrefs.hasLoadLetterBox();
    }

    /**
     * Returns false after starting a remedy: a permission request with request code 1 when fine
     * location is missing, or the location settings screen when neither the network nor the GPS
     * provider is on. The provider check runs only on API 23 and above; older versions return true
     * once the permission is held.
     */
    public static boolean checkLocationPermission(Activity activity) {
        if (!CommonUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            CommonUtils.requestPermissions(activity, 1, Manifest.permission.ACCESS_FINE_LOCATION);
            CommonUtils.showToast(activity, R.string.msg_no_system_permission_letter_box);
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // 判断Gps是否可用
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                CommonUtils.showToast(activity, R.string.msg_no_network_location);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Falls back to the general settings screen when no activity handles location
                    // settings. A second failure is ignored, and false is still returned.
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * onLoaded may receive null. onLoadFailed receives the server description, an error message,
     * or the service-error string.
     */
    public interface LetterBoxCallback {
        void onLoaded(List<LetterBox> mailBoxList);

        void onLoadFailed(String msg);
    }
}
