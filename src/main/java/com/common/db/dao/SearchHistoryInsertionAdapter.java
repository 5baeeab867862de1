package com.common.db.dao;

import a.a.b.a.h;
import a.a.b.b.x;

import com.common.db.entity.SearchHistory;

/**
 * Binds a SearchHistory to the insert; rowId goes to id and searchName to search_name.
 */
class SearchHistoryInsertionAdapter extends a.a.b.b.j<SearchHistory> {
  SearchHistoryInsertionAdapter(SearchHistoryDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String c() {
    // nullif turns rowId 0 into NULL so SQLite assigns a new id; new entries keep rowId 0.
    return "INSERT OR REPLACE INTO `search_history`(`id`,`search_name`) VALUES (nullif(?, 0),?)";
  }

  @Override
  public void a(h stmt, SearchHistory value) {
    stmt.a(1, value.rowId);
    if (value.searchName == null) {
      stmt.c(2);
    } else {
      stmt.a(2, value.searchName);
    }
  }
}
