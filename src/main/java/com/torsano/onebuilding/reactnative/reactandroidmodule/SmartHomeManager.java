/*
 * Exposes a small JS module named "SmartHomeManager" that shows and hides the shared loading
 * dialog and lazily provides the app preferences and the device store. Both stores are created on
 * first access through the getters, which later calls reuse.
 */
package com.torsano.onebuilding.reactnative.reactandroidmodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.IthinkDevicesStore;

public class SmartHomeManager extends ReactContextBaseJavaModule{
    Gson mGson = new Gson();
    AppPrefs mDataManager;
    IthinkDevicesStore mIthinkDao;

    public SmartHomeManager(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    @ReactMethod
    public void showLoading() {

        // Shows the dialog over the app's top activity rather than the React current activity.
        ProgressDialogHelper.showLoading(((App)App.getContext2()).getTopActivity(), "", false);
    }

    @ReactMethod
    public void closeLoading() {
        ProgressDialogHelper.dismissLoading();

    }
    /**
     * Created on the first call and returned unchanged afterward.
     */
    public AppPrefs getDataManager() {
        if (mDataManager == null) {
            mDataManager = AppModule.provideDataStore(getReactApplicationContext());
        }
        return mDataManager;
    }

    @Override
    public String getName() {
        return "SmartHomeManager";
    }

    /**
     * Built from DaoModule on the first call and cached in the field for later calls.
     */
    public IthinkDevicesStore getIthinkDao() {
        if (mIthinkDao == null) {
            mIthinkDao = DaoModule.getIthinkDevicesService(getReactApplicationContext());
        }
        return mIthinkDao;
    }

}
