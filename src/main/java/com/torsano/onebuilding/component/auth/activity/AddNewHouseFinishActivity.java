/*
 * Shows that a house application was sent. Its only control is the finish button, bound by
 * ButterKnife through the layout id, which closes this screen without setting a result.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

/**
 * 房屋认证申请已提交：AuthSelectAddrActivity 提交成功后打开，点完成回到房屋列表。
 */
public class AddNewHouseFinishActivity extends CommunityActivity {
    @BindView(R.id.btn_add_house_finish)
    Button mBtnFinish;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_house_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the default action bar style for this screen.
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
    }

    @OnClick(R.id.btn_add_house_finish)
    public void onFinishClick() {
        finish();
    }
}
