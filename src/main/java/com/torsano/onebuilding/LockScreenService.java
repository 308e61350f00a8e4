package com.torsano.onebuilding;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface: transaction 1 is configure and transaction 2 is setLocked, both checked
 * against the same descriptor.
 */
public interface LockScreenService extends IInterface {
    public void configure(int type, long lastTime, boolean getKeyType, float alpha, double latitude, String desc) throws RemoteException;

    public void setLocked(boolean locked) throws RemoteException;
}
