package com.common.db.dao;

import a.a.b.a.h;
import a.a.b.b.x;

import com.common.db.entity.SearchHistory;

/**
 * Deletes a search history row by its id.
 */
class SearchHistoryDeleteAdapter extends a.a.b.b.i<SearchHistory> {
  SearchHistoryDeleteAdapter(SearchHistoryDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String c() {
    return "DELETE FROM `search_history` WHERE `id` = ?";
  }

  @Override
  public void a(h stmt, SearchHistory value) {
    // Only rowId is used; a rowId of 0 matches no stored row.
    stmt.a(1, value.rowId);
  }
}
