/*
 * Activity base that passes its resume, pause, stop and destroy callbacks on to a
 * MultiTypeAdapter, each guarded by a null check.
 */
package com.torsano.onebuilding.base;

import com.torsano.onebuilding.common.widgets.lifecycle.MultiTypeAdapter;

/**
 * Recycler 列表基类视图
 */
public abstract class BaseRecyclerActivity extends CommunityActivity{

    /**
     * While this is null, every lifecycle forward below is skipped without error.
     */
    private MultiTypeAdapter recyclerHelper = null;


    @Override
    public void onResume() {
        super.onResume();
        if(recyclerHelper != null){
            recyclerHelper.dispatchAttached();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(recyclerHelper != null){
            recyclerHelper.dispatchDetached();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(recyclerHelper != null){
            recyclerHelper.dispatchPaused();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(recyclerHelper != null){
            recyclerHelper.dispatchResumed();
        }
    }
}
