/*
 * Binder interface for a lock-screen service with two calls, configure and setLocked. The abstract
 * stub unpacks incoming transactions and dispatches them to those methods, which a subclass
 * implements.
 */
package com.torsano.onebuilding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LockScreenService extends IInterface {
    public void configure(int type, long lastTime, boolean getKeyType, float alpha, double latitude, String desc) throws RemoteException;

    public void setLocked(boolean locked) throws RemoteException;


    public abstract static class LockScreenServiceStub extends Binder implements LockScreenService {

        /**
         * Registering the descriptor lets queryLocalInterface return this object directly to
         * callers in the same process.
         */
        public LockScreenServiceStub() {
            this.attachInterface(this, "com.torsano.onebuilding.ILockScreenService");
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 maps to configure and code 2 to setLocked. Arguments must be read in exactly the
         * order the caller wrote them: int, long, boolean as int, float, double, String. A nonzero
         * int becomes true. Unknown codes fall through to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.torsano.onebuilding.ILockScreenService");
                    return true;
                case 1:
                    // Throws SecurityException if the parcel's interface token is not this
                    // descriptor.
                    data.enforceInterface("com.torsano.onebuilding.ILockScreenService");

                    int getKeyType1 = data.readInt();
                    long getKeyType2 = data.readLong();
                    boolean getKeyType3 = data.readInt() != 0;
                    float getKeyType4 = data.readFloat();
                    double getKeyType5 = data.readDouble();
                    String getKeyType6 = data.readString();

                    configure(getKeyType1, getKeyType2, getKeyType3, getKeyType4, getKeyType5, getKeyType6);
                    // Marks success so that the caller's readException does not throw.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.torsano.onebuilding.ILockScreenService");
                    boolean _arg0 = data.readInt() != 0;
                    setLocked(_arg0);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
