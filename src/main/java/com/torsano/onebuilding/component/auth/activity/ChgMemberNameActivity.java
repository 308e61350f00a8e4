/*
 * Lets the user edit a member name that is prefilled from the ApprovalBean passed under the
 * "approvalBean" extra, and returns the edited text with RESULT_OK under "newUserName". onCreate
 * injects dependencies and calls initView, which finishes the activity at once if the extra is
 * missing or not an ApprovalBean. The confirm menu icon calls applyBarStyle; only a non-empty name
 * reaches finishWithResult.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ApprovalBean;

import javax.inject.Inject;

/**
 * 修改成员名称
 */
public class ChgMemberNameActivity extends CommunityActivity {


    @BindView(R.id.et_user_name)
    EditText mEtUserName;

    ApprovalBean approvalBean;
    @Inject
    ApplyCardApi addressCache;

    @Inject
    AppPrefs userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chg_member_name;
    }

    /**
     * 设置Bar样式和IntentData
     * 获取 anpprovalBean
     */
    private void initView() {
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        Intent intent = getIntent();
        try {
            // A failed cast is caught and leaves approvalBean null, so the check below finishes
            // the activity.
            this.approvalBean = (ApprovalBean) intent.getSerializableExtra("approvalBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (approvalBean == null) {
            finish();
            return;
        }
        /**  显示确认菜单点击事件 */
        addImageMenu(R.mipmap.icon_nav_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyBarStyle();
            }
        });

        // The watcher is added before setText, so the prefilled name also passes through it.
        InputUtils.addInvalidCharWatcher(mEtUserName, this);
        mEtUserName.setText(approvalBean.getName());
        if(!TextUtils.isEmpty(mEtUserName.getText().toString())){
            // Puts the cursor after the prefilled name; an empty field is skipped.
            mEtUserName.setSelection(mEtUserName.getText().length());
        }

    }

    /**
     * 隐藏键盘，检查姓名栏无空值后 finish 处理数据
     */
    public void applyBarStyle() {
        boolean passed = true;

        // The field's hint is both the message passed to the check and the toast shown when it
        // fails.
        if (!CommonUtils.checkNotEmpty(mEtUserName, mEtUserName.getHint().toString())) {
            showToast2(mEtUserName.getHint().toString());
            passed = false;
        }
        if (passed) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        CommonUtils.showToast(this, getString(R.string.chg_real_name_success));
        hideKeyboard();
        Intent intent = new Intent();
        // The caller reads the new name under this key from the result intent.
        intent.putExtra("newUserName", mEtUserName.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

        // 显示或者隐藏输入法
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
