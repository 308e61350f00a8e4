/*
 * Personal-center screen that shows the signed-in user's nickname, avatar, phone and current
 * company, and sends taps either to the matching page or to the logon page. User data comes from
 * AppPrefs and User, and the company line comes from the houses in HouseStore. A remote check
 * through CouponApi keeps the stored show-code flag in step with the server. The UI is rebuilt on
 * first view creation and on each onStart. An AuthHouseReceiver, registered in onAttach and
 * removed in onDestroy, refreshes only the company line when an "auth_house_changed" local
 * broadcast arrives.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseLazyFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.HouseNames;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.MaskedImage;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.auth.activity.AuthHousesActivity;
import com.torsano.onebuilding.component.me.activity.ContactUsActivity;
import com.torsano.onebuilding.component.me.activity.PersonDataActivity;
import com.torsano.onebuilding.component.me.activity.SettingsActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.CheckItem;
import com.torsano.onebuilding.models.User;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述：个人中心
 */
public class MineFragment extends BaseLazyFragment {

    @Inject AppPrefs settings;
    @Inject MessageApi localStore;
    @Inject CouponApi checkApi;

    @BindView(R.id.fragment_mine)
    ScrollView mScrollView;
    @BindView(R.id.mine_user_img)
    MaskedImage mMineUserImg;
    @BindView(R.id.mine_username)
    TextView mEtNickname;
    @BindView(R.id.rl_header)
    FrameLayout mRLHeader;
    @BindView(R.id.tv_my_company)
    TextView mTvMyCompany;
    @BindView(R.id.tv_my_phone_number)
    TextView mTvMyPhoneNumber;

    @Inject HouseStore houseRepository;

    /**
     * Last known value of the show-code flag; checkCompanyAuth compares the server answer against
     * it, so settings are written only when the value actually changes.
     */
    private boolean companyChecked;

    /**
     * Set by bindUserInfo from settings and read by onClick and openPage, so it reflects the login
     * state at the last UI refresh, not the live one.
     */
    private boolean loggedIn = false;

    public MineFragment() {
        // Injection happens here rather than in onAttach, so settings, the APIs and
        // houseRepository are already set when onAttach and every later callback runs.
        App.getAppComponent().inject(this);
    }

    private AuthHouseReceiver authReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver object is created once and reused on later attaches; onDestroy unregisters
        // this same instance.
        if (authReceiver == null) {
            authReceiver = new AuthHouseReceiver();
        }
        IntentFilter cIntentFilter = new IntentFilter();
        cIntentFilter.addAction("auth_house_changed");
        LocalBroadcastManager.getInstance(App.getContext2()).registerReceiver(authReceiver, cIntentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // lazyLoad comes from BaseLazyFragment; the first-time UI setup of this screen is in
        // onViewCreated2.
        lazyLoad();
    }

