package com.torsano.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.talleno.pushlib.provide.OEPushReceiver;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The receiver that PushConfig names for the own push service's messages: each message (a JSON
 * with typeC, reqId, title, message, detail_id) goes on the main thread to the app's push
 * receiver, as a JPush custom message with the JSON as its extras.
 */
public class MessageReceiver extends OEPushReceiver {

    @Override
    public rx.Scheduler getScheduler() {
        // Messages are handled on the main thread, because the app's receiver below is called
        // directly, as a broadcast receiver would be.
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void onMessage(Context context, int typeKey, JsonObject json) {
        // Built by hand and handed straight to onReceive; it is never broadcast, so no other
        // receiver sees it.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, json.toString());
        // Without a "message" key the extra is null; every other key still reaches the receiver
        // through the extras JSON.
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, json.has("message") ? json.get("message").getAsString() : null);
        // Spelled out in full because it has the same simple name as this class. A new receiver
        // instance handles each message.
        new com.torsano.onebuilding.receivers.MessageReceiver().onReceive(context, intent);
    }
}
