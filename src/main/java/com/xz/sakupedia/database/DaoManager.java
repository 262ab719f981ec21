/*
 * Opens the app's SQLite database once, wraps it in a greenDAO master and hands out the single
 * session that all callers share.
 */
package com.xz.sakupedia.database;

import android.database.sqlite.SQLiteDatabase;

import com.xz.sakupedia.MyApplication;
import com.xz.sakupedia.greendao.gen.DaoMaster;
import com.xz.sakupedia.greendao.gen.DaoSession;

public class DaoManager {
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;
    private static volatile DaoManager instance = null;


    private DaoManager(){
        // MyApplication.instance must be set before first use. greenDAO's DevOpenHelper drops and
        // recreates all tables on a schema version upgrade, so stored data is lost.
        database = new DaoMaster.DevOpenHelper(MyApplication.instance,"Sakupedia_DB",null).getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static DaoManager getInstance(){
        if (instance == null){
            synchronized (DaoManager.class){
                if (instance == null){
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
