package com.common.db.dao;

import a.a.b.a.h;
import a.a.b.b.B;
import a.a.b.b.L;
import a.a.b.b.M;
import a.a.b.b.x;

import android.database.Cursor;

import com.common.db.converter.DateConverter;
import com.common.db.entity.RecentBrowse;

import d.a.k_2;

import java.util.Date;
import java.util.List;

/**
 * Recent browse DAO; reusable prepared statements are created once per DAO.
 */
public class RecentBrowseDaoImpl implements RecentBrowseDao {
  final x database;

  private final a.a.b.b.j __insertionAdapterOfRecentBrowse;

  private final M __preparedStmtOfDeleteById;

  private final M __preparedStmtOfDeleteAll;

  private final M __preparedStmtOfDeleteBefore;

  public RecentBrowseDaoImpl(x __db) {
    this.database = __db;
    this.__insertionAdapterOfRecentBrowse = new RecentBrowseInsertionAdapter(this, __db);
    this.__preparedStmtOfDeleteById = new RecentBrowseDeleteByIdQuery(this, __db);
    this.__preparedStmtOfDeleteAll = new RecentBrowseDeleteAllQuery(this, __db);
    this.__preparedStmtOfDeleteBefore = new RecentBrowseDeleteBeforeQuery(this, __db);
  }

  @Override
  public k_2<List<RecentBrowse>> getAll() {
    final String _sql = "SELECT * FROM recent_browse ORDER BY browse_time DESC LIMIT 30";
    final B _statement = B.a(_sql, 0);
    // Returns a stream that re-queries when recent_browse changes; the callable owns the
    // statement.
    return L.a(database, new String[]{"recent_browse"}, new RecentBrowseQueryCallable(this, _statement));
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT COUNT(*) FROM recent_browse";
    final B _statement = B.a(_sql, 0);
    final Cursor _cursor = database.a(_statement);
    try {
      final long _result;
      // COUNT always returns one row, the else branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used once, so it is released here, unlike getAll.
      _statement.c();
    }
  }

  @Override
  public void insertOrReplace(RecentBrowse recentBrowse) {
    // Writes run in a transaction; l marks success and f ends it, rolling back if l was not
    // reached.
    database.b();
    try {
      __insertionAdapterOfRecentBrowse.a(recentBrowse);
      database.l();
    } finally {
      database.f();
    }
  }

  @Override
  public int deleteById(String masterId) {
    // Borrows the shared prepared statement; it is handed back in finally so it can be reused.
    final h _stmt = __preparedStmtOfDeleteById.a();
    database.b();
    try {
      int _argIndex = 1;
      if (masterId == null) {
        _stmt.c(_argIndex);
      } else {
        _stmt.a(_argIndex, masterId);
      }
      // Returns the number of rows removed, 0 if the id was absent.
      final int _result = _stmt.e();
      database.l();
      return _result;
    } finally {
      database.f();
      __preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final h _stmt = __preparedStmtOfDeleteAll.a();
    database.b();
    try {
      final int _result = _stmt.e();
      database.l();
      return _result;
    } finally {
      database.f();
      __preparedStmtOfDeleteAll.a(_stmt);
    }
  }

  @Override
  public int deleteBefore(Date browseTime) {
    final h _stmt = __preparedStmtOfDeleteBefore.a();
    database.b();
    try {
      int _argIndex = 1;
      final Long _tmp;
      // A null date binds NULL, and comparing against NULL deletes nothing.
      _tmp = DateConverter.toTimestamp(browseTime);
      if (_tmp == null) {
        _stmt.c(_argIndex);
      } else {
        _stmt.a(_argIndex, _tmp.longValue());
      }
      final int _result = _stmt.e();
      database.l();
      return _result;
    } finally {
      database.f();
      __preparedStmtOfDeleteBefore.a(_stmt);
    }
  }
}
