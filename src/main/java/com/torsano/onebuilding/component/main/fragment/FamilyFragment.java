/*
 * Builds the family screen as a vertical list of four items in a fixed order: ad banner, function
 * grid, smart show entries and weather. The list is a MultiTypeAdapter wrapped by
 * DelegatingRecyclerAdapter; items receive data through updateItemData, and changes take effect on
 * notifyUpdates. Ads and weather are fetched off the main thread when missing in onViewAttached
 * and again on pull to refresh. Their results are cached in fields, so buildAdapterItems can reuse
 * them after reloadItems. Fragment lifecycle callbacks are forwarded to the adapter as attached,
 * detached and paused events, and recycled holders are notified through a recycler listener.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.DefaultPtrlFrameLayout;
import com.talleno.config.AppConfig;
import com.talleno.cwidget.ultra_ptr.PtrDefaultHandler;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.ultra_ptr.PtrHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.api.WeatherApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseLazyFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.common.widgets.lifecycle.MultiTypeAdapter;
import com.torsano.onebuilding.component.main.adapter.DelegatingRecyclerAdapter;
import com.torsano.onebuilding.component.main.item.BannerItem;
import com.torsano.onebuilding.component.main.item.GridFunctionItem;
import com.torsano.onebuilding.component.main.item.SmartShowItem;
import com.torsano.onebuilding.component.main.item.WeatherItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.Function;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.models.SmartShowModel;
import com.torsano.onebuilding.models.Weather;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Function family list
 *
 */

public class FamilyFragment extends BaseLazyFragment {

    @BindView(R.id.rv_family_container)     RecyclerView                mRvFamilyContainer;
    @BindView(R.id.dpl_container)
    DefaultPtrlFrameLayout mDplContainer;

    /**
     * Created in initRecyclerView, so it is null until the view is set up; the lifecycle callbacks
     * check for that.
     */
    MultiTypeAdapter listAdapter;

    @Inject WeatherApi weatherService;

    FunctionManager functionStore = new FunctionManager();

    @Inject AppPrefs userManager;

    @Inject AdvertApi adService;

    /**
     * weatherData and moduleAds cache the last fetched results and double as the not-yet-loaded
     * markers checked in onViewAttached.
     */
    private WeatherItem weatherItem = null;
    private Weather.WeaData weatherData;
    private List<ModuleAd> moduleAds = null;

    private BannerItem bannerItem;

    private MessageObserver.MsgCountReceiver msgCountReceiver;

    public FamilyFragment() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated2() {
        setupPullRefresh();
        // Must run before buildAdapterItems, which adds items to the adapter created here.
        initRecyclerView();
        buildAdapterItems();
    }

    private void setupPullRefresh(){
        mDplContainer.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull decision is delegated to PtrDefaultHandler, checked against the
                // RecyclerView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mRvFamilyContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both reloads start together; only the ad request ends the refresh animation, in
                // its completion or error callback.
                loadModuleAds();
                loadWeather();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    private void buildAdapterItems() {
        bannerItem = new BannerItem(0.48533f);
        bannerItem.setBackgroundRes(R.mipmap.banner_family_default);

        GridFunctionItem functionItem = new GridFunctionItem();

        SmartShowItem smartShowItem = new SmartShowItem();

        weatherItem = new WeatherItem();

        // Insertion order is the on-screen order of the four items.
        listAdapter.addItem(bannerItem);
        listAdapter.addItem(functionItem);
        listAdapter.addItem(smartShowItem);
        listAdapter.addItem(weatherItem);

        // The banner shows the ads already loaded, or an empty list until they load.
        listAdapter.updateItemData(bannerItem, moduleAds != null ? moduleAds : new ArrayList<ModuleAd>());
        listAdapter.updateItemData(functionItem, buildFunctionItems());
        listAdapter.updateItemData(smartShowItem, buildSmartShowModels());
        // Weather has no placeholder data, so its item receives data only once a result is cached.
        if (weatherData != null) {
            listAdapter.updateItemData(weatherItem, weatherData);
        }

        // A single notifyUpdates applies all the data updates above together.
        listAdapter.notifyUpdates();
    }

    private void loadModuleAds() {
        // On success the new list is cached and pushed to the banner item; refreshComplete is
        // called on completion and on error, so a pull refresh started with this request is closed
        // either way.
        adService.listModuleAdsPaged("05", userManager.getUnitId(), "051", 1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ModuleAd>>> (this) {

                    @Override
                    public void onSuccess(BaseResponse<List<ModuleAd>> response) {
                        moduleAds = response.getData();
                        listAdapter.updateItemData(bannerItem, moduleAds);
                        listAdapter.notifyUpdates();
                    }

                    @Override
                    public void onComplete(BaseResponse<List<ModuleAd>> response) {
                        mDplContainer.refreshComplete();
                    }
                }, new ErrorSubscriber(this){
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        mDplContainer.refreshComplete();
                    }
                });
    }

