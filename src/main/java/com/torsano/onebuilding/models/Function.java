/*
 * Describes one entry in a function menu: its server config, a fallback image id, login and house
 * requirements, and how it acts on a click, through an Intent, a target Class or an
 * OnFunctionClick listener. Each constructor fills at most one of these three and leaves the
 * others null; setters can add more later, so click handling must check which are set. A message
 * count receiver, a show type and a filter value are attached only through setters.
 */
package com.torsano.onebuilding.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.common.tools.MessageObserver;

public class Function {
    /**
     * Stays -1 when the netConfig-only constructor is used, so a reader can test for -1 before
     * using it as an image id.
     */
    private int defaultImg = -1;
    private boolean isNeedLogin = false;
    private boolean isNeedHouse = false;
    /**
     * An Integer that no constructor sets, so it is null until setIsShowType is called.
     */
    private Integer isShowType;
    private FunctionConfig netConfig;

    private MessageObserver.MsgCountReceiver msgCountReceiver;
    private Intent intent;
    private OnFunctionClick listener;
    private Class target;
    /**
     * Starts at -1 and only setFilter changes it.
     */
    private int filter = -1;
    /**
     * Sets only netConfig: no Intent, Class or listener, image -1, and login and house both false.
     */
    public Function(FunctionConfig netConfig){
        this.netConfig = netConfig;
    }
    public Function(FunctionConfig netConfig, int defaultImg, Intent intent) {
        this.netConfig = netConfig;
        this.defaultImg = defaultImg;
        this.intent = intent;
    }

    public Function(FunctionConfig netConfig, int defaultImg, Intent intent, boolean isNeedLogin) {
        this.netConfig = netConfig;
        this.defaultImg = defaultImg;
        this.intent = intent;
        this.isNeedLogin = isNeedLogin;
    }

    public Function(FunctionConfig netConfig, int defaultImg, Intent intent, boolean isNeedLogin, boolean isNeedHouse) {
        this.netConfig = netConfig;
        this.defaultImg = defaultImg;
        this.intent = intent;
        this.isNeedLogin = isNeedLogin;
        this.isNeedHouse = isNeedHouse;
    }

    public Function(FunctionConfig netConfig, int defaultImg, OnFunctionClick listener) {
        this.netConfig = netConfig;
        this.defaultImg = defaultImg;
        this.listener = listener;
    }

    public Function(FunctionConfig netConfig, int defaultImg, Class target) {
        this.defaultImg = defaultImg;
        this.target = target;
        this.netConfig = netConfig;
    }

    public Function(FunctionConfig netConfig, int defaultImg, Class target, boolean isNeedLogin) {
        this.netConfig = netConfig;
        this.defaultImg = defaultImg;
        this.target = target;
        this.isNeedLogin = isNeedLogin;
    }

    public Function(FunctionConfig netConfig, int defaultImg, Class target, boolean isNeedLogin, boolean isNeedHouse) {
        this.netConfig = netConfig;
        this.defaultImg = defaultImg;
        this.target = target;
        this.isNeedLogin = isNeedLogin;
        this.isNeedHouse = isNeedHouse;
    }

    /**
     * There is no setter for this flag; only the two five-argument constructors can make it true.
     */
    public boolean isNeedHouse() {
        return isNeedHouse;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public Class getTarget() {
        return target;
    }

    public void setTarget(Class target) {
        this.target = target;
    }

    public OnFunctionClick getListener() {
        return listener;
    }

    public void setListener(OnFunctionClick listener) {
        this.listener = listener;
    }

    public FunctionConfig getNetConfig() {
        return netConfig;
    }

    public void setNetConfig(FunctionConfig netConfig) {
        this.netConfig = netConfig;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public Integer getIsShowType() {
        return isShowType;
    }

    public void setIsShowType(Integer isShowType) {
        this.isShowType = isShowType;
    }

    public MessageObserver.MsgCountReceiver getMsgCountReceiver() {
        return msgCountReceiver;
    }

    public void setMsgCountReceiver(MessageObserver.MsgCountReceiver msgCountReceiver) {
        this.msgCountReceiver = msgCountReceiver;
    }
    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    /**
     * Abstract click listener that carries a Context; getContext returns null until attatchContext
     * has been called, so the context must be attached before onClick relies on it.
     */
    public static abstract class OnFunctionClick implements View.OnClickListener {
        private Context mContext;

        public Context getContext() {
            return mContext;
        }

        /**
         * Replaces any context attached earlier and keeps a strong reference to it for as long as
         * the listener is reachable.
         */
        public void attatchContext(Context context) {
            mContext = context;
        }



    }
}
