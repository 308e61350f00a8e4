/*
 * Fetches the user's registered car plates for the stored park and settles which one is the
 * default, writing it into AppPrefs. syncPlates builds the request from the stored xid, car plate
 * and park. On a successful response it passes the plate list to chooseDefaultPlate, which keeps
 * the stored plate if the server still lists it and otherwise falls back to the first one. Failure
 * callbacks do nothing, so the stored plates stay unchanged.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.ParkingApi;
import com.torsano.onebuilding.base.ApiResponse;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.models.MyCarPlateInfo;
import com.torsano.onebuilding.models.MyCarPlateInfoList;
import com.torsano.onebuilding.models.request.OpenCard;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.data.AppPrefs;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarPlateSync {

    @Inject
    AppPrefs userPrefs;
    private ParkingApi mParkingApi;
    private Context mContext;

    /**
     * Fills userPrefs through the application component before storing the arguments, so App must
     * already be initialised.
     */
    CarPlateSync(Context context, ParkingApi parkingApi) {
        App.getAppComponent().inject(this);
        mParkingApi = parkingApi;
        mContext = context;
    }

    /**
     * Expects pref_park to hold a decimal integer; an empty or non-numeric value makes
     * Integer.parseInt throw before any request is sent. The call returns at once, and results
     * arrive on the main thread.
     */
    public void syncPlates() {
        String park = AppModule.provideDataStore(mContext).getPref("pref_park");
        OpenCard openCard = new OpenCard();
        openCard.setXid(AppModule.provideDataStore(mContext).getXid());
        openCard.setPlate(userPrefs.getCarPlate());
        openCard.setPark(Integer.parseInt(park));
        mParkingApi.getUserPlateList(openCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<ApiResponse<MyCarPlateInfoList>>(mContext) {
                    @Override
                    public void onSuccess(ApiResponse<MyCarPlateInfoList> response) {
                        if (response.getData() != null) {
                            MyCarPlateInfoList carPlateInfos = response.getData();
                            chooseDefaultPlate(mContext, carPlateInfos.getPlates());
                        } else {
                            // A response without data clears the stored plates, because
                            // chooseDefaultPlate saves an empty string for a null list.
                            chooseDefaultPlate(mContext, null);
                        }
                    }

                    @Override
                    public void onError(ApiResponse<MyCarPlateInfoList> response) {

                    }

                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * Example: a stored plate B2 with the list A1, B2 keeps B2; a stored plate C3, or none, gives
     * A1. A null or empty list saves the empty string and returns null. When a plate is stored,
     * every entry checked needs a non-null getPlate, because equals is called on it.
     */
    public static String chooseDefaultPlate(Context context, List<MyCarPlateInfo> carPlateInfos) {
        String chosen = null;
        if (carPlateInfos != null && carPlateInfos.size() > 0) {
            chosen = AppModule.provideDataStore(context).getCarPlate();
            boolean existFlag = false;
            for (MyCarPlateInfo carPlateInfo : carPlateInfos) {
                if (!TextUtils.isEmpty(chosen) && carPlateInfo.getPlate().equals(chosen)) {
                    existFlag = true;
                    savePlate(context, chosen);
                    break;
                }
            }
            if (!existFlag) {
                chosen = carPlateInfos.get(0).getPlate();
                savePlate(context, chosen);
            }
        } else {
            savePlate(context, chosen);
        }
        return chosen;
    }

    /**
     * Writes the same value as both the user plate and the current plate, storing null as the
     * empty string.
     */
    public static void savePlate(Context context, String plate) {
        if (plate == null) {
            plate = "";
        }
        AppModule.provideDataStore(context).setUserCarPlate(plate);
        AppModule.provideDataStore(context).setCarPlate(plate);
    }

}
