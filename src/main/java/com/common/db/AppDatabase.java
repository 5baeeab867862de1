package com.common.db;

import a.a.b.b.Q;
import a.a.b.b.w;
import a.a.b.b.x;

import android.content.Context;

import com.common.db.converter.DateConverter;
import com.common.db.dao.RecentBrowseDao;
import com.common.db.dao.SearchHistoryDao;
import com.common.db.entity.RecentBrowse;
import com.common.db.entity.SearchHistory;

/**
 * 项目数据库
 */
@a.a.b.b.c_2(entities = {SearchHistory.class, RecentBrowse.class}, version = 1, exportSchema = false)
@Q(DateConverter.class)
public abstract class AppDatabase extends x {
    // Changing this name opens a separate, empty database file.
    private static final String DATABASE_NAME = "prinonia_rrs.db";
    private static AppDatabase instance;

    /**
     * 获取单例数据库实例
     */
    public static AppDatabase getInstance(Context context) {
        // Double-checked locking; the inner check stops two threads that both saw null from
        // building twice.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Application context is kept so the singleton does not hold an Activity.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private static AppDatabase buildDatabase(final Context appContext) {
        // Builds the database under the name above; schema version comes from the class
        // annotation.
        return w.a(appContext, AppDatabase.class, DATABASE_NAME).b();
    }

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract RecentBrowseDao recentBrowseDao();
}
