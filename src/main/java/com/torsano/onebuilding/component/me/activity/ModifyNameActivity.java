/*
 * Edits either the user's real name or nickname, chosen by the integer "type" extra: 1, which is
 * also the default, picks the real name, and any other value picks the nickname. onCreate fills
 * the field from the locally stored User. The commit menu item trims the text and, if it is not
 * empty, sends it through updateUser with the other fields left empty. On success the local User
 * is updated and saved, the data store's refresh flag is set, and the screen finishes with
 * RESULT_OK.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.models.User;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改名称
 */
public class ModifyNameActivity extends CommunityActivity {
    @BindView(R.id.etName)
    EditText mEtName;

    /**
     * Set once in onCreate and read again in commitName to choose which update to send.
     */
    int type;

    /**
     * Loaded in onCreate and reused by the success callbacks to save the new name locally.
     */
    User user;

    @Inject
    OnebuildingApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        initActionBar();

        user = User.getIns(this);

        type = getIntent().getIntExtra("type", 1);
        String preName = null;
        if (type == 1) {
            mEtName.setHint(R.string.me_modify_name_hint);
            preName = user.getRealName();
        } else {
            mEtName.setHint(R.string.me_modify_nickname_hint);
            preName = user.getNickName();
        }

        if(!TextUtils.isEmpty(preName)){
            // A name longer than 19 characters keeps its first 20. A 25-character name becomes 20
            // characters, and one of exactly 20 is unchanged because substring(0, 20) takes all of
            // it.
            if(preName.length() > 19){
                preName = preName.substring(0, 20);
            }
            mEtName.setText(preName);
            // Puts the cursor after the prefilled text.
            mEtName.setSelection(preName.length());
        }

        //弹出键盘
        InputUtils.showKeyboard(mEtName, this);
    }

    private void initActionBar() {
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        addTextMenu(R.string.name_commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim strips only leading and trailing whitespace, so a name made only of spaces
                // counts as empty and is rejected with a toast.
                String content = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToastResource(R.string.me_hint_content_is_empty);
                } else {
                    commitName(content);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_name;
    }

    /**
     * 提交修改
     */
    private void commitName(String content) {
        // Line breaks inside the name are removed as well, so "Ann\nLee" is sent as "AnnLee". The
        // loading dialog shown next is dismissed in every callback.
        content = content.replace("\n","");
        ProgressDialogHelper.showLoading(this);
        if(type == 1){
            updateRealName(content);
        }else{
            updateNickName(content);
        }
    }

    private void updateRealName(final String realName) {
        // The xid goes first and the real name third; every other field is sent as an empty
        // string.
        userApi
                .updateUser(AppModule.provideDataStore(this).getXid(), "", realName, "", "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        ProgressDialogHelper.dismissLoading();
                        AppModule.provideDataStore(getBaseContext()).setRefreshUserInfo(true);
                        showToastResource(R.string.me_hint_update_successed);
                        user.setRealName(realName);
                        user.saveUser(ModifyNameActivity.this);
                        // RESULT_OK is set only on success; a failed request leaves the screen
                        // open and sets no result.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        ProgressDialogHelper.dismissLoading();
                        super.onError(baseResponse);
                    }

                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    private void updateNickName(final String nickName) {
        // Same as updateRealName, except that the nickname goes in the fourth argument and is
        // stored with setNickName.
        userApi
                .updateUser(AppModule.provideDataStore(this).getXid(), "", "", nickName, "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        ProgressDialogHelper.dismissLoading();
                        AppModule.provideDataStore(getBaseContext()).setRefreshUserInfo(true);
                        showToastResource(R.string.me_hint_update_successed);
                        user.setNickName(nickName);
                        user.saveUser(ModifyNameActivity.this);
                        setResult(RESULT_OK);
                        finish();

                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        ProgressDialogHelper.dismissLoading();
                        super.onError(baseResponse);
                    }

                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                        e.printStackTrace();
                    }
                });
    }
}
