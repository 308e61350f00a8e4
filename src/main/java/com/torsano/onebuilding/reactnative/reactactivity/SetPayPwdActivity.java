package com.torsano.onebuilding.reactnative.reactactivity;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * React Native screen "SetPayPwd": setting or changing the pay password ("hasPayPwd" from the
 * intent). The component gets the intent's extras and the user's xid and unit id as its initial
 * props.
 */
public class SetPayPwdActivity extends ReactActivity {

    AppPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate, because that call reads getLaunchOptions, which needs
        // session.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getMainComponentName() {
        return "SetPayPwd";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // Copies the extras, so the intent's own Bundle is never changed.
                Bundle props = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
                // Always taken from the session; an xid in the intent is overwritten.
                props.putString("xid", session.getXid());
                // A unitId from the intent wins; the session's unit id is only the fallback.
                props.putString("unitId", props.getString("unitId", session.getUnitId()));
                return props;
            }
        };
    }
}
