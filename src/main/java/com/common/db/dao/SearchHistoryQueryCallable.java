/*
 * Runs the search_history query and maps each row to a SearchHistory with its id and name; RxRoom
 * re-invokes it after each change to the table, and the bound statement is released only when this
 * object is collected.
 */
package com.common.db.dao;

import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.common.db.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SearchHistoryQueryCallable implements Callable<List<SearchHistory>> {
  SearchHistoryQueryCallable(SearchHistoryDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  final SearchHistoryDaoImpl dao;

  final RoomSQLiteQuery statement;

  @Override
  protected void finalize() {
    // The release is deferred to collection because the Flowable may call call() again for each
    // table change.
    statement.release();
  }

  @Override
  public List<SearchHistory> call() throws Exception {
    final Cursor _cursor = dao.database.query(statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSearchName = _cursor.getColumnIndexOrThrow("search_name");
      // Presized from the row count, which is at most 4 because of the LIMIT in the query.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final String _tmpSearchName;
        _tmpSearchName = _cursor.getString(_cursorIndexOfSearchName);
        // The name goes through the constructor, and rowId is set afterwards so that a later
        // delete can target this row.
        _item = new SearchHistory(_tmpSearchName);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.rowId = _tmpRowId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
