/*
 * Abstract fragment base that turns an activity result into one of three order-operation
 * callbacks. For request code 102 with RESULT_OK, it reads the short extra "oper" and the string
 * extra "orderId" from the result intent. It then calls onOperation1, onOperation2 or onOperation3
 * with that order id. Subclasses supply the three hooks.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talleno.cbase.ui.BaseFragment;
import com.torsano.util.WeakHandler;

import java.io.Serializable;

public abstract class OrderOperationFragment extends BaseFragment {

    private FragmentActivity activity2;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity2 = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is acted on; the superclass still sees every result first.
        switch (requestCode) {
            case 102://订单操作
                if (resultCode == Activity.RESULT_OK) {
                    // A missing "oper" extra gives -1, which matches no branch, so nothing is
                    // called; any value other than 1, 2 or 3 is likewise ignored.
                    short operType = data.getShortExtra("oper", (short) -1);
                    String orderId = data.getStringExtra("orderId");
                    data.getStringExtra("type");
                    if (operType == 1) {
                        onOperation1(orderId);
                    } else if (operType == 2) {
                        onOperation2(orderId);
                    } else if (operType == 3) {
                        onOperation3(orderId);
                    }
                }
                break;
        }
    }

    /**
     * Each hook receives the "orderId" extra as read, which is null if the result intent did not
     * carry it.
     */
    protected abstract void onOperation1(String orderId);

    protected abstract void onOperation2(String orderId);

    protected abstract void onOperation3(String orderId);


    /**
     * Nested handler base whose constructor passes null to the WeakHandler constructor; subclasses
     * pick the E type argument.
     */
    public abstract static class ResultHolder<T extends Serializable, E> extends WeakHandler<E> {
        protected ResultHolder() {
            super(null);
        }
    }


}
