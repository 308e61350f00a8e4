/*
 * Gets a coarse location fix through the AMap location proxy and reports it as a Message to the
 * caller's Handler. requestLocation first tries a cached fix no older than three minutes;
 * otherwise it registers LocationCallback for updates and posts timeoutTask. The first non-null
 * update, a provider loss, status 0 or the timeout all lead to handleLocation. It stops updates,
 * clears the handler and destroys the manager before posting the outcome. Results arrive as what
 * 1, with latitude and longitude times one million in arg1 and arg2 and the location in obj, or as
 * what 2 or 3 with zeros.
 */
package com.talleno.thirdlibs;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.torsano.util.CommonUtils;

public class LocationHelper
{
    /**
     * Routes AMap listener events into handleLocation; only the AMapLocation overload of
     * onLocationChanged carries a result, and the plain Location overload does nothing.
     */
    private class LocationCallback
            implements AMapLocationListener
    {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null updates are dropped, so a later update or the timeout can still end the
            // request.
            if (location != null) {
                Log.d("LocationHelper", (new StringBuilder()).append("Location changed to:").append(location.toString()).toString());
                handleLocation(location);
            }
        }
        
        @Override
        public void onStatusChanged(String name, int status, Bundle bundle)
        {
            Log.d("LocationHelper", (new StringBuilder()).append("Location status changed to:").append(status).toString());
            switch(status)
            {
            // Status 0 ends the request as a failure (result 2); other statuses leave it running.
            case 0:
                handleLocation(null);
                break;

            default:
                break;
            }
        }

        @Override
        public void onProviderDisabled(String name)
        {
            // Losing the provider while a request is running ends it as a failure (result 2).
            handleLocation(null);
        }

        @Override
        public void onProviderEnabled(String s)
        {
        	
        }

        @Override
        public void onLocationChanged(Location location)
        {
        }

    }


    private LocationManagerProxy locationManager;
    private AMapLocationListener locationListener;
    private boolean resolved;
    private Handler handler;
    private Runnable timeoutTask;
    private Context context;
    /**
     * notifyResult posts only while this is false; it is reset to false on each request.
     */
    private boolean cancelled;
    /**
     * Chosen once, in the constructor; it stays null when no enabled provider fits, and then every
     * request reports result 3.
     */
    private String provider;

    public LocationHelper(Context context, Handler handler)
    {
        cancelled = false;
        locationManager = LocationManagerProxy.getInstance(context);
        locationListener = new LocationCallback();
        this.handler = handler;
        // Posted to the handler, so it runs on the handler's thread and ends the request as a
        // failure (result 2) when no fix has come in time.
        timeoutTask = new Thread() {
            public void run()
            {
                handleLocation(null);
            }

        };
        this.context = context;
        initProvider();
    }
    
    /**
     * 获取最佳定位方式
     */
    private void initProvider() {
    	Criteria criteria = new Criteria();
    	criteria.setAccuracy(Criteria.ACCURACY_COARSE);
    	// Passing true limits the choice to enabled providers.
    	provider = locationManager.getBestProvider(criteria, true);
    }

    public void requestLocation(int timeoutSeconds)
    {
    	try {
    		cancelled = false;
    		// stopLocation destroys the manager and sets it to null, so a request after a stop
    		// gets a fresh instance here.
    		if(locationManager == null)
    			locationManager = LocationManagerProxy.getInstance(context);
    		// tryLastKnownLocation runs first and may already post result 1 or 3; a false return
    		// ends the request. Missing coarse-location permission posts result 2 and requests no
    		// updates.
    		if(!tryLastKnownLocation() || !CommonUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
    			if(!CommonUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION"))
    				notifyResult(2, 0, 0, null);
    			return;
    		}
    		resolved = false;
    		locationManager.requestLocationData(provider, 0, 0, locationListener);
    		// Multiplying by 1000L keeps the delay in long arithmetic; 10 seconds gives 10000 ms.
    		handler.postDelayed(timeoutTask, timeoutSeconds * 1000L);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	
    }

    public void stopLocation()
    {
        resolved = false;
        if(locationManager != null)
            locationManager.removeUpdates(locationListener);
        // Passing null removes every pending callback and message on this handler, timeoutTask
        // included.
        handler.removeCallbacksAndMessages(null);
        // After destroy the manager is released; the next request obtains a new instance.
        if(locationManager != null)
            locationManager.destroy();
        locationManager = null;
    }

    /**
     * 返回true表示需要重新请求定位
     */
    private boolean tryLastKnownLocation()
    {
        boolean result = true;
        if(provider == null) {
            Log.d("LocationHelper", (new StringBuilder()).append("Location provideName null, provider is not enabled or not present.").toString());
            notifyResult(3, 0, 0, null);
            result = false;
        } else {
        	AMapLocation lastKnownLocation = locationManager.getLastKnownLocation(provider);
        	// 180000 ms is three minutes: a fix taken 120 s ago is reused, while one taken 200 s
        	// ago leads to a fresh request.
        	if(lastKnownLocation != null && lastKnownLocation.getTime() >= System.currentTimeMillis() - 180000L)
        	{
        		Log.d("LocationHelper", (new StringBuilder()).append("Last known location recent, using it: ").append(lastKnownLocation.toString()).toString());
        		// Degrees are scaled by one million and truncated to int, e.g. latitude 30.5
        		// becomes 30500000 in arg1.
        		notifyResult(1, (int)(lastKnownLocation.getLatitude() * 1000000D), (int)(lastKnownLocation.getLongitude() * 1000000D), lastKnownLocation);
        		result = false;
        	}
        }
        return result;
    }

    private void notifyResult(int resultCode, int latitude, int longitude, AMapLocation aMapLocation)
    {
        if(!cancelled)
        {
            // what carries the result code, arg1 and arg2 the scaled coordinates, and obj the
            // location or null.
            Message msg = Message.obtain(handler, resultCode, latitude, longitude, aMapLocation);
            handler.sendMessage(msg);

        }
    }

    private void handleLocation(AMapLocation aMapLocation)
    {
        // Stopping comes before notifying, so clearing the handler's queue cannot remove the
        // result message sent below.
        if(!resolved)
            stopLocation();
        if(aMapLocation != null)
        {
        	// Error code 0 means a usable fix (result 1); any other code is logged and reported as
        	// result 3.
        	if (aMapLocation.getAMapException().getErrorCode() == 0) { 
        		notifyResult(1, (int)(aMapLocation.getLatitude() * 1000000D), (int)(aMapLocation.getLongitude() * 1000000D), aMapLocation);
        	} else {
        		Log.d("LocationHelper", aMapLocation.getAMapException().getErrorMessage());
        		notifyResult(3, 0, 0, null);
        	}
        }
        else
            notifyResult(2, 0, 0, null);
    }
}
