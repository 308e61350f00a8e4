/*
 * Lists the user's coupons in a pull-to-refresh list. Each refresh requests the whole list for the
 * account and its unit, replaces the contents of coupons, and redraws. CouponAdapter reads coupons
 * directly, so that list is the one state shared by loading and drawing. The view must exist
 * before loading, since the listener and the result handlers both touch mPrlvList.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.UserCouponApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.models.CouponInfoReponse;
import com.torsano.onebuilding.models.request.CouponRequest;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的优惠券: the user's community coupons, with amount, name, validity and state.
 */
public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.prlv_select_list)
    PullRefreshListView mPrlvList;
    // set by MyCouponFragmentMembersInjector
    UserCouponApi couponApi;

    /**
     * This is the adapter's backing list; ArrayAdapter keeps this very list, so refilling it and
     * then notifying shows the new data.
     */
    private List<CouponInfoReponse> coupons = new ArrayList<>();
    private CouponAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list_without_padding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the autoRefresh below, since loadCoupons uses couponApi.
        App.getAppComponent().inject(this);
        mPrlvList.setStateBuilder(2, new EmptyViewConfig2(R.string.me_coupon_empty, R.mipmap.iv_empty_coupon));
        // Page index and page size are ignored: every pull reloads the full list.
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadCoupons();
            }
        });
        adapter = new CouponAdapter();
        mPrlvList.setAdapter(adapter);
        // Starts the first load once the adapter is attached.
        mPrlvList.autoRefresh();
    }

    private void loadCoupons() {
        // couponsMark 1: the community's coupons; the server sends them all in one list.
        CouponRequest request = new CouponRequest(AppModule.provideDataStore(getActivity()).getXid(), 1,
                AppModule.provideDataStore(getActivity()).getUnitId());
        couponApi.getCouponsByXid(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<CouponInfoReponse>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CouponInfoReponse>> response) {
                        // The view may be gone by the time the reply arrives; the null check skips
                        // the update in that case.
                        if (mPrlvList != null) {
                            coupons.clear();
                            // Contents are replaced, not appended; when onDataLoaded returns
                            // false, the list stays empty.
                            if (mPrlvList.onDataLoaded(response.getData())) {
                                coupons.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<CouponInfoReponse>> response) {
                        super.onError(response);
                        if (mPrlvList != null) {
                            // A reply that the server marks as failed shows its description in the
                            // list.
                            mPrlvList.showErrorMessage(response.getDesc());
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        // Transport or parse failures show in the list's own error state,
                        // replacing ErrorSubscriber's showError.
                        if (mPrlvList != null) {
                            mPrlvList.showError(e);
                        }
                    }
                });
    }

    private class CouponAdapter extends ArrayAdapter<CouponInfoReponse> {

        CouponAdapter() {
            super(getActivity(), R.layout.item_my_coupon, coupons);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused when the list passes one back; a row is inflated only when none
                // is given.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_coupon, parent, false);
            }
            // Every field is set each time, because a reused row still holds the previous coupon's
            // text. The name falls back to the unit name when there is no goods name.
            CouponInfoReponse coupon = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_coupon_amount)).setText(
                    getString(R.string.me_coupon_amount, coupon.getCouponsAmount()));
            ((TextView) convertView.findViewById(R.id.tv_coupon_name)).setText(
                    coupon.getBargainGoodsName() != null ? coupon.getBargainGoodsName() : coupon.getUnitName());
            ((TextView) convertView.findViewById(R.id.tv_coupon_date)).setText(coupon.getExpiryDate());
            // 0 unused, 1 given away, 2 used
            int[] states = {R.string.me_coupon_unused, R.string.me_coupon_given, R.string.me_coupon_used};
            // The status indexes states: 2 gives the used text, while a negative value or any
            // value of 3 and above leaves the state empty.
            int status = coupon.getCouponsDetailStatus();
            ((TextView) convertView.findViewById(R.id.tv_coupon_state)).setText(
                    status >= 0 && status < states.length ? getString(states[status]) : "");
            return convertView;
        }
    }
}
