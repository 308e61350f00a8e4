/*
 * Describes one entry with a title, a BaseFragment, normal and selected icons as resource ids or
 * URLs, a message-count receiver and several ints, with getters for all fields and setters for
 * most. Five constructors each fill a different subset and leave the rest at 0 or null. A field is
 * therefore set only if the chosen constructor or a later setter wrote it.
 */
package com.torsano.onebuilding.models;

import android.view.View;

import com.talleno.cbase.ui.BaseFragment;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.tools.page.PageFlag;

public class MainModule {

    /**
     * drawableRes and drawableResSelected are int resource ids and read 0 when unset; the
     * title-only constructors and the navigationId constructor never set drawableRes.
     */
    private int drawableRes;
    private String title;
    private BaseFragment fragment;
    private String drawableUrl;
    private int drawableResSelected;
    private String drawableUrlSelected;
    // 用于显示各组消息个数
    private MessageObserver.MsgCountReceiver msgCountReceiver;
    private int action;
    private PageFlag pageFlag;
    /**
     * navigationId has no setter and is written only by the single-int constructor. That
     * constructor sets nothing else, so such an entry has a null title and fragment.
     */
    private int navigationId;
    /**
     * listener has no setter either; only the title, fragment and listener constructor assigns it,
     * and every other instance returns null from getListener.
     */
    private View.OnClickListener listener;
    /**
     * permissionId is a short defaulting to 0 and is written only through setPermissionId.
     */
    private short permissionId;

    /**
     * Only this constructor sets drawableUrl; the others leave it null until setDrawableUrl is
     * called.
     */
    public MainModule(int drawableRes, String title, BaseFragment fragment, String drawableUrl) {
        this.drawableRes = drawableRes;
        this.title = title;
        this.fragment = fragment;
        this.drawableUrl = drawableUrl;
    }

    public MainModule(int drawableRes, String title, BaseFragment fragment) {
        this.drawableRes = drawableRes;
        this.title = title;
        this.fragment = fragment;
    }

    public MainModule(String title, BaseFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public MainModule(String title, BaseFragment fragment, View.OnClickListener listener) {
        this.title = title;
        this.fragment = fragment;
        this.listener = listener;
    }

    public MainModule(int navigationId) {
        this.navigationId = navigationId;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public String getDrawableUrl() {
        return drawableUrl;
    }

    public void setDrawableUrl(String drawableUrl) {
        this.drawableUrl = drawableUrl;
    }

    public int getDrawableResSelected() {
        return drawableResSelected;
    }

    public void setDrawableResSelected(int drawableResSelected) {
        this.drawableResSelected = drawableResSelected;
    }

    public String getDrawableUrlSelected() {
        return drawableUrlSelected;
    }

    public void setDrawableUrlSelected(String drawableUrlSelected) {
        this.drawableUrlSelected = drawableUrlSelected;
    }

    public MessageObserver.MsgCountReceiver getMsgCountReceiver() {
        return msgCountReceiver;
    }

    public void setMsgCountReceiver(MessageObserver.MsgCountReceiver msgCountReceiver) {
        this.msgCountReceiver = msgCountReceiver;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public PageFlag getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(PageFlag pageFlag) {
        this.pageFlag = pageFlag;
    }

    public int getNavigationId() {
        return navigationId;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public short getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(short permissionId) {
        this.permissionId = permissionId;
    }
}
