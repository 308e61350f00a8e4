/*
 * Abstract broadcast receiver that turns a push intent into a typed callback. It reads the
 * "pushData" extra as PushParams and parses its action text into a Gson JsonObject on the io
 * scheduler. It then reads the int "typeC" field and passes it to onMessage together with the
 * whole object. Callbacks run on the scheduler from getScheduler, or stay on the io thread when
 * that returns null. Any failure in the chain goes to the error callback, which prints the stack
 * trace.
 */
package com.talleno.pushlib.provide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talleno.pushlib.model.PushParams;
import com.talleno.pushlib.core.PushUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class OEPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The extra is read and cast here, on the receiving thread, before the chain runs. A
        // missing extra becomes null and then fails inside map, so it reaches the error callback.
        Observable<JsonObject> observable = Observable
                .just((PushParams) intent
                .getSerializableExtra("pushData"))
                .subscribeOn(Schedulers.io())
                .map(new Func1<PushParams, JsonObject>() {
                    @Override
                    public JsonObject call(PushParams push) {
                        // getAction must hold a JSON object; malformed text or a non-object value
                        // throws and is passed to the error callback.
                        return new JsonParser().parse(push.getAction()).getAsJsonObject();
                    }
                });
        // With the default null scheduler, dispatch and onMessage run on the io thread.
        rx.Scheduler scheduler = getScheduler();
        (scheduler != null ? observable.observeOn(scheduler) : observable)
                .subscribe(new rx.functions.Action1<JsonObject>() {

                    @Override
                    public void call(JsonObject json) {
                        dispatchMessage(json);
                    }

                    public void dispatchMessage(JsonObject json) {
                        // Messages without typeC are logged and dropped; e.g. {"typeC":3} leads to
                        // onMessage(context, 3, json).
                        if (!json.has("typeC")) {
                            PushUtil.log("json format error");
                            return;
                        }
                        int typeKey = json.get("typeC").getAsInt();
                        onMessage(context, typeKey, json);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }

                    public void logError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     *
     * @return 接收回调所在的调度器,为null时不切换线程,默认为null
     */
    public rx.Scheduler getScheduler(){
        // Subclasses override this to receive onMessage on another scheduler.
        return null;
    }

    /**
     * Gets the parsed object whole, with typeC already read as an int.
     */
    public abstract void onMessage(Context context, int typeKey, JsonObject json);
}
