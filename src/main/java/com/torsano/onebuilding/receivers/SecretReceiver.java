/*
 * Starts TestActivity in a new task for every broadcast it receives, whatever the intent's data
 * string contains.
 */
package com.torsano.onebuilding.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsano.onebuilding.component.test.TestActivity;

public class SecretReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, TestActivity.class);
        String s = intent.getDataString();
        if(s==null || s.contains("01202")) {

        }else if(s.contains("01201")){

        }
        // This flag is required because a receiver's context is not an activity, so startActivity
        // needs a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
