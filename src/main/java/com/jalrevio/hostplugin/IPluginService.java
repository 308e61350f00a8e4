/*
 * Server half of a binder interface with one call, installApk. A subclass of IPluginServiceStub
 * supplies installApk, and onTransact unpacks the caller's string path, runs it and writes back an
 * int result.
 */
package com.jalrevio.hostplugin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPluginService extends IInterface {
    int installApk(String apkPath) throws RemoteException;

    public static abstract class IPluginServiceStub extends Binder  implements IPluginService{

        /**
         * The calling side must send this same code for an install; it is the first user
         * transaction code.
         */
        static final int TRANSACTION_installApk = IBinder.FIRST_CALL_TRANSACTION;

        public IPluginServiceStub() {
            this.attachInterface(this,"com.jalrevio.hostplugin.IPluginService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch(code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.jalrevio.hostplugin.IPluginService");
                    return true;
                }
                case TRANSACTION_installApk: {
                    // This rejects the call with a SecurityException before any argument is read
                    // if the parcel's interface token differs from this descriptor.
                    data.enforceInterface("com.jalrevio.hostplugin.IPluginService");
                    String _arg0_apkPath;
                     _arg0_apkPath = data.readString();
                    int _result = this.installApk(_arg0_apkPath);
                    // The reply order, an exception header then the int, is what a caller reads
                    // back with readException and then readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
