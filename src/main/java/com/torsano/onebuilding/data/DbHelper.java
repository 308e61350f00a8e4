/*
 * Opens the greenDAO database "community" when constructed and exposes its helper, database,
 * master and session. Opening happens synchronously in the constructor, so the session is ready
 * right away.
 */
package com.torsano.onebuilding.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talleno.greendao.DaoMaster;
import com.talleno.greendao.DaoSession;

public class DbHelper {

    public DaoMaster.DevOpenHelper helper;
    public SQLiteDatabase database;
    public DaoMaster master;
    public DaoSession session;

    public DbHelper(Context context) {
        initDatabase(context);
    }

    private void initDatabase(Context context) {
        helper = new DaoMaster.DevOpenHelper(context,
                "community", null);
        //创建数据库community
        database = helper.getWritableDatabase();
        master = new DaoMaster(database);
        session = master.newSession();
    }

    public DaoSession getSession() {
        return session;
    }

}