    private void loadWeather() {
        weatherService.queryWeather(userManager.getUnit().getCityName(), AppConfig.getWeatherKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Weather>() {
                    @Override
                    public void call(Weather weather) {
                        // Results are applied only for a non-null response with error code 0 while
                        // the views are still bound, since mRvFamilyContainer is null once they
                        // are unbound.
                        if (weather != null && mRvFamilyContainer != null && weather.getError_code() == 0){
                            Weather.WeaData weaData = weather.getResult().getData();
                            weatherData = weaData;
                            listAdapter.updateItemData(weatherItem, weatherData);
                            listAdapter.notifyUpdates();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures only print the stack trace; weatherData stays null, so the next
                        // onViewAttached retries.
                        throwable.printStackTrace();
                    }
                });
    }

    private List<Function> buildFunctionItems() {
        List<Function> functions = new ArrayList<>();
        // Functions are looked up by these IDs in this order; an ID the store does not return is
        // skipped by addFunction.
        addFunction(functions, (short) 1001);
        addFunction(functions, (short) 1031);
        addFunction(functions, (short) 1010);
        addFunction(functions, (short) 1044);

        for (Function function : functions){
            // Each returned function carries the fragment's msgCountReceiver, which
            // SelectionDynamicAdapter.bindBadge receives through getMsgCountReceiver when such a
            // function is bound there.
            function.setMsgCountReceiver(msgCountReceiver);
        }
        return functions;
    }

    private List<SmartShowModel> buildSmartShowModels(){
        // Six entries in display order; the first five carry an image, title, label and hint
        // resource, the last only an image and a title.
        List<SmartShowModel> showModels = new ArrayList<>();
        SmartShowModel showModel = new SmartShowModel(R.mipmap.sample_smart_telcontrol,
                R.string.family_title_telcontrol, R.string.family_lable_telcontrol,
                R.string.family_hint_telcontrol);
        showModels.add(showModel);

        showModel = new SmartShowModel(R.mipmap.sample_smart_enviroument,
                R.string.family_title_smart_enviroument, R.string.family_lable_smart_enviroument,
                R.string.family_hint_smart_enviroument);
        showModels.add(showModel);

        showModel = new SmartShowModel(R.mipmap.sample_smart_auto_control,
                R.string.family_title_auto_control, R.string.family_lable_auto_control,
                R.string.family_hint_auto_control);
        showModels.add(showModel);

        showModel = new SmartShowModel(R.mipmap.sample_smart_elder_child,
                R.string.family_title_elder_child, R.string.family_lable_elder_child,
                R.string.family_hint_elder_child);
        showModels.add(showModel);

        showModel = new SmartShowModel(R.mipmap.sample_smart_distance_protect,
                R.string.family_title_distance_protect, R.string.family_lable_distance_protect,
                R.string.family_hint_distance_protect);
        showModels.add(showModel);

        showModel = new SmartShowModel(R.mipmap.sample_smart_houses,
                R.string.family_title_smart_home);
        showModels.add(showModel);
        return showModels;
    }

    /**
     * 将功能添加到列表中
     */
    private void addFunction(List<Function> functions, short functionId){
        // The store may return null for an unknown ID, which leaves that entry out of the list.
        Function function = functionStore.getFunctionById(functionId);
        if (function != null){
            if (functionId == 1001){
                // Only ID 1001 gets a filter, set from a string resource ID.
                function.setFilter(R.string.bc_auth_house_count_family);
            }
            functions.add(function);
        }
    }

    /**
     * 重新加载数据
     */
    public void reloadItems() {
        // Rebuilds only while resumed; clearItems runs first so the four items are not added
        // twice.
        if (isFragmentResumed()) {
            listAdapter.clearItems();
            buildAdapterItems();
        }
    }

    @Override
    public void onViewAttached() {
        // Each fetch runs only when its cache is empty, so reattaching after a load does not
        // refetch.
        if (weatherData == null) {
            loadWeather();
        }
        if (moduleAds == null){
            loadModuleAds();
        }
    }

    public MultiTypeAdapter initRecyclerView() {
        listAdapter = new MultiTypeAdapter(getActivity());
        // The MultiTypeAdapter holds the items; the delegating wrapper is what the RecyclerView
        // sees.
        DelegatingRecyclerAdapter delegatingAdapter
                = new DelegatingRecyclerAdapter(listAdapter);
        mRvFamilyContainer.setAdapter(delegatingAdapter);
        mRvFamilyContainer.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        // attachTo hands the RecyclerView to the adapter after the adapter and layout manager are
        // set.
        listAdapter.attachTo(mRvFamilyContainer);

        mRvFamilyContainer.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Only ItemViewHolder instances are told they were recycled; other holders are
                // ignored.
                if (holder instanceof ItemViewHolder){
                    ItemViewHolder itemHolder = (ItemViewHolder)holder;
                    itemHolder.onRecycled();
                }
            }
        });
        return listAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded lifecycle events: resume dispatches attached, pause and destroy-view dispatch
        // detached, stop dispatches paused; each is skipped before initRecyclerView has run.
        if (listAdapter != null){
            listAdapter.dispatchAttached();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listAdapter != null){
            listAdapter.dispatchDetached();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listAdapter != null){
            listAdapter.dispatchPaused();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listAdapter != null){
            listAdapter.dispatchDetached();
        }
    }
}
