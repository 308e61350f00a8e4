/*
 * Shows a screen built from activity_return_goods with the default bar style and puts a fixed
 * background image on its backage view.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

public class ReturnGoodsActivity extends CommunityActivity{

    private ImageView backageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        applyBarStyle();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_return_goods;
    }

    /**
     * Called from onCreate after super.onCreate; findViewById returns null if the current layout
     * has no backage view, and the next line would then throw.
     */
    private void applyBarStyle() {
        backageView = (ImageView) findViewById(R.id.backage);
        backageView.setBackgroundResource(R.mipmap.icon_uncontent_bg);

    }
}
