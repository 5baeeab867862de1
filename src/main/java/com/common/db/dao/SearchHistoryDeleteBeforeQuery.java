/*
 * Holds the reusable statement that deletes search_history rows whose id is below the bound value;
 * for example, 10 removes ids 1 through 9.
 */
package com.common.db.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class SearchHistoryDeleteBeforeQuery extends SharedSQLiteStatement {
  SearchHistoryDeleteBeforeQuery(SearchHistoryDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM search_history WHERE id < ?";
  }
}
