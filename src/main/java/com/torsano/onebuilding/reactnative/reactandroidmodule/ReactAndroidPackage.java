/*
 * Registers the app's native pieces with React Native: one barcode view manager and three native
 * modules. No JavaScript modules are registered.
 */
package com.torsano.onebuilding.reactnative.reactandroidmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.torsano.onebuilding.reactnative.widget.ReactBarcodeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactAndroidPackage implements ReactPackage {
    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // Returns an empty, immutable list, so no JavaScript module classes are registered.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        // Only the barcode manager is exposed as a view here; ReactImageManager is not added.
        viewManagers.add(new ReactBarcodeManager());
        return viewManagers;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Fresh module instances are built on every call, and each one gets the same application
        // context.
        modules.add(new NetworkManager(reactContext));
        modules.add(new SmartHomeManager(reactContext));
        modules.add(new UnionPayManager(reactContext));
        return modules;
    }
}
