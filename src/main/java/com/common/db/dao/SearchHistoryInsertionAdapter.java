/*
 * Binds a SearchHistory into an INSERT OR REPLACE on search_history; SearchHistoryDaoImpl uses it
 * for insertOrReplace.
 */
package com.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;

import com.common.db.entity.SearchHistory;

class SearchHistoryInsertionAdapter extends android.arch.persistence.room.EntityInsertionAdapter<SearchHistory> {
  SearchHistoryInsertionAdapter(SearchHistoryDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String createQuery() {
    // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a new autoincrement id; a
    // nonzero rowId replaces that exact row. Because of the unique index, an existing search_name
    // also deletes the older row, so a repeated search gets a new, higher id.
    return "INSERT OR REPLACE INTO `search_history`(`id`,`search_name`) VALUES (nullif(?, 0),?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
    stmt.bindLong(1, value.rowId);
    if (value.searchName == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.searchName);
    }
  }
}
