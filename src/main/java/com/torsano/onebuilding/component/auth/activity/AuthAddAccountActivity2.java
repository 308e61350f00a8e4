/*
 * Subclass of the add-member screen whose injection runs through the application component's
 * overload for this exact type.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.AccessApi;

import javax.inject.Inject;

/**
 * 成员列表页（AuthAccountsActivity）进入的添加成员页：与 AuthAddAccountActivity 同一界面和提交，
 * 由自己的注入器注入。
 */
public class AuthAddAccountActivity2 extends AuthAddAccountActivity {
    @Inject
    AccessApi presenterBase;

    @Override
    protected void injectMembers() {
        // Called in place of the parent's injection, so the component fills presenterBase for this
        // subclass.
        App.getAppComponent().inject(this);
    }
}
