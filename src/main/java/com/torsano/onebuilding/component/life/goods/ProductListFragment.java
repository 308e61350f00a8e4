/*
 * Builds a sectioned product list for one category. loadData fetches categories with their
 * products and formats prices, then buildSections turns them into title and rectangle items on a
 * MultiTypeAdapter. The "type" argument (1, 2 or 3) picks the layout. The "count" argument sets
 * the max count for two-rectangle items in types 2 and 3. Both come from newInstance or
 * newInstanceWithCount. Each load asks for page 1 and rebuilds every item, so it replaces the list
 * rather than adding to it. Lifecycle hooks forward resume, pause, stop and view destruction to
 * the adapter.
 */
package com.torsano.onebuilding.component.life.goods;

import android.os.Bundle;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.ErrorViewBuilder;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ProductApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseStickListFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.lifecycle.MultiTypeAdapter;
import com.torsano.onebuilding.component.main.adapter.DelegatingRecyclerAdapter;
import com.torsano.onebuilding.component.main.item.OneRectangleItem;
import com.torsano.onebuilding.component.main.item.ThreeRectangleItem;
import com.torsano.onebuilding.component.main.item.TitleItem;
import com.torsano.onebuilding.component.main.item.TwoRectangleItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ChildItem;
import com.torsano.onebuilding.models.ChildItem.ProductListEntity;

import java.util.List;

/**
 * 产品列表
 */

public class ProductListFragment extends BaseStickListFragment {
    ProductApi productApi;
    AppPrefs dataStore;

    private MultiTypeAdapter adapter;

    private ThreeRectangleItem threeRectItem;

    private TitleItem firstTitle;

    private TitleItem secondTitle;

    private TitleItem thirdTitle;

    private TwoRectangleItem twoRectItem;

    private OneRectangleItem oneRectItem;

    /**
     * The last response data. buildSections and the add*Section helpers read it, so it must be set
     * before they run.
     */
    private List<ChildItem> childItems;

    public ProductListFragment() {
        App.getAppComponent().inject(this);
    }
    /**
     * Uses a count of 2, the same default getCount falls back to when the key is absent.
     */
    public static ProductListFragment newInstance(int cId, int type) {
        return newInstanceWithCount(cId, type, 2);
    }

    public static ProductListFragment newInstanceWithCount(int cId, int type, int count){
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", cId);
        args.putInt("type", type);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;

    }

    public int getCount(){
        return getArguments().getInt("count", 2);
    }

    @Override
    public void setupRecycler() {
        showState(2,
                new ErrorViewBuilder(R.string.shop_hint_empty_product, R.mipmap.flag_empty_local_goods)
                        .setMarginRes(R.dimen.space50));
        adapter = new MultiTypeAdapter(getActivity());
        setPageSize(4);
        setupAdapter();
    }

    /**
     * Reassigned for every section built in types 2 and 3, so only the last one created stays
     * referenced.
     */
    private TitleItem sectionTitle;
    private TwoRectangleItem sectionTwoRect;

