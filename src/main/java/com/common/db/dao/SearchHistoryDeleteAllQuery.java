/*
 * Holds the reusable statement that removes every search_history row; it runs with no bound
 * arguments.
 */
package com.common.db.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class SearchHistoryDeleteAllQuery extends SharedSQLiteStatement {
  SearchHistoryDeleteAllQuery(SearchHistoryDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM search_history";
  }
}
