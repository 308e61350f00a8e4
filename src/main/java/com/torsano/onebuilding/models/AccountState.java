/*
 * Holds one account's active flag as a public int field, also reachable through a getter and
 * setter.
 */
package com.torsano.onebuilding.models;

public class AccountState {

    /**
     * 是否活跃账户
     * <p>
     * 账户状态：1:活跃账户 0:非活跃账户
     */
    public int enable;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
