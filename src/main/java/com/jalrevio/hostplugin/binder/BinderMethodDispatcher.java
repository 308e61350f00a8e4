package com.jalrevio.hostplugin.binder;

import android.os.IInterface;

import com.jalrevio.hostplugin.util.InterfaceUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of the hook proxies. A call on the proxied binder interface goes to the subclass's public
 * method of the same name taking (Class[] types, Object[] args, Method method) or
 * (Class[] types, Object[] args); a call that the subclass does not handle goes to mRemote as it
 * is.
 */
public abstract class BinderMethodDispatcher implements InvocationHandler {
    protected IInterface mRemote;

    public abstract IInterface asBinder();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A proxied call with no arguments gets null args, so EMPTY_ARGS is used in its place.
        // This gives handlers and method.invoke an array in every case.
        Class<?>[] types = method.getParameterTypes();
        Object[] values = args == null ? InterfaceUtil.EMPTY_ARGS : args;
        try {
            try {
                // getMethod sees only public methods, inherited ones included. When a subclass
                // declares both forms, the three-argument handler wins.
                return getClass().getMethod(method.getName(), Class[].class, Object[].class, Method.class)
                        .invoke(this, types, values, method);
            } catch (NoSuchMethodException e) {
                // no three-argument handler
            }
            try {
                return getClass().getMethod(method.getName(), Class[].class, Object[].class)
                        .invoke(this, types, values);
            } catch (NoSuchMethodException e) {
                // not handled here
            }
            return method.invoke(mRemote, values);
        } catch (InvocationTargetException e) {
            // The cause is thrown so that callers see what the handler or the remote threw, such
            // as a RemoteException, and not the reflection wrapper.
            throw e.getCause();
        }
    }
}
