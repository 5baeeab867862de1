/*
 * Implements RecentBrowseDao against Room: the constructor builds one insertion adapter and three
 * reusable delete statements, and each write runs inside a database transaction. getAll wraps
 * RecentBrowseQueryCallable in an RxRoom Flowable that re-runs whenever recent_browse changes,
 * while getCount queries synchronously on the caller's thread.
 */
package com.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;

import android.database.Cursor;

import com.common.db.converter.DateConverter;
import com.common.db.entity.RecentBrowse;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

public class RecentBrowseDaoImpl implements RecentBrowseDao {
  /**
   * Package-private so that RecentBrowseQueryCallable can run its query through dao.database.
   */
  final RoomDatabase database;

  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfRecentBrowse;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire and release;
   * a call that overlaps another use of the statement gets a fresh one instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  public RecentBrowseDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfRecentBrowse = new RecentBrowseInsertionAdapter(this, __db);
    this.__preparedStmtOfDeleteById = new RecentBrowseDeleteByIdQuery(this, __db);
    this.__preparedStmtOfDeleteAll = new RecentBrowseDeleteAllQuery(this, __db);
    this.__preparedStmtOfDeleteBefore = new RecentBrowseDeleteBeforeQuery(this, __db);
  }

  @Override
  public Flowable<List<RecentBrowse>> getAll() {
    final String _sql = "SELECT * FROM recent_browse ORDER BY browse_time DESC LIMIT 30";
    // Zero bind arguments; the same statement object is handed to the callable and lives as long
    // as the Flowable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-invokes the callable each time the invalidation tracker reports a change to
    // recent_browse, so subscribers receive the newest 30 rows after every insert or delete.
    return RxRoom.createFlowable(database, new String[]{"recent_browse"}, new RecentBrowseQueryCallable(this, _statement));
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT COUNT(*) FROM recent_browse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and blocks until the count is read.
    final Cursor _cursor = database.query(_statement);
    try {
      final long _result;
      // COUNT(*) always yields one row; the 0 branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool only after the cursor that reads it is closed.
      _statement.release();
    }
  }

  @Override
  public void insertOrReplace(RecentBrowse recentBrowse) {
    // Writes run in a transaction; setTransactionSuccessful marks success and endTransaction ends
    // it, rolling back if setTransactionSuccessful was not reached.
    database.beginTransaction();
    try {
      __insertionAdapterOfRecentBrowse.insert(recentBrowse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteById(String masterId) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and "master_id = NULL" matches no row in SQL, so the call deletes
      // nothing and returns 0.
      if (masterId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, masterId);
      }
      // Returns the number of rows removed: 1 when the id existed, otherwise 0.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteBefore(Date browseTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      final Long _tmp;
      // The Date becomes epoch milliseconds; for example, a Date at 1000 ms deletes rows stored at
      // 999 but keeps rows at 1000, and rows whose browse_time is NULL are never deleted.
      _tmp = DateConverter.toTimestamp(browseTime);
      // A null Date binds NULL, and "< NULL" matches nothing, so no rows are removed.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp.longValue());
      }
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }
}
