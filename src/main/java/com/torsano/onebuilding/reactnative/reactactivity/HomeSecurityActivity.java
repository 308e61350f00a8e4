package com.torsano.onebuilding.reactnative.reactactivity;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.google.gson.Gson;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.house.HouseStore;

/**
 * React Native screen "HomeSecurity": the home security of the user's houses (alarms, devices;
 * "keyPage", "msgExtra" from the intent). The component gets the intent's extras and the houses
 * ("rooms", JSON) as its initial props.
 */
public class HomeSecurityActivity extends ReactActivity {

    HouseStore houseStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate, which starts the component and reads getLaunchOptions,
        // and so houseStore.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getMainComponentName() {
        return "HomeSecurity";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // Copies the extras, so the intent's own Bundle stays untouched.
                Bundle props = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
                // Reads the houses on every launch, so the props show them as stored when the
                // screen opens. Unlike the other screens, this one gets no xid or unitId.
                props.putString("rooms", new Gson().toJson(houseStore.findHouses(false)));
                return props;
            }
        };
    }
}
