package com.amap.api.location;

import android.location.LocationListener;

/** Stand-in for the old AMap location SDK's listener (README, "stubs/"). */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
