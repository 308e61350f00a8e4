/*
 * Bound service whose binder forwards remote calls. setLocked logs the flag it receives and then
 * starts push through PushHelper, with this service as the context. configure has an empty body.
 */
package com.torsano.onebuilding.component.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.torsano.onebuilding.LockScreenService.LockScreenServiceStub;
import com.torsano.onebuilding.data.PushHelper;

public class LockScreenService extends Service {
    /**
     * The binder is created once per service instance, and onBind hands the same object to every
     * client.
     */
    private LockScreenServiceStub binder = new LockScreenServiceStub() {
        @Override
        public void configure(int lockScreenLayout, long textActivationDelay, boolean screenRotation, float bottomOffset, double latitude, String provider) throws RemoteException {

        }

        @Override
        public void setLocked(boolean lockSwith) throws RemoteException {
            Log.d("Dev.Q", "initOpenDoorService  开门了 LockScreenService ");
            Log.d("Dev.Q", "lockSwith=="+lockSwith);
            // Push is started whether lockSwith is true or false; the flag is only logged.
            PushHelper.startPush(LockScreenService.this);
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

}
