/*
 * Shows the registration-succeeded layout with no action bar, and its negative button just closes
 * the screen.
 */
package com.torsano.onebuilding.component.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

public class RegisterSucceedActivity extends CommunityActivity {
    /**
     * Both buttons are assigned by RegisterSucceedActivity_ViewBinding from
     * activity_register_succeed.
     */
    @BindView(R.id.btn_negetive_registerSucceed)
    Button mBtnNegetive;
    @BindView(R.id.btn_positive_registerSucceed)
    Button mBtnPositive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.NONE);
        App.getAppComponent().inject(this);

        mBtnNegetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_succeed;
    }
}
