/*
 * Declares the Room database that holds the search_history and recent_browse tables at schema
 * version 1, with DateConverter mapping Date fields to Long timestamps. getInstance builds one
 * shared instance on first use with double-checked locking, and AppDatabase_Impl supplies the two
 * abstract DAO getters.
 */
package com.common.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import android.content.Context;

import com.common.db.converter.DateConverter;
import com.common.db.dao.RecentBrowseDao;
import com.common.db.dao.SearchHistoryDao;
import com.common.db.entity.RecentBrowse;
import com.common.db.entity.SearchHistory;

/**
 * 项目数据库
 */
@android.arch.persistence.room.Database(entities = {SearchHistory.class, RecentBrowse.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    // Name of the SQLite file that Room opens in the app's database directory.
    private static final String DATABASE_NAME = "prinonia_rrs.db";
    private static AppDatabase instance;

    /**
     * 获取单例数据库实例
     */
    public static AppDatabase getInstance(Context context) {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton never keeps a passed-in
                    // Activity alive.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private static AppDatabase buildDatabase(final Context appContext) {
        return Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME).build();
    }

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract RecentBrowseDao recentBrowseDao();
}
