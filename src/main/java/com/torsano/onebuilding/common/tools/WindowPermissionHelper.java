/*
 * Loads the current user's door usage records from DoorApi and saves them into AppPrefs.
 * fetchDoorUsage runs the request on an I/O thread and handles the result on the main thread.
 * Before any call, the constructor fills the injected fields through the application component.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.DoorApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.DoorUsageInfo;
import com.torsano.onebuilding.models.User;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WindowPermissionHelper {

    /**
     * Package-private so that WindowPermissionHelperInjector can assign this field and doorApi.
     */
    @Inject
    AppPrefs appPrefs;

    @Inject
    DoorApi doorApi;

    private Context context;

    public WindowPermissionHelper(Context context) {
        this.context = context;
        App.getAppComponent().inject(this);
    }

    public void fetchDoorUsage() {
        // The user id is read at call time, so each call fetches for whichever user is current
        // then.
        doorApi.getDoorLevels(User.getIns(context).getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<DoorUsageInfo>>() {
                    @Override
                    public void call(ArrayList<DoorUsageInfo> doors) {
                        onLoaded(doors);
                    }

                    public void onLoaded(ArrayList<DoorUsageInfo> doors) {
                        appPrefs.saveDoorUsage(doors);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailure(throwable);
                    }

                    // Failures are only printed; saveDoorUsage is not called and nothing is
                    // retried.
                    public void onFailure(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

}
