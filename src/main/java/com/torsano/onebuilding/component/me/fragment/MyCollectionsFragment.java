/*
 * Shows the user's collected goods or businesses in a paged pull-to-refresh list. A popup filters
 * the list by object type, an edit mode lets the user select entries and cancel them in one batch,
 * and a per-item dialog can cancel or share one entry. Pages, type lists and cancellations go
 * through CollectionApi on the io scheduler, and results return on the main thread. The list, the
 * adapter and the message handler all work on the collections list by index, so every position in
 * a message or selection must index that list as it stands when it is handled. Leaving edit mode
 * is reported to an outside handler set through setCallbackHandler.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CollectionApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.ActionDialog;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.me.adapter.BaseCollectAdapter;
import com.torsano.onebuilding.component.me.adapter.BusinessCollectAdapter;
import com.torsano.onebuilding.component.me.adapter.GoodsCollectAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CollectionBean;
import com.torsano.onebuilding.models.CollectionTypeBean;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.BatchCancelCollectRequest;
import com.torsano.onebuilding.models.request.CollectListRequest;
import com.torsano.onebuilding.models.request.CollectRequest;
import com.torsano.onebuilding.models.request.CollectTypeRequest;
import com.torsano.util.CommonUtils;
import com.torsano.util.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action0;

/**
 * Expects the arguments from newInstance to carry the collect type; setupListView builds the goods
 * adapter for 1 and the business adapter for 2.
 */
public class MyCollectionsFragment extends BaseFragment {

    @Inject
    CollectionApi apiService;

    @Inject
    AppPrefs loginChecker;

    @BindView(R.id.prlvCollect)
    PullRefreshListView mPrlvCollect;

    @BindView(R.id.cancelCollect)
    TextView mCancelCollect;
    @BindView(R.id.btnContainer)
    LinearLayout mBtnContainer;
    @BindView(R.id.groupName)
    TextView mGroupName;
    @BindView(R.id.groupArrow)
    ImageView mGroupArrow;
    @BindView(R.id.groupContainer)
    LinearLayout mGroupContainer;
    @BindView(R.id.typeDivider)
    View mTypeDivider;

    @BindView(R.id.ivAllSelector)
    ImageView mIvAllSelector;
    @BindView(R.id.llAllSelectorContainer)
    LinearLayout mLlAllSelectorContainer;

    /**
     * Receives what=1 when edit mode is left; while it is null, nothing is sent.
     */
    private Handler callbackHandler;
    private PopupWindow popupWindow;
    private ListView popupListView;

    /**
     * Null until the first type request succeeds; showTypePopup treats null as not yet loaded.
     */
    private List<CollectionTypeBean> collectionTypes;
    /**
     * Read from the "type" argument in onViewCreated; chooses the adapter and is sent with every
     * request.
     */
    private int collectType;
    private ListView listView;
    private BaseCollectAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared, refilled and trimmed in place and
     * never reassigned.
     */
    private List<CollectionBean> collections = new ArrayList<>();
    private boolean editMode = false;

    /**
     * Index into collectionTypes of the chosen filter; 0 until the user picks one.
     */
    private int selectedTypeIndex = 0;
    /**
     * Object type sent with list requests; stays null, meaning no filter, until a type is picked
     * in the popup.
     */
    private String selectedObjectType = null;

    private int selectedCount = 0;

    /**
     * Stores the type under "type", the key onViewCreated reads back.
     */
    public static MyCollectionsFragment newInstance(int collectType) {
        Bundle args = new Bundle();
        args.putInt("type", collectType);
        MyCollectionsFragment f = new MyCollectionsFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Fetches the types with their counts asynchronously and replaces collectionTypes on success.
     * It is called lazily from showTypePopup and again after each cancellation, so the counts in
     * the popup stay current.
     */
    private void loadCollectionTypes() {
        CollectTypeRequest request = new CollectTypeRequest(collectType, User.getIns(getActivity()).getXid());
        apiService.getCollectionTypes(CommonUtils.toMap(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<CollectionTypeBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CollectionTypeBean>> response) {
                        collectionTypes = response.getData();
                    }
                }, new ErrorSubscriber(getActivity()));
    }

    /**
     * 商品|商家展开分组选择
     */
    public void openTypeGroup() {
        // The arrow is turned back to 0 in dismissTypePopup.
        mGroupArrow.setRotation(180);
        showTypePopup(selectedTypeIndex);
    }

    /**
     * Example: a count of 3 gives the label 取消收藏(3).
     */
    public void updateCancelCount(int count) {
        selectedCount = count;
        mCancelCollect.setText("取消收藏(" + selectedCount + ")");
    }

