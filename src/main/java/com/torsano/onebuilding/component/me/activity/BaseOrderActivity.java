/*
 * Base for order screens that react to a result from another screen. On request code 102 with
 * RESULT_OK, it reads an operation code from the returned intent and passes the order id to one of
 * three abstract hooks, which subclasses implement.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.Activity;
import android.content.Intent;

import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.me.fragment.BaseOrderFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseOrderActivity extends CommunityActivity {

    final int orderRequestCode = 0x65;
    /**
     * Subclasses keep their order fragments here, keyed by an integer of their choosing.
     */
    protected Map<Integer, BaseOrderFragment> fragments = new HashMap<>();
    protected BaseOrderFragment currentFragment;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                if (Activity.RESULT_OK == resultCode) {
                    // The operation comes from the short extra "oper". When that extra is absent
                    // the value is -1, which matches no branch, so no hook is called.
                    short operation = data.getShortExtra("oper", (short) -1);
                    String orderId = data.getStringExtra("orderId");
                    String orderType = data.getStringExtra("type");

                    if (operation == 1) {
                        onOperationOne(orderId);
                    } else if (operation == 2) {
                        onOperationTwo(orderId);
                    }else if(operation==3){
                        onOperationThree(orderId);
                    }
                    break;
                }
        }
    }

    protected abstract void onOperationOne(String orderId);

    protected abstract void onOperationTwo(String orderId);

    protected abstract void onOperationThree(String orderId);
}
