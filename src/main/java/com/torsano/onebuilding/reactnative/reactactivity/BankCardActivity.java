package com.torsano.onebuilding.reactnative.reactactivity;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * React Native screen "BankCard": the bank card and UnionPay screen: the pay code ("isPayCode",
 * "unitId", "buildingCode", "roomCode") or a scanned payment ("isScanPay", "qrCode", "orderNo",
 * "mchntNm"). The component gets the intent's extras and the user's xid and unit id as its initial
 * props.
 */
public class BankCardActivity extends ReactActivity {

    AppPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate, because that call starts the component and reads
        // getLaunchOptions, which needs session.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getMainComponentName() {
        return "BankCard";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // Copies the extras, so the props added below never change the intent's own
                // Bundle.
                Bundle props = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
                // Always taken from the session; an xid in the intent is overwritten.
                props.putString("xid", session.getXid());
                // A unitId from the intent wins. The session's unit id is used only when the
                // intent has none.
                props.putString("unitId", props.getString("unitId", session.getUnitId()));
                return props;
            }
        };
    }

    /**
     * Tells the component that the scanned payment went through (push 4518: "payCode", "orderNo").
     */
    public void emitScanPayComplete(Bundle receive) {
        // Null before the React context is up or after it is torn down. The event is then dropped,
        // not queued.
        ReactContext context = getReactInstanceManager().getCurrentReactContext();
        if (context != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("scanPayComplete", Arguments.fromBundle(receive));
        }
    }
}