    public void showTypePopup(int selectedTypeIndex) {
        // With no type data yet, a load is started and the user is told; the popup opens only on a
        // later tap, after the load has finished.
        if (collectionTypes == null) {
            loadCollectionTypes();
            CommonUtils.showToast(getActivity(), R.string.me_collection_no_type_data);
            return;
        }

        // The window and its list are built once and reused; only the adapter and the item click
        // listener are replaced on each open.
        if (null == popupWindow) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
            popupListView = (ListView) contentView.findViewById(R.id.lvList);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

            popupListView.setBackgroundColor(Color.WHITE);
            popupListView.setDividerHeight(0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissTypePopup();
                }
            });

            popupWindow.setAnimationStyle(R.style.PopupAnimation);

            // 点击列表外层区域关闭弹框
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        // 让popupWindow的外部区域可以被点击
        popupWindow.setOutsideTouchable(true);
        // Being focusable with a non-null background lets back presses and outside touches close
        // the window, which then runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));

        // A fresh adapter carries the current selection, so that row is drawn highlighted.
        TypePopAdapter adapter = new TypePopAdapter(getActivity(), collectionTypes, selectedTypeIndex);
        popupListView.setAdapter(adapter);

        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index and object type are stored before autoRefresh, so the reload sends the new
                // filter.
                MyCollectionsFragment.this.selectedTypeIndex = position;
                selectedObjectType = collectionTypes.get(position).getObjectType();
                mPrlvCollect.autoRefresh();
                // The popup is still showing at this call, so dismissTypePopup also writes the new
                // group name.
                dismissTypePopup();
            }
        });

        // Anchored below the type divider and filling the space under it; taps on the area around
        // the list close it.
        popupWindow.showAsDropDown(mTypeDivider);
    }

    /**
     * Runs both after item clicks and from the window's dismiss listener. In the second case the
     * window has already closed, so isShowing is false and only the arrow is reset.
     */
    public void dismissTypePopup() {
        mGroupArrow.setRotation(0);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            mGroupName.setText(collectionTypes.get(selectedTypeIndex).getObjectTypeName());
        }
    }

    /**
     * Each row shows a type's name and collect count; the row at selectedIndex is green and the
     * others are gray.
     */
    private class TypePopAdapter extends ArrayAdapter<CollectionTypeBean> {

        private int selectedIndex;

        public TypePopAdapter(Context context, List<CollectionTypeBean> objects, int selectedIndex) {
            // -1 is passed as the resource id because getView inflates its own row layout.
            super(context, -1, objects);
            this.selectedIndex = selectedIndex;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_pop_list_text, parent, false);
            }
            // The row layout's root is expected to be a TextView.
            TextView tvItem = (TextView) convertView;

            if (selectedIndex == position) {
                tvItem.setTextColor(getResources().getColor(R.color.font_green));
            } else {
                tvItem.setTextColor(getResources().getColor(R.color.text_color_gray));
            }

            CollectionTypeBean bean = getItem(position);
            tvItem.setText(getContext().getString(R.string.me_collection_type_format,
                    bean.getObjectTypeName(), bean.getCollectCount()));
            return convertView;
        }
    }

    public void setCallbackHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, so apiService and loginChecker are set before any request.
        App.getAppComponent().inject(this);

        collectType = getArguments().getInt("type");

        // Page numbers start at 1, which requestCollections compares against to detect the first
        // page; each page asks for up to 100 items.
        mPrlvCollect.setStartPageIndex(1);
        mPrlvCollect.setPageSize(100);
        mPrlvCollect.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                requestCollections(pageIndex, pageSize);
            }
        });
        // The adapter is bound before autoRefresh, so the first results have a list to appear in.
        setupListView();

        mPrlvCollect.autoRefresh();
    }

    /**
     * Reached through message what=1 from the adapter; position indexes collections.
     */
    public void showItemActions(final int position) {
        final ActionDialog dialog = ActionDialog.create(getActivity());
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollect(position);
                dialog.dismiss();
            }
        });
        dialog.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sharing needs a logged-in user; otherwise the logon screen is opened instead.
                if (!loginChecker.isLoggedIn()) {
                    startActivityClearTop(LogonActivity.class);
                } else {
                    ShareDialog shareDialog = ShareDialog.createWithExtras(getActivity(), ShareDialog.ShareType.INVITE_CODE,
                            ShareDialog.ShareScene.COLLECT_PRODUCT, collections.get(position).getObjectId(), "", collections.get(position).getObjectName());
                    shareDialog.show();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    public void setupListView() {
        listView = mPrlvCollect.getListView();
        // Registers the empty-state view as state 2, which the cancel paths show through
        // setViewState(2) once nothing is left.
        mPrlvCollect.setStateBuilder(2, new EmptyViewConfig2(R.string.me_collect_data_empty, R.mipmap.collect_empty_icon));
        // Both adapters share the collections list and the message handler; an existing adapter is
        // kept when the view is created again.
        if (adapter == null) {
            if (collectType == 1) {
                adapter = new GoodsCollectAdapter(getActivity(), collections, handler);
            } else if (collectType == 2) {
                adapter = new BusinessCollectAdapter(getActivity(), collections, handler);
            }
        }
        // Check mode is applied on every call, so a new list keeps the current edit state.
        adapter.setCheckMode(editMode);
        listView.setAdapter(adapter);
    }

    private void requestCollections(int pageIndex, int pageSize) {
        // Skips the request once the fragment has no activity.
        if (getActivity() == null) return;
        // Paging works by cursor: the first page sends no start id, and later pages send the
        // collect id of the last loaded item. Example: with 100 items loaded, page 2 starts from
        // collections.get(99).
        String startId = (pageIndex == mPrlvCollect.getStartPageIndex() ? null : collections.get(collections.size() - 1).getCollectId());
        User user = User.getIns(getActivity());
        CollectListRequest request = new CollectListRequest(collectType, selectedObjectType, user.getXid(), startId, pageSize);
        apiService.getMyCollections(CommonUtils.toMap(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<CollectionBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CollectionBean>> response) {
                        // The view may have been destroyed while the request ran; in that case the
                        // result is dropped.
                        if (null == mPrlvCollect) return;
                        if (mPrlvCollect.isFirstPage()) {
                            collections.clear();
                        }
                        List<CollectionBean> list = response.getData();
                        // Items are appended only when onDataLoaded accepts the page. With
                        // select-all on, newly loaded rows are selected too, so the select-all
                        // mark stays true.
                        if (mPrlvCollect.onDataLoaded(list)) {
                            collections.addAll(list);

                            if (mIvAllSelector.isSelected()) {
                                adapter.selectAll(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BaseResponse<List<CollectionBean>> errorResponse) {
                        super.onError(errorResponse);
                        if (mPrlvCollect != null) {
                            // Shows the server's error description in place of the list.
                            mPrlvCollect.showErrorMessage(errorResponse.getDesc());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Exceptions raised by the request end here and show the network error
                        // state.
                        e.printStackTrace();
                        if (mPrlvCollect != null) {
                            mPrlvCollect.showNetworkError();
                        }
                    }
                });
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Does nothing when the mode is unchanged. Leaving edit mode clears select-all and resets the
     * cancel label to zero before the adapter drops its check marks; the button bar is shown only
     * while editing.
     */
    public void setEditMode(boolean newEditMode) {
        if (this.editMode != newEditMode) {
            if (!newEditMode) {
                mIvAllSelector.setSelected(false);
                mCancelCollect.setText("取消收藏(0)");
            }
            this.editMode = newEditMode;
            adapter.setCheckMode(editMode);
            if (editMode) {
                mBtnContainer.setVisibility(View.VISIBLE);
            } else {
                mBtnContainer.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.llAllSelectorContainer, R.id.cancelCollect, R.id.groupContainer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelCollect:    // 取消收藏
                cancelSelectedCollects();
                break;
            case R.id.llAllSelectorContainer:   // 全选
                // Toggles select-all. Turning it on counts only the loaded items, for example 100
                // after one full page, not the total on the server.
                if (mIvAllSelector.isSelected()) {
                    adapter.selectAll(false);
                    mIvAllSelector.setSelected(false);
                    updateCancelCount(0);
                } else {
                    adapter.selectAll(true);
                    mIvAllSelector.setSelected(true);
                    updateCancelCount(collections.size());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.groupContainer:
                openTypeGroup();    // 打开分类
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void cancelSelectedCollects() {
        final List<Integer> selectedPositions = adapter.getSelectedPositions();
        // With nothing selected the user is told and edit mode is left, so no request is sent.
        if (selectedPositions.isEmpty()) {
            CommonUtils.showToast(getActivity(), R.string.me_toast_no_collections_selected);
            exitEditMode();
            return;
        }

        // Builds a comma list of collect ids and then cuts the trailing comma. Example: ids 7 and
        // 9 give "7,9," and then "7,9". The empty check above keeps the delete in range.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < selectedPositions.size(); i++) {
            CollectionBean bean = collections.get(selectedPositions.get(i));
            buf.append(bean.getCollectId());
            buf.append(",");
        }
        buf.delete(buf.length() - 1, buf.length());

        BatchCancelCollectRequest request = new BatchCancelCollectRequest(User.getIns(getActivity()).getXid(), buf.toString());
        apiService.batchCancelMyCollect(CommonUtils.toMap(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(getActivity()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        CommonUtils.showToast(getActivity(), R.string.me_toast_cancel_collect_successed);
                        // Removes by index from the end of the position list; if the positions are
                        // in ascending order, this keeps the earlier indices pointing at the same
                        // items.
                        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                            int selectedPos = selectedPositions.get(i);
                            collections.remove(selectedPos);
                        }
                        adapter.notifyDataSetChanged();
                        if (null == mPrlvCollect) return;
                        // Select-all is read before exitEditMode clears it. When it was on and the
                        // server has more pages, the list reloads from the first page; with no
                        // more pages, every loaded item is gone, so the empty state is shown.
                        if (mIvAllSelector.isSelected() && mPrlvCollect.isHasMore()) {
                            mPrlvCollect.autoRefresh();
                        } else if (mIvAllSelector.isSelected() && !mPrlvCollect.isHasMore()) {
                            mPrlvCollect.setViewState(2);
                        }
                        // Afterwards the owner is notified of the mode change and the type counts
                        // are reloaded.
                        exitEditMode();
                        loadCollectionTypes();
                    }
                }, new ErrorSubscriber(getActivity()), new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }


    /**
     * 取消单个收藏
     */
    public void cancelCollect(final int position) {
        // position comes from the action dialog and must still index collections when the response
        // arrives.
        CollectionBean bean = collections.get(position);
        User user = User.getIns(getActivity());
        CollectRequest request = new CollectRequest(user.getXid(), bean.getCollectId());
        apiService.cancelMyCollect(CommonUtils.toMap(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(getActivity()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        CommonUtils.showToast(getActivity(), R.string.me_toast_cancel_collect_successed);
                        collections.remove(position);
                        adapter.notifyDataSetChanged();
                        loadCollectionTypes();
                        // Shows the empty state once the last item has been removed.
                        if (collections.isEmpty() && null != mPrlvCollect) {
                            mPrlvCollect.setViewState(2);
                        }
                    }
                }, new ErrorSubscriber(getActivity()), new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    // 退出编辑模式并通知外部
    private void exitEditMode() {
        // The mode change comes first, and the owner is notified with what=1 only if a callback
        // handler was set.
        setEditMode(false);
        if (callbackHandler != null) {
            callbackHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Handles adapter messages. what=1 opens the action dialog for position arg1, what=2 checks
     * the status of the item at arg1, and what=3 reports the selection count in arg1. Item
     * messages are ignored while in edit mode.
     */
    private class FragmentMessageHandler extends WeakHandler<MyCollectionsFragment> {

        public FragmentMessageHandler(MyCollectionsFragment context) {
            super(context);
        }

        @Override
        public void onHandleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!editMode) {
                        final int position = msg.arg1;
                        showItemActions(position);
                    }
                    break;
                case 2:
                    if (!editMode) {
                        CollectionBean bean = collections.get(msg.arg1);
                        bean.getObjectId();
                        int status = bean.getStatus();
                        boolean can = true;
                        if (status == 1) {
                            can = true;
                        } else {
                            can = false;
                        }

                        // For goods, a status other than 1 shows a notice to the user.
                        if (collectType == 1) {
                            if (!can) {
                                showToastResource(R.string.me_havenot);
                            }
                        } else if (collectType == 2) {
                        }

                        if (false) {
                            if (collectType == 1) {
                                startActivityForResult(null, 12);
                            } else {
                                startActivityForResult(null, 12);
                            }
                        }
                    }
                    break;
                case 3: // 选择某项
                    updateCancelCount(msg.arg1);
                    // Keeps the select-all icon in step with the adapter after each selection
                    // change.
                    if (adapter.isAllSelected()) {
                        mIvAllSelector.setSelected(true);
                    } else {
                        mIvAllSelector.setSelected(false);
                    }
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list when a screen opened with request code 12 returns result 330.
        if (requestCode == 12 && resultCode == 330) {
            mPrlvCollect.autoRefresh();
        }
    }

    /**
     * Set when the fragment is constructed, before onViewCreated runs setupListView, so the
     * adapters receive a non-null handler.
     */
    private Handler handler = new FragmentMessageHandler(MyCollectionsFragment.this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
