/*
 * Implements AppDatabase on top of Room's base class: it builds the SQLite open helper around
 * AppDatabaseCallback, registers both tables with the invalidation tracker, empties them on
 * request, and creates each DAO once on first use. AppDatabaseCallback calls back into callbacks()
 * and onOpened() while the database opens.
 */
package com.common.db;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.common.db.dao.RecentBrowseDao;
import com.common.db.dao.RecentBrowseDaoImpl;
import com.common.db.dao.SearchHistoryDao;
import com.common.db.dao.SearchHistoryDaoImpl;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked null check in the getter see a DAO fully built by another thread.
   */
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile RecentBrowseDao _recentBrowseDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The first hash must match the one that createAllTables writes into room_master_table,
    // because Room uses it to confirm that the file on disk has this schema.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new AppDatabaseCallback(this, 1), "ed98e485a5484768289f92452698a958", "cde6471dc09180bba89ef65d1d3dd006");
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    // The factory from the configuration decides the concrete SQLite helper; Room's open events
    // reach AppDatabaseCallback through _openHelper.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  // The open-helper delegate (AppDatabaseCallback) reaches RoomDatabase's protected members here.
  java.util.List<android.arch.persistence.room.RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  /**
   * Stores the opened database handle and starts invalidation tracking, which RxRoom flowables
   * rely on to re-run their queries.
   */
  void onOpened(android.arch.persistence.db.SupportSQLiteDatabase _db) {
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these two tables trigger re-queries of observers such as the getAll
    // flowables.
    return new InvalidationTracker(this, "search_history","recent_browse");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `recent_browse`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so that the deletions are checkpointed from the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path without locking; the synchronized block re-checks so that only one
    // SearchHistoryDaoImpl is ever stored.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public RecentBrowseDao recentBrowseDao() {
    // Same double-checked creation as searchHistoryDao, guarded by the same monitor.
    if (_recentBrowseDao != null) {
      return _recentBrowseDao;
    } else {
      synchronized(this) {
        if(_recentBrowseDao == null) {
          _recentBrowseDao = new RecentBrowseDaoImpl(this);
        }
        return _recentBrowseDao;
      }
    }
  }
}
