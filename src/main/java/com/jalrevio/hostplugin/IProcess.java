/*
 * Binder interface for three process calls, allocateProcess, releaseProcess and stopProcess, with
 * both ends of the marshalling. A caller gets an IProcess from asInterface: in the serving process
 * that is the local stub itself, elsewhere an IProcessStubProxy that writes each call into a
 * Parcel and sends it with transact. On the serving side onTransact reads the same fields in the
 * same order, hands them to the subclass's implementation, then writes the reply. Proxy and stub
 * share one wire layout per call and one set of transaction codes, so any change must be made to
 * both ends.
 */
package com.jalrevio.hostplugin;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProcess extends IInterface {


    String allocateProcess(int pid, ComponentName component, int processIndex) throws RemoteException;

    String releaseProcess(int pid, ComponentName component, int processIndex) throws RemoteException;

    void stopProcess(int pid) throws RemoteException;

    public static abstract class IProcessStub extends Binder implements IProcess {
        /**
         * Codes are numbered up from FIRST_CALL_TRANSACTION in declaration order. Proxy and stub
         * both use these constants, so renumbering changes both ends together.
         */
        static final int TRANSACTION_allocateProcess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_releaseProcess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopProcess = IBinder.FIRST_CALL_TRANSACTION + 2;

        /**
         * Construct the stub at attach it to the interface.
         */
        public IProcessStub() {
            this.attachInterface(this, "com.jalrevio.hostplugin.IProcess");
        }

        /**
         * Cast an IBinder object into an IProcess interface,
         * generating a proxy if needed.
         */
        public static IProcess asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object attached in the constructor only when obj
            // lives in this process, so same-process callers skip parceling entirely.
            IInterface iin = obj.queryLocalInterface("com.jalrevio.hostplugin.IProcess");
            if (((iin != null) && (iin instanceof IProcess))) {
                return ((IProcess) iin);
            }
            return new IProcessStubProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers the framework's descriptor query with the same string passed to
                // attachInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.jalrevio.hostplugin.IProcess");
                    return true;
                }
                case TRANSACTION_allocateProcess: {
                    data.enforceInterface("com.jalrevio.hostplugin.IProcess");
                    int _arg0_pid;
                    _arg0_pid = data.readInt();
                    ComponentName _arg1_component;
                    // A leading int says whether a ComponentName follows. Nonzero means one was
                    // written; 0 means the caller passed null and nothing else comes before
                    // processIndex.
                    if ((0 != data.readInt())) {
                        _arg1_component = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        _arg1_component = null;
                    }
                    int _arg2_processIndex;
                    _arg2_processIndex = data.readInt();
                    String _result = this.allocateProcess(_arg0_pid, _arg1_component, _arg2_processIndex);
                    // writeNoException puts the status header in front of the result, and the
                    // proxy's readException consumes it before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_releaseProcess: {
                    data.enforceInterface("com.jalrevio.hostplugin.IProcess");
                    int _arg0_pid;
                    _arg0_pid = data.readInt();
                    ComponentName _arg1_component;
                    if ((0 != data.readInt())) {
                        _arg1_component = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        _arg1_component = null;
                    }
                    int _arg2_processIndex;
                    _arg2_processIndex = data.readInt();
                    String _result = this.releaseProcess(_arg0_pid, _arg1_component, _arg2_processIndex);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_stopProcess: {
                    data.enforceInterface("com.jalrevio.hostplugin.IProcess");
                    int _arg0_pid;
                    _arg0_pid = data.readInt();
                    this.stopProcess(_arg0_pid);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class IProcessStubProxy implements IProcess {
            /**
             * Every call is sent through this remote binder, and asBinder returns it instead of
             * this proxy.
             */
            private IBinder remote;

            IProcessStubProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public String allocateProcess(int pid, ComponentName component, int processIndex) throws RemoteException {
                // Both parcels come from the platform pool and are recycled in the finally block,
                // including when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken("com.jalrevio.hostplugin.IProcess");
                    data.writeInt(pid);
                    // This mirrors the stub's read: a 1 followed by the component's own parcel
                    // form, or just a 0 for null.
                    if ((component != null)) {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(processIndex);
                    // Flags 0 makes this a blocking call, so the thread waits until the stub has
                    // written the reply.
                    remote.transact(TRANSACTION_allocateProcess, data, _reply, 0);
                    // If the serving side reported an exception in the reply header, it is
                    // rethrown here; otherwise the string follows.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String releaseProcess(int pid, ComponentName component, int processIndex) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken("com.jalrevio.hostplugin.IProcess");
                    data.writeInt(pid);
                    if ((component != null)) {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(processIndex);
                    remote.transact(TRANSACTION_releaseProcess, data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void stopProcess(int pid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jalrevio.hostplugin.IProcess");
                    data.writeInt(pid);
                    // This is still synchronous although nothing is returned, so the caller waits
                    // until stopProcess has run in the serving process.
                    remote.transact(TRANSACTION_stopProcess, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
