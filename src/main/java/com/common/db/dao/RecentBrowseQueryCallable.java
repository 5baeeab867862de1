/*
 * Runs the recent_browse list query and maps each cursor row to a RecentBrowse, converting
 * browse_time back to a Date. RecentBrowseDaoImpl.getAll hands it to RxRoom, which calls it once
 * per subscription and again after each change to the table, so the same statement is re-executed
 * many times and released only when this object is collected.
 */
package com.common.db.dao;

import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.common.db.converter.DateConverter;
import com.common.db.entity.RecentBrowse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class RecentBrowseQueryCallable implements Callable<List<RecentBrowse>> {
  RecentBrowseQueryCallable(RecentBrowseDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  final RecentBrowseDaoImpl dao;

  final RoomSQLiteQuery statement;

  /**
   * The statement cannot be released after each call because the Flowable may run the query again;
   * releasing it at collection keeps it valid for every re-query.
   */
  @Override
  protected void finalize() {
    statement.release();
  }

  @Override
  public List<RecentBrowse> call() throws Exception {
    // The query goes through the DAO's database reference, so it uses the same connection pool as
    // the writes.
    final Cursor _cursor = dao.database.query(statement);
    try {
      // Column indexes are looked up once per run by name; getColumnIndexOrThrow throws if a
      // column is missing, which surfaces a schema mismatch as an error in the stream.
      final int _cursorIndexOfMasterId = _cursor.getColumnIndexOrThrow("master_id");
      final int _cursorIndexOfMasterName = _cursor.getColumnIndexOrThrow("master_name");
      final int _cursorIndexOfMasterHeader = _cursor.getColumnIndexOrThrow("master_header");
      final int _cursorIndexOfMasterTag = _cursor.getColumnIndexOrThrow("master_tag");
      final int _cursorIndexOfAnswersNum = _cursor.getColumnIndexOrThrow("answer_num");
      final int _cursorIndexOfFocusNum = _cursor.getColumnIndexOrThrow("focus_num");
      final int _cursorIndexOfEvaluationNum = _cursor.getColumnIndexOrThrow("evaluation_num");
      final int _cursorIndexOfBrowseTime = _cursor.getColumnIndexOrThrow("browse_time");
      // Presized from the row count, which is at most 30 because of the LIMIT in the query.
      final List<RecentBrowse> _result = new ArrayList<RecentBrowse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentBrowse _item;
        final String _tmpMasterId;
        _tmpMasterId = _cursor.getString(_cursorIndexOfMasterId);
        // master_id goes through the constructor while the remaining fields are assigned
        // afterwards.
        _item = new RecentBrowse(_tmpMasterId);
        final String _tmpMasterName;
        _tmpMasterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.masterName = _tmpMasterName;
        final String _tmpMasterHeader;
        _tmpMasterHeader = _cursor.getString(_cursorIndexOfMasterHeader);
        _item.masterHeader = _tmpMasterHeader;
        final String _tmpMasterTag;
        _tmpMasterTag = _cursor.getString(_cursorIndexOfMasterTag);
        _item.masterTag = _tmpMasterTag;
        final String _tmpAnswersNum;
        _tmpAnswersNum = _cursor.getString(_cursorIndexOfAnswersNum);
        _item.answersNum = _tmpAnswersNum;
        final String _tmpFocusNum;
        _tmpFocusNum = _cursor.getString(_cursorIndexOfFocusNum);
        _item.focusNum = _tmpFocusNum;
        final String _tmpEvaluationNum;
        _tmpEvaluationNum = _cursor.getString(_cursorIndexOfEvaluationNum);
        _item.evaluationNum = _tmpEvaluationNum;
        final Long _tmp;
        // The null check keeps a NULL browse_time as a null Date, because getLong has no way to
        // return NULL.
        if (_cursor.isNull(_cursorIndexOfBrowseTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBrowseTime);
        }
        _item.browseTime = DateConverter.toDate(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the statement stays open for later re-runs.
      _cursor.close();
    }
  }
}