    @Override
    public void loadData(int page, int pageSize) {
        // The page argument is not used here: page 1 is always requested, with pageSize items.
        productApi.getProductListByCategoryNoSpuSize(1, pageSize, getCategoryId(), dataStore.getUnitId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ChildItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ChildItem>> response) {
                        // In sticky mode, a load-more footer is added on every success.
                        if(isStickyEnabled()){
                            addLoadMoreFooter();
                        }
                        childItems = response.getData();
                        // The result counts as empty when there are no categories, or when the
                        // first category's productList is null or empty. Later categories are not
                        // checked. For example, [A with 0 products, B with 5] counts as empty and
                        // clears the list.
                        boolean isEmpty = childItems == null || childItems.size() == 0;
                        if(childItems != null && childItems.size() > 0){
                            List<ProductListEntity> children = childItems.get(0).productList;
                            if(children == null || children.size()  == 0){
                                isEmpty = true;
                            }
                        }
                        setLoadMoreEnabled(isEmpty);
                        setRefreshing(false);
                        if(isEmpty){
                            adapter.clearItems();
                            adapter.notifyUpdates();
                        }else {
                            // Prices are rewritten in place with CommonUtils.formatPrice for every
                            // product before sections are built, so the items receive the
                            // formatted values.
                            for(ChildItem item: childItems){
                                List<ProductListEntity> children = item.productList;
                                for(ProductListEntity child: children){
                                    child.marketPrice = CommonUtils.formatPrice(child.marketPrice);
                                    child.priceHigh = CommonUtils.formatPrice(child.priceHigh);
                                    child.priceLow = CommonUtils.formatPrice(child.priceLow);
                                }
                            }
                            buildSections();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<ChildItem>> response) {
                        super.onError(response);
                        finishRefresh();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable t) {
                        super.showError(t);
                        finishRefresh();
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until setupRecycler runs, so every hook checks it.
        if (adapter != null) {
            adapter.dispatchAttached();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.dispatchDetached();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.dispatchPaused();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.dispatchDetached();
        }

    }

    /**
     * Bundle.getInt returns 0 when the key is missing, and that 0 would then be sent as the
     * category id.
     */
    private Integer getCategoryId() {
        return getArguments().getInt("categoryId");
    }

    private int getType() {
        return getArguments().getInt("type");
    }

    private void setupAdapter(){
        bindAdapter(new DelegatingRecyclerAdapter(adapter));
        adapter.attachTo(getRecyclerView());
    }

    public void buildSections(){
        // All items are removed first, so each call rebuilds the whole list.
        adapter.clearItems();
        // Any type other than 1, 2 or 3 leaves the list empty after the clear.
        switch (getType()){
            case 1:
                // Type 1 uses up to three categories: the first as three rectangles, the second as
                // two and the third as one. The second and third sections are added only when the
                // response has that many categories.
                addFirstSection();
                addSecondSection();
                addThirdSection();
                break;
            case 2:
                // Type 2 adds a title and a two-rectangle item for each category, each capped at
                // count. isShowMore is true from 4 products up, so 3 products give false and 4
                // give true.
                int count = getCount();
                for(ChildItem childItem: childItems){
                    childItem.isShowMore = childItem.productList.size() >= 4;
                    sectionTitle = new TitleItem();
                    adapter.addItem(sectionTitle);
                    // The title gets the whole ChildItem, including the isShowMore flag set just
                    // above. The rectangle item gets only its productList.
                    adapter.updateItemData(sectionTitle, childItem);
                    sectionTwoRect = new TwoRectangleItem();
                    sectionTwoRect.setMaxCount(count);
                    adapter.addItem(sectionTwoRect);
                    adapter.updateItemData(sectionTwoRect, childItem.productList);
                }
                break;
            case 3:
                // Type 3 shows only the first category's products, with no title.
                sectionTwoRect = new TwoRectangleItem();
                adapter.addItem(sectionTwoRect);
                sectionTwoRect.setMaxCount(getCount());
                adapter.updateItemData(sectionTwoRect, childItems.get(0).productList);
                break;
        }
        adapter.notifyUpdates();
    }

    private void addFirstSection(){
        ChildItem firstChildItem = childItems.get(0);
        // The first section shows "more" from 3 products, while the other sections need 4.
        firstChildItem.isShowMore = firstChildItem.productList.size() >= 3;
        firstTitle = new TitleItem();
        adapter.addItem(firstTitle);
        adapter.updateItemData(firstTitle, firstChildItem);
        threeRectItem = new ThreeRectangleItem();
        adapter.addItem(threeRectItem);
        adapter.updateItemData(threeRectItem, firstChildItem.productList);
    }
    private void addSecondSection(){
        // When the response has a single category, type 1 ends after the first section.
        if(childItems.size() >= 2){
            ChildItem secondChildItem = childItems.get(1);
            secondChildItem.isShowMore = secondChildItem.productList.size() >= 4;
            secondTitle = new TitleItem();
            adapter.addItem(secondTitle);
            adapter.updateItemData(secondTitle, secondChildItem);
            twoRectItem = new TwoRectangleItem();
            adapter.addItem(twoRectItem);
            adapter.updateItemData(twoRectItem, secondChildItem.productList);
        }
    }
    private void addThirdSection(){
        if(childItems.size() >= 3){
            ChildItem thirdChildItem = childItems.get(2);
            thirdChildItem.isShowMore = thirdChildItem.productList.size() >= 4;
            thirdTitle = new TitleItem();
            adapter.addItem(thirdTitle);
            adapter.updateItemData(thirdTitle, thirdChildItem);
            oneRectItem = new OneRectangleItem();
            adapter.addItem(oneRectItem);
            adapter.updateItemData(oneRectItem, thirdChildItem.productList);
        }
    }
}
