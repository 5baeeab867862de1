/*
 * Deletes one search_history row by its primary key; SearchHistoryDaoImpl uses it for
 * delete(SearchHistory).
 */
package com.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;

import com.common.db.entity.SearchHistory;

class SearchHistoryDeleteAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<SearchHistory> {
  SearchHistoryDeleteAdapter(SearchHistoryDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM `search_history` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
    // Only rowId is bound, so the searchName of the passed object is ignored; an item that was
    // never saved, with rowId 0, matches no row, because AUTOINCREMENT ids start at 1.
    stmt.bindLong(1, value.rowId);
  }
}