    @Override
    public void onViewCreated2() {
        // With a translucent status bar the header would draw underneath it, so its top padding is
        // set to the status bar height.
        if (CommonUtils.supportsTranslucentStatus()) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(this.getResources());
            mRLHeader.setPadding(0, statusBarHeight, 0, 0);
        }
        // Seeding from the stored flag first means the remote check below only persists a real
        // change.
        companyChecked = settings.isShowCode();
        refreshUi();
        // The remote check needs the xid, so it is skipped when none is stored.
        if (!TextUtils.isEmpty(settings.getXid())) checkCompanyAuth();
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinding on every start picks up login or profile changes made on pages opened from
        // this screen.
        refreshUi();
        checkCompanyAuth();
    }

    @OnClick({R.id.ll_my_company, R.id.ll_setting, R.id.ll_contact_us, R.id.ll_app_share,
            R.id.mine_user_img, R.id.mine_username})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_user_img:
            case R.id.mine_username:
                // Chosen from loggedIn as of the last bindUserInfo call: signed-in users get their
                // profile page, others the logon page.
                startActivityClearTop(loggedIn ? PersonDataActivity.class : LogonActivity.class);
                break;
            case R.id.ll_my_company:
                openPage(R.string.mine_company, AuthHousesActivity.class);
                break;
            case R.id.ll_setting:
                openPage(R.string.setting, SettingsActivity.class);
                break;
            case R.id.ll_contact_us:
                // openPage only compares titleRes with R.string.app_share, so any other string id
                // simply opens cls.
                openPage(R.string.setting, ContactUsActivity.class);
                break;
            case R.id.ll_app_share:
                openPage(R.string.app_share, null);
                break;
            default:
                break;
        }
    }

    private void checkCompanyAuth() {
        if (!TextUtils.isEmpty(settings.getXid())) {
            companyChecked = settings.isShowCode();
            // The request runs on the io scheduler and its results arrive on the main thread, so
            // the callbacks can update fields and settings directly.
            checkApi.checkAdSponsorUser(settings.getXid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<CheckItem>>(this) {
                        @Override
                        public void onSuccess(final BaseResponse<CheckItem> result) {
                            // Any nonzero result counts as true; e.g. with the stored flag false,
                            // a result of 1 sets it and saves it, while a result of 0 changes
                            // nothing.
                            boolean flag = result.getData().result != 0;
                            if (flag != companyChecked) {
                                companyChecked = flag;
                                settings.setShowCode(companyChecked);
                            }
                        }

                        @Override
                        public void onError(BaseResponse<CheckItem> result) {
                            super.onError(result);
                        }
                    }, new ErrorSubscriber(this) {
                        @Override
                        public void showError(Throwable e) {
                            super.showError(e);
                            // Printed after the base class has shown the error, so the failure is
                            // also traceable in the log.
                            e.printStackTrace();
                        }
                    });
        } else {
            // Without an xid the flag is cleared in memory only; the stored value is left
            // untouched.
            companyChecked = false;

        }
    }

    private void openPage(int titleRes, Class cls) {
        // Every entry needs a login; signed-out users go to the logon page whatever they tapped.
        if (loggedIn) {
            if (titleRes == R.string.app_share) {
                // Sharing opens a dialog over this screen instead of starting an activity.
                ShareDialog.create(activity, ShareDialog.ShareType.INVITE_CODE,
                        ShareDialog.ShareScene.PERSON_CENTER, "")
                        .show();
            } else {
                // A null class with a non-share title does nothing.
                if (cls != null) startActivityClearTop(cls);
            }
        } else {
            startActivityClearTop(LogonActivity.class);
        }
    }

    private void bindUserInfo() {
        // loggedIn is refreshed here, which keeps click routing in step with what the screen
        // shows.
        loggedIn = settings.isLoggedIn();
        if (loggedIn) {
            User user = User.getIns(getActivity());
            // If no User is available, the views keep whatever they showed before.
            if (user != null) {
                if (!TextUtils.isEmpty(user.getNickName())) {
                    mEtNickname.setText(user.getNickName());
                } else {
                    // Without a nickname, the formatted phone number is shown as the name.
                    mEtNickname.setText(CommonUtils.formatPhone(user.getTel()));
                }
                ImageLoaderUtil.loadHeadImage(getActivity(), mMineUserImg, user.getImage());
                refreshCompanyText();
                mTvMyPhoneNumber.setText(CommonUtils.formatPhone(user.getTel()));
            }
        } else {
            // Signed out: show the login prompt, a default avatar and blank company and phone
            // lines.
            mEtNickname.setText(getString(R.string.me_click_login));
            ImageLoaderUtil.loadHeadImage(getActivity(), mMineUserImg, "");
            mTvMyCompany.setText("");
            mTvMyPhoneNumber.setText("");
        }
    }

    private void refreshCompanyText() {
        // The broadcast receiver can fire after the view is gone, so no view is touched then.
        if (viewDestroyed) return;

        // While houses are still loading the line stays blank; a later refresh or broadcast fills
        // it in.
        if (settings.isLoadingHouse()) {
            mTvMyCompany.setText("");
        } else {
            final List<House> houses = houseRepository.findHouses(false);
            int count = houses == null ? 0 : houses.size();
            // No houses, including a null list, shows the unauthenticated text in red.
            if (count < 1) {
                mTvMyCompany.setText(R.string.un_auth);
                mTvMyCompany.setTextColor(getResources().getColor(R.color.red_500));
                return;
            }
            String myCompany = "";
            // Picks the house whose uid equals the stored unit id. E.g. with houses of uid 7 and 9
            // and unit id 9, the second house's name is shown; with unit id 3 the first house is
            // used.
            for (House house : houses) {
                if (house != null && house.getUid().equals(settings.getUnitId())) {
                    myCompany = HouseNames.buildHouseName(getContext(), house);
                    break;
                }
            }
            // fall back to the first house when the current unit is not among them
            if (TextUtils.isEmpty(myCompany)) {
                myCompany = HouseNames.buildHouseName(getContext(), houses.get(0));
            }
            mTvMyCompany.setText(myCompany);
            // The color is reset because an earlier call may have left it red.
            mTvMyCompany.setTextColor(getResources().getColor(R.color.font_primary));
        }

    }

    private void refreshUi() {
        // mEtNickname is null before binding and after unbind, so the UI is rebuilt only while the
        // views are bound.
        if (mEtNickname != null) bindUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (authReceiver != null) {
            // Unregistering the instance registered in onAttach stops broadcasts from reaching a
            // destroyed fragment.
            LocalBroadcastManager.getInstance(App.getContext2()).unregisterReceiver(authReceiver);
        }
        super.onDestroy();
    }

    public void onMsgCountReceived(MessageObserver.MsgCountReceiver receiver) {

    }

    /**
     * Listens for "auth_house_changed" local broadcasts and refreshes only the company line.
     */
    class AuthHouseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a null intent or action before comparing the action string.
            if (intent == null || intent.getAction() == null) return;
            if (intent.getAction().equals("auth_house_changed") && !viewDestroyed) {
                refreshCompanyText();
            }
        }
    }

}
