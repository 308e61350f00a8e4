/*
 * Screen showing the user's identity details. It draws from the cached User, fetches the user from
 * the server, saves the identity data, and then redraws. Clicks open name editing or nation
 * selection for a result, and the other rows open the ID card check. Results refresh the view, and
 * a picked nation is saved first. refreshView always reads User.getIns, so it depends on what was
 * last saved there.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.me.item.UserMsgItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.User;
import com.torsano.util.PrivacyUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基本信息: name, sex, nation, native place and ID number of the user. The name is edited in
 * ModifyNameActivity and the nation picked in SelectNationActivity; the fields read off the ID card
 * lead to the ID card check while no card is on record.
 */
public class BaseInfoActivity extends CommunityActivity {

    @BindView(R.id.umi_id_name)
    UserMsgItem mUmiIdName;
    @BindView(R.id.umi_id_sex)
    UserMsgItem mUmiIdSex;
    @BindView(R.id.umi_id_nation)
    UserMsgItem mUmiIdNation;
    @BindView(R.id.umi_id_origin)
    UserMsgItem mUmiIdOrigin;
    @BindView(R.id.usi_identity_no)
    UserMsgItem mUsiIdentityNo;
    @BindView(R.id.tab_order_backgound)
    FrameLayout mBackGround;
    // set by BaseInfoActivityInjector
    OnebuildingApi apiService;
    /**
     * Supplies the xid for the getUser request.
     */
    AppPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before apiService and session are used just below.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Fills the screen at once from the cached user, before the request returns.
        refreshView();
        apiService.getUser(session.getXid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<User>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        // Saves the fetched identity data before refreshView reads it back through
                        // User.getIns.
                        User.saveIdentityInfo(BaseInfoActivity.this, response.getData());
                        refreshView();
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_info;
    }

    private void refreshView() {
        User user = User.getIns(this);
        mUmiIdName.setRightText(user.getRealName());
        // "1" shows as woman, any other non-empty value shows as man, and an empty value stays
        // blank.
        mUmiIdSex.setRightText(TextUtils.isEmpty(user.getSex()) ? ""
                : getString("1".equals(user.getSex()) ? R.string.woman : R.string.man));
        mUmiIdNation.setRightText(user.getNation());
        mUmiIdOrigin.setRightText(user.getNativePlace());
        // The ID number is shown masked, never in full.
        mUsiIdentityNo.setRightText(PrivacyUtils.maskIdCard(user.getIdentityCard()));
    }

    /**
     * Handles clicks on the info rows by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.umi_id_name:
                // Request code 1 opens name editing with type 1; onActivityResult only refreshes
                // for it.
                startActivityForResult(new Intent(this, ModifyNameActivity.class).putExtra("type", 1), 1);
                break;
            case R.id.umi_id_nation:
                // Request code 2 expects the chosen nation back in "extra_info_data".
                startActivityForResult(new Intent(this, SelectNationActivity.class), 2);
                break;
            default:
                // Every other row, such as sex, origin or ID number, opens the ID check only while
                // no ID card is stored. Once one is stored these taps do nothing.
                if (TextUtils.isEmpty(User.getIns(this).getIdentityCard())) {
                    startActivity(new Intent(this, IdentityCheckActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing, and the view is not refreshed.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the nation result is written here; it is saved before the refresh below reads it.
        if (requestCode == 2 && data != null) {
            User user = User.getIns(this);
            user.setNation(data.getStringExtra("extra_info_data"));
            user.saveUser(this);
        }
        // Runs for any OK result, including request 1, and redraws from the stored user.
        refreshView();
    }
}
