/*
 * Wraps the Application for the factories in this package, which reach it through the
 * package-private getters. getContext returns the same object typed as Context, and the no-arg
 * constructor leaves it null, which makes both factories throw.
 */
package com.talleno.cbase.provider;

import android.app.Application;
import android.content.Context;

import com.talleno.cbase.http.InstanceRegistry;

/**
 * Holder带执行的application对象
 */
public class ApplicationHolder extends InstanceRegistry {

    private Application application;

    public ApplicationHolder() {
    }

    public ApplicationHolder(Application application) {
        this.application = application;
    }


    Application getApplication() {
        return application;
    }

    Context getContext() {
        return application;
    }
}
