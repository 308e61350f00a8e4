/*
 * Static helpers for login data and parking. saveUserInfo stores a user's identifiers and profile.
 * loadParkIfNeeded fetches the parks of the stored unit when no park is stored yet; if parks
 * arrive they are saved and a CarPlateSync starts to settle the default plate, and an empty answer
 * saves null instead. An optional progress dialog covers the request and is closed in the complete
 * hook or on a throwable.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.ParkingApi;
import com.torsano.onebuilding.base.ApiResponse;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.models.GetPark;
import com.torsano.onebuilding.models.Parks;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.data.AppPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ParkLoader {

    /**
     * Writes xid and did to AppPrefs first. tel replaces the user's phone only when it is
     * non-empty, and then the user saves itself. The last line writes the user plate back with the
     * value just read from the same store.
     */
    public static void saveUserInfo(User user, Context context, String tel) {
        AppPrefs dataStore = AppModule.provideDataStore(context);
        dataStore.setXid(user.getXid());
        dataStore.setDid(user.getDid());
        if (!TextUtils.isEmpty(tel)) {
            user.setTel(tel);
        }
        user.saveUser(context);
        dataStore.setUserCarPlate(dataStore.getUserCarPlate());
    }

    public static void loadParkIfNeeded(final ParkingApi parkingApi, final Context context, final boolean loading) {
        // Any non-empty stored park skips the request entirely, and the dialog is not shown
        // either.
        if (TextUtils.isEmpty(AppModule.provideDataStore(context).getPref("pref_park"))) {
            if (loading) {
                ProgressDialogHelper.showLoading(context);
            }
            GetPark getPark = new GetPark();
            getPark.setXid(AppModule.provideDataStore(context).getXid());
            // The stored unit id must be a decimal integer; otherwise parseInt throws before the
            // request is sent.
            getPark.setUnit(Integer.parseInt(AppModule.provideDataStore(context).getUnitId()));
            parkingApi.getParks(getPark).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<ApiResponse<Parks>>(context) {
                        @Override
                        public void onSuccess(ApiResponse<Parks> response) {
                            if (response.getData() != null) {
                                Parks parks = response.getData();
                                if (parks.getParks() != null && parks.getParks().size() > 0) {
                                    // Parks are saved before the sync starts, because syncPlates
                                    // reads pref_park when it builds its request.
                                    AppModule.provideDataStore(context).savePark(parks);
                                    CarPlateSync carPlateSync = new CarPlateSync(App.getContext2(), parkingApi);
                                    carPlateSync.syncPlates();
                                    return;
                                }
                            }
                            // Missing data or an empty park list stores null.
                            AppModule.provideDataStore(context).savePark(null);

                        }

                        @Override
                        public void onError(ApiResponse<Parks> response) {

                        }

                        // Closes the dialog that this method opened. onError above does nothing
                        // itself.
                        @Override
                        public void onComplete(ApiResponse<Parks> response) {
                            if (loading) {
                                ProgressDialogHelper.dismissLoading();
                            }
                        }

                    }, new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        // A throwable only closes the dialog. No park is saved, so a later call
                        // will try again.
                        public void handleError(Throwable throwable) {
                            if (loading) {
                                ProgressDialogHelper.dismissLoading();
                            }
                        }
                    });
        }
    }

}
