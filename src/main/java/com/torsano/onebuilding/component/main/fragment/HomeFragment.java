/*
 * Runs the home screen: it shows the chosen community's name, a rotating banner of ads loaded for
 * that community, and buttons that lead to location, messages, property, visitor pass, welfare and
 * door opening. The lifecycle decides when to reload: onStart compares the stored unit id with
 * communityId and calls refresh on a change or when needsRefresh is set, and refresh either asks
 * moduleAdApi for ads or shows the cached list. The requestingAds flag and adSubscription keep one
 * ad request at a time and are reset when the view is destroyed. Each button handler first calls
 * checkAndStart, which may send the user to the logon screen or stop on a failed house check.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.talleno.cwidget.widget.MarqueeTextView;
import com.talleno.greendao.VisitorInfo;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.activity.ComplaintActivity;
import com.torsano.onebuilding.component.family.activity.RepairActivity;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.component.main.adapter.BannerAdapter;
import com.torsano.onebuilding.component.main.property.PropertyPopup;
import com.torsano.onebuilding.component.me.activity.MsgCenterActivity;
import com.torsano.onebuilding.component.opendoor.OpenDoorActivity;
import com.torsano.onebuilding.component.opendoor.view.activity.SelectOpenDoorActivity;
import com.torsano.onebuilding.component.vistorpass.util.VisitorPassUtils;
import com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivity;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.models.WebviewEntity;
import com.torsano.onebuilding.reactnative.reactactivity.ReleaseReactActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.ll_top_bar)
    LinearLayout mLLTopBar;
    @BindView(R.id.tv_location)
    MarqueeTextView mTvLocation;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.asvp_banner)
    AutoScrollViewPager mAsvpBanner;
    @BindView(R.id.cpi_banner)
    CirclePageIndicator mCpiBanner;

    /**
     * Filled by the inject call in the constructor, so these are ready before any view exists.
     */
    @Inject
    AppPrefs userSession;
    @Inject
    AdvertApi moduleAdApi;

    /**
     * Starts true so the first onStart loads the banners.
     */
    private boolean needsRefresh = true;
    private MessageObserver.MsgCountReceiver msgCountReceiver;
    /**
     * The unit id last shown in the location label; onStart compares it with the stored unit id to
     * spot a community change.
     */
    private String communityId;

    /**
     * Null means no ads are held for the current community, so refresh must request them; an empty
     * list means the request returned none, and showBanners treats both as the default banner.
     */
    private List<ModuleAd> moduleAds = null;
    /**
     * Set while an ad request is running so refresh and requestModuleAds do not start a second
     * one.
     */
    private boolean requestingAds = false;
    private Subscription adSubscription;
    /**
     * Created on the first property click and reused afterwards.
     */
    PopupWindow popupMenu;
    BannerAdapter bannerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Injection runs at construction, so userSession and moduleAdApi are set even before
     * onCreateView.
     */
    public HomeFragment() {
        App.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initView reads the bound view fields, so it runs only after the base call has built the
        // view.
        initView();
        return view;
    }

    private void initView() {
        Context mContext = getContext();
        if (CommonUtils.isTranslucentStatusSupported()) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity().getResources());
            // Pads the top bar by the status bar height plus one spacing unit so its content sits
            // below a translucent status bar.
            int mH = statusBarHeight + getResources().getDimensionPixelSize(R.dimen.space10);
            mLLTopBar.setPadding(0, mH, 0, 0);
        }
        updateLocation();

        // The adapter is kept across views, so a recreated view reuses it with its looping
        // setting.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(mContext);
            bannerAdapter.setInfiniteLoop(true);
        }
        mAsvpBanner.setAdapter(bannerAdapter);
        mAsvpBanner.setInterval(3500);
        mCpiBanner.setViewPager(mAsvpBanner);
        // The banner starts on the default background; real ads replace it once refresh has them.
        showDefaultBanner(mContext);
        mCpiBanner.setVisibility(View.VISIBLE);
    }

    private void updateLocation() {
        // The label is null when no view is bound, and communityId is then left unchanged.
        if (mTvLocation != null) {
            communityId = userSession.getUnitId();
            String locationStr = userSession.getUnit().getName();
            mTvLocation.setText(locationStr);
        }
    }

    private void showDefaultBanner(Context mContext) {
        // Shows the fallback image, empties the adapter, hides the indicator and stops scrolling
        // so an empty pager does not turn.
        mAsvpBanner.setBackgroundResource(R.mipmap.bg_home_top);
        bannerAdapter.clear();
        bannerAdapter.notifyDataSetChanged();
        mCpiBanner.setVisibility(View.GONE);
        mAsvpBanner.stopAutoScroll();
    }

    @Override
    public void onStart() {
        super.onStart();

        String unitId = userSession.getUnitId();
        // communityId is null on the first start, so that start always counts as a change;
        // dropping moduleAds makes refresh fetch the new community's ads instead of showing the
        // old ones.
        if (communityId == null || !communityId.equals(unitId)) {
            moduleAds = null;
            needsRefresh = true;
            updateLocation();
        }
        // A refresh happens on the first start, on a new view and after a community change. On
        // other returns to the screen the current banners are kept.
        if (needsRefresh) {
            refresh();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_location)
    public void onLocationBtnClick() {
        // Choosing a location needs neither login nor a house check.
        checkAndStart(false, false, AreaChooseActivity.class, null);
    }

    @OnClick(R.id.iv_msg)
    public void onMsgBtnClick() {
        checkAndStart(true, false, MsgCenterActivity.class, null);
    }

    @OnClick(R.id.tv_property)
    public void onPropertyBtnClick() {
        // A true result means the user was sent to logon or failed the house check, so the menu is
        // not shown.
        if (checkAndStart(true, true, null, null)) {
            return;
        }
        togglePropertyMenu();
    }

    @OnClick(R.id.tv_visitor)
    public void onVisitorBtnClick() {
        if (checkAndStart(true, false, null, null)) {
            return;
        }
        // This path uses checkHouseAuthNoFamily rather than the check inside checkAndStart, and
        // opens the visitor pass only for an OWN status.
        AppConfig.OwnershipStatus auth = AppUtils.checkHouseAuthNoFamily(getActivity(), R.string.family_not_control);
        if (auth == AppConfig.OwnershipStatus.OWN) {
            startActivityClearTop(VisitorPassActivity.class);
        }
    }

    @OnClick(R.id.tv_welfare)
    public void onWelfareBtnClick() {
        if (checkAndStart(true, true, null, null)) {
            return;
        }
        WebviewEntity entity = new WebviewEntity();
        entity.setTitle(getString(R.string.welfare));
        entity.setUrl("https://shop.example/v2/feature/welfare");
        Intent intent = new Intent(getActivity(), CommWebviewActivity.class);
        // The web view screen reads the title and URL from this extra.
        intent.putExtra("comm_key", entity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tv_open_door)
    public void onOpenDoorBtnClick() {
        if (checkAndStart(true, false, null, null)) {
            return;
        }
        AppConfig.OwnershipStatus auth = AppUtils.checkHouseAuthNoFamily(getActivity(), R.string.family_not_control);
        if (auth == AppConfig.OwnershipStatus.OWN) {
            Context mContext = getContext();
            AppPrefs store = AppModule.provideDataStore(mContext);
            // The route depends on how many visitor passes are cached for the current unit: none
            // gives a toast if passes were already loaded or the selection screen if not, one
            // unexpired pass opens the door screen directly, and an expired single pass or two or
            // more go to the selection screen.
            List<VisitorInfo> visitorPass = VisitorManager.loadCachedVisitors(store, store.getUnitId());
            // A null list counts as zero passes.
            int mAuthCount = visitorPass == null ? 0 : visitorPass.size();
            if (mAuthCount < 1) {
                if (store.hasLoadVisitorInfo()) {
                    CommonUtils.showToast(mContext, R.string.no_auth_visitor_pass);
                } else {
                    Intent intent = new Intent(mContext, SelectOpenDoorActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (mAuthCount == 1) {
                if (VisitorPassUtils.isExpired(visitorPass.get(0))) {
                    Intent intent = new Intent(mContext, SelectOpenDoorActivity.class);
                    mContext.startActivity(intent);
                } else {
                    OpenDoorActivity.start(mContext, visitorPass.get(0));
                }
            } else {
                Intent intent = new Intent(mContext, SelectOpenDoorActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Refreshes the label, then starts a request when nothing is cached and none is running;
     * otherwise shows what is cached, which is the default banner while a request is still out.
     */
    public void refresh() {
        updateLocation();

        if (moduleAds == null && !requestingAds) {
            requestModuleAds();
        } else {
            showBanners();
        }

        needsRefresh = false;
    }

    private void showBanners() {
        // Null and empty lists both fall back, so a failed or empty response leaves the default
        // image.
        if (moduleAds == null || moduleAds.isEmpty()) {
            showDefaultBanner(getContext());
            return;
        }

        bannerAdapter.clear();
        bannerAdapter.setItems(moduleAds);
        bannerAdapter.notifyDataSetChanged();

        // One ad needs no indicator; INVISIBLE keeps its space in the layout.
        if (moduleAds.size() > 1) {
            mCpiBanner.setVisibility(View.VISIBLE);
        } else {
            mCpiBanner.setVisibility(View.INVISIBLE);
        }
        mAsvpBanner.startAutoScroll();
        // The click uses the position to index the list handed to the adapter. It assumes the
        // adapter reports positions within the list rather than infinite-loop positions.
        final List<ModuleAd> shownAds = moduleAds;
        bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                AdNavigator.openAd(getActivity(), shownAds.get(position));
            }
        });

    }

    private void requestModuleAds() {
        // Guards again so a direct call cannot start a second request while one runs.
        if (!requestingAds) {
            requestingAds = true;

            String communityId = userSession.getUnitId();
            Observable<BaseResponse<List<ModuleAd>>> observable = moduleAdApi.listModuleAdsPaged("01", communityId, "012", 1, 3);

            // The request runs on the io scheduler and its result is handled on the main thread,
            // since the handlers update views.
            adSubscription = observable.subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AuthErrorSubscriber<BaseResponse<List<ModuleAd>>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<List<ModuleAd>> listBaseResponse) {
                            handleResponseError(listBaseResponse);
                        }

                        @Override
                        public void onComplete(BaseResponse<List<ModuleAd>> listBaseResponse) {
                            resetRequesting(listBaseResponse);
                        }

                        public void handleResponseError(BaseResponse<List<ModuleAd>> listBaseResponse) {
                            // The data may be null; showBanners then shows the default banner and
                            // moduleAds stays null, so the next refresh requests again.
                            moduleAds = listBaseResponse.getData();
                            showBanners();
                        }

                        public void resetRequesting(BaseResponse<List<ModuleAd>> listBaseResponse) {
                            // Clearing the flag lets a later refresh start a new request.
                            requestingAds = false;
                        }

                    }, new ErrorSubscriber(this) {
                        @Override
                        public void showError(Throwable t) {
                            super.showError(t);
                            // On error moduleAds stays null, so clearing the flag lets the next
                            // refresh retry.
                            requestingAds = false;
                        }
                    });

        }
    }


    private void togglePropertyMenu() {
        if (popupMenu == null) {
            // Repair and complaint need login only; the release entry needs login and a passed
            // house check. Any click closes the menu.
            popupMenu = new PropertyPopup(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.btn_repair:
                            checkAndStart(true, false, RepairActivity.class, null);
                            break;
                        case R.id.btn_complaint:
                            checkAndStart(true, false, ComplaintActivity.class, null);
                            break;
                        case R.id.btn_releasescript:
                            checkAndStart(true, true, ReleaseReactActivity.class, null);
                            break;
                        default:
                            break;
                    }
                    dismissMenu();
                }
            });
            // A background together with outside touch lets a tap outside the popup close it.
            popupMenu.setBackgroundDrawable(new BitmapDrawable());
            popupMenu.setOutsideTouchable(true);
            popupMenu.setFocusable(true);
        }
        // A second tap on the property button closes the open menu instead of showing it again.
        if (popupMenu.isShowing()) {
            popupMenu.dismiss();
        } else {
            Rect frame = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int space = getResources().getDimensionPixelSize(R.dimen.space5);
            int offset = getResources().getDimensionPixelSize(R.dimen.space36);
            int yPos = frame.top + offset;
            popupMenu.showAtLocation((View) getActivity().findViewById(R.id.rl_main)
                    , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Safe to call before the menu exists; used by the menu's own clicks and by onDestroy.
     */
    public void dismissMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so the flag is cleared and the next view can request again. A request
        // that is still outstanding is cancelled with the view.
        if (adSubscription != null) {
            adSubscription.unsubscribe();
            adSubscription = null;
        }
        requestingAds = false;
        // The next view starts on the default banner, so it must show the cached ads again.
        needsRefresh = true;
    }

    @Override
    public void onDestroy() {
        // Closes the popup so it is not left showing after the fragment is gone.
        dismissMenu();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setMsgCountReceiver(MessageObserver.MsgCountReceiver msgCountReceiver) {
        this.msgCountReceiver = msgCountReceiver;
    }


    /**
     * Returns true when it dealt with the click itself: a redirect to logon, a failed house check,
     * or a started activity. A given class wins over the passed intent, and the house check is
     * skipped when the context is not an Activity. Example: a logged-in owner with needsAuth true
     * and no class or intent gets false, so the caller goes on with its own action.
     */
    public boolean checkAndStart(boolean needsLogin, boolean needsAuth, Class clazz, Intent intent) {
        Context c = getContext();
        if (needsLogin) {
            AppPrefs dataStore = AppModule.provideDataStore(c);
            if (!dataStore.isLoggedIn()) {
                c.startActivity(new Intent(c, LogonActivity.class));
                return true;
            }
        }

        if (needsAuth) {
            if (c instanceof Activity) {
                AppConfig.OwnershipStatus auth = AppUtils.checkHouseAuth((Activity) c, R.string.family_not_control);
                if (auth != AppConfig.OwnershipStatus.OWN) {
                    return true;
                }
            }
        }

        if (clazz != null) {
            intent = new Intent(c, clazz);
        }

        if (intent != null) {
            c.startActivity(intent);
            return true;
        }

        return false;
    }


}
