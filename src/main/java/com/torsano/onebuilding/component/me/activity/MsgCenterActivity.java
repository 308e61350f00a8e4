/*
 * Hosts one MessageFragment page per MessageApi.MessageType and coordinates the pages through
 * local broadcasts and the fragments array. Fragments broadcast a read message, a request to enter
 * edit mode, or their all-checked state. The receiver turns these into an updateState call,
 * setEditMode, or the select-all box state. The edit bar buttons act on the current tab's checked
 * messages and updateState sends one request for all of them. On success every created fragment
 * applies the change and edit mode ends. The receiver is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.me.fragment.MessageFragment;
import com.torsano.onebuilding.models.MessageListBean;
import com.torsano.onebuilding.models.request.UpdateMsgStateRequest;
import com.torsano.util.CommonUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息中心: one MessageFragment per message type; a tapped message is marked read, and a long press
 * opens the edit bar to mark or delete the checked messages of the current tab.
 */
public class MsgCenterActivity extends CommunityActivity {

    /**
     * Local broadcast actions shared with the message fragments; the receiver here registers only
     * the READ, EDIT and ALL_CHECKED actions.
     */
    public static final String ACTION_MESSAGE_READ = "com.torsano.onebuilding.msg.READ";
    public static final String ACTION_REFRESH = "com.torsano.onebuilding.msg.REFRESH";
    public static final String ACTION_ENTER_EDIT_MODE = "com.torsano.onebuilding.msg.EDIT";
    public static final String ACTION_DATA_LOADED = "com.torsano.onebuilding.msg.LOADED";
    public static final String actionAllChecked = "com.torsano.onebuilding.msg.ALL_CHECKED";
    /**
     * Key under which an ACTION_MESSAGE_READ broadcast carries the Serializable MessageBean.
     */
    public static final String EXTRA_MESSAGE = "message";

    @BindView(R.id.pageIndicator)
    TabPageIndicator mPageIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_msg_edit)
    LinearLayout mLlMsgEdit;
    @BindView(R.id.cb_msg_all)
    CheckBox mCbMsgAll;
    // set by MsgCenterActivityInjector
    MessageApi apiService;

    /**
     * Indexed by pager position, which is the MessageType ordinal. A slot stays null until the
     * pager instantiates that page, so every loop and lookup checks for null.
     */
    private MessageFragment[] fragments = new MessageFragment[MessageApi.MessageType.values().length];
    /**
     * True while the edit bar is shown; only setEditMode changes it.
     */
    private boolean editMode;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_MESSAGE_READ.equals(action)) {
                MessageListBean.MessageBean message = (MessageListBean.MessageBean) intent.getSerializableExtra(EXTRA_MESSAGE);
                // Marks just this one message read, through the same path the edit bar's read
                // button uses.
                updateState(new String[]{message.getReqId()}, false);
            } else if (ACTION_ENTER_EDIT_MODE.equals(action)) {
                setEditMode(true);
            } else if (actionAllChecked.equals(action)) {
                // A missing isAll extra counts as false.
                mCbMsgAll.setChecked(intent.getBooleanExtra("isAll", false));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        addTextMenu(R.string.me_msg_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu item toggles: the first tap enters edit mode and shows the bar, and a
                // second tap cancels it.
                setEditMode(!editMode);
            }
        });
        // The adapter must be set before setViewPager, which fails on a pager that has no adapter.
        mViewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        mPageIndicator.setViewPager(mViewPager);
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE_READ);
        filter.addAction(ACTION_ENTER_EDIT_MODE);
        filter.addAction(actionAllChecked);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Entering and leaving both reset the select-all box and every created fragment's checks, so a
     * selection never carries over into the next edit session.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        setActionText(editMode ? R.string.cancel : R.string.me_msg_edit);
        mLlMsgEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mCbMsgAll.setChecked(false);
        for (MessageFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setEditMode(editMode);
                fragment.setAllChecked(false);
            }
        }
    }

    @OnClick({R.id.cb_msg_all, R.id.tv_msg_read, R.id.tv_msg_delete})
    public void onViewClicked(View view) {
        // Acts only on the tab on screen; if that tab's fragment has not been created yet, there
        // is nothing to act on.
        MessageFragment fragment = fragments[mViewPager.getCurrentItem()];
        if (fragment == null) {
            return;
        }
        if (view.getId() == R.id.cb_msg_all) {
            // By the time the click arrives the box has already toggled, so isChecked is the new
            // state to apply.
            fragment.setAllChecked(mCbMsgAll.isChecked());
            return;
        }
        List<MessageListBean.MessageBean> selected = fragment.getSelectedMessages();
        if (selected.isEmpty()) {
            showToastResource(R.string.me_msg_none_selected);
            return;
        }
        String[] reqIds = new String[selected.size()];
        for (int i = 0; i < reqIds.length; i++) {
            reqIds[i] = selected.get(i).getReqId();
        }
        // The delete button deletes; the read button, the only other id that reaches this line,
        // marks read.
        updateState(reqIds, view.getId() == R.id.tv_msg_delete);
    }

    /**
     * Marks the messages read (or deletes them) on the server, then in every tab that shows them.
     */
    private void updateState(final String[] reqIds, final boolean delete) {
        // The ids go as one comma-joined string; for example, {"a","b"} becomes "a,b".
        UpdateMsgStateRequest request = new UpdateMsgStateRequest(
                AppModule.provideDataStore(this).getXid(), TextUtils.join(",", reqIds));
        // Exactly one of the two flags is set to 1 in each request.
        if (delete) {
            request.setIsDelete(1);
        } else {
            request.setIsView(1);
        }
        apiService.updateMsgState(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Fragments not yet created are skipped, so the update reaches only pages
                        // that already exist.
                        for (MessageFragment fragment : fragments) {
                            if (fragment == null) {
                                continue;
                            }
                            if (delete) {
                                fragment.removeByIds(reqIds);
                            } else {
                                fragment.markReadByIds(reqIds);
                            }
                        }
                        // A single read sent from a broadcast outside edit mode leaves the mode
                        // unchanged. On failure nothing here runs, so the checks and edit mode
                        // stay as they were.
                        if (editMode) {
                            setEditMode(false);
                        }
                    }
                }, new ErrorSubscriber(this));
    }

    /**
     * Page i is MessageType.values()[i]. The count comes from the array sized by the same enum, so
     * pages and types stay in step.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the manager has no fragment for this position; the new fragment is
            // recorded in fragments by instantiateItem, not here.
            return MessageFragment.newInstance(MessageApi.MessageType.values()[position].code);
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            // Also reached for fragments the manager restored, so the array always holds the live ones.
            fragments[position] = (MessageFragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(MessageApi.MessageType.values()[position].labelResId);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
