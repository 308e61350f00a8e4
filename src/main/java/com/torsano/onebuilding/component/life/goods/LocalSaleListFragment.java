/*
 * Paged product list that loads items from ProductApi and shows them through a LocalSaleAdapter
 * bound to the products list. setupRecycler binds the adapter and sets up the state view. loadData
 * requests a page with fixed filter arguments and the session unit id. On success it reformats
 * prices and passes the first ChildItem's productList to updateList. Both error paths call
 * finishRefresh.
 */
package com.torsano.onebuilding.component.life.goods;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.ErrorViewBuilder;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ProductApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseStickListFragment;
import com.torsano.onebuilding.component.life.adapter.LocalSaleAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ChildItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalSaleListFragment extends BaseStickListFragment {
    @Inject
    ProductApi shopApi;
    @Inject
    AppPrefs session;

    /**
     * The adapter is built on this list and updateList receives it with each page's items, so both
     * work on the same instance.
     */
    private List<ChildItem.ProductListEntity> products = new ArrayList<>();

    public LocalSaleListFragment() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void setupRecycler() {
        bindAdapter(new LocalSaleAdapter(getContext(), products));
        // Configures the state view for code 2 with the empty-product hint, image and a top margin
        // resource.
        showState(2, new ErrorViewBuilder(
                R.string.shop_hint_empty_product, R.mipmap.flag_empty_local_goods).setTopMargin(R.dimen.space50));
    }

    @Override
    public void loadData(int page, int page_size) {
        // page and page_size pass through unchanged, while the other filter arguments are
        // constant.
        shopApi.getSpuProductListByCategory(page, page_size, -1, 1, session.getUnitId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new AuthErrorSubscriber<BaseResponse<List<ChildItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ChildItem>> t) {
                        // The load-more footer is added only in sticky mode, before the paging
                        // flag is set.
                        if (isStickyEnabled()) {
                            addLoadMoreFooter();
                        }
                        List<ChildItem> childItems = t.getData();
                        boolean isEnd;
                        // A null or empty response ends paging.
                        if (childItems == null || childItems.size() == 0) {
                            isEnd = true;
                        } else {
                            // Only the first ChildItem's list decides the end, so data [A with 0
                            // products, B with 5] still counts as the end.
                            List<ChildItem.ProductListEntity> productList = childItems.get(0).productList;
                            isEnd = productList == null || productList.size() == 0;
                        }
                        setLoadMoreEnabled(isEnd);
                        setRefreshing(false);
                        // The refresh state was already cleared above, so a null payload leaves
                        // the list untouched.
                        if (childItems == null) {
                            return;
                        }
                        // Prices are reformatted in place before being handed to the list; this
                        // loop assumes each productList is non-null.
                        for (ChildItem childItem : childItems) {
                            for (ChildItem.ProductListEntity product : childItem.productList) {
                                // The fields are overwritten with their formatted form, for every
                                // ChildItem even though only the first is shown.
                                product.marketPrice = CommonUtils.formatPrice(product.marketPrice);
                                product.priceHigh = CommonUtils.formatPrice(product.priceHigh);
                                product.priceLow = CommonUtils.formatPrice(product.priceLow);
                            }
                        }
                        // With an empty response the loop did nothing and updateList is skipped.
                        if (childItems.size() != 0) {
                            updateList(products, childItems.get(0).productList);
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<ChildItem>> t) {
                        super.onError(t);
                        // finishRefresh runs after the base error handling on both the
                        // error-response and thrown-error paths.
                        finishRefresh();
                    }
                }, new com.torsano.onebuilding.common.ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable throwable) {
                        super.showError(throwable);
                        throwable.printStackTrace();
                        finishRefresh();
                    }
                });
    }
}
