/*
 * Describes one profile item: a display name, an int icon, a FunctionConfig permission, an int
 * filter and an optional message count receiver. The constructor fills in the name, icon and
 * permission, and the filter and receiver are set afterwards through setters.
 */
package com.torsano.onebuilding.models;

import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.common.tools.MessageObserver;

public class ProfileItemModel {
    private String itemName;
    private FunctionConfig permission;
    private int itemIco;
    /**
     * Starts at -1, not 0, and keeps that value unless setFilter is called.
     */
    private int filter = -1;
    /**
     * Null until setMsgCountReceiver runs, so callers must check it before use.
     */
    private MessageObserver.MsgCountReceiver msgCountReceiver;

    public ProfileItemModel(String itemName, int itemIco, FunctionConfig permission) {
        this.itemIco = itemIco;
        this.itemName = itemName;
        this.permission = permission;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemIco() {
        return itemIco;
    }

    public void setItemIco(int itemIco) {
        this.itemIco = itemIco;
    }

    public FunctionConfig getPermission() {
        return permission;
    }

    public void setPermission(FunctionConfig permission) {
        this.permission = permission;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public MessageObserver.MsgCountReceiver getMsgCountReceiver() {
        return msgCountReceiver;
    }

    public void setMsgCountReceiver(MessageObserver.MsgCountReceiver msgCountReceiver) {
        this.msgCountReceiver = msgCountReceiver;
    }
}
