package com.common.db.dao;

import a.a.b.b.M;
import a.a.b.b.x;

/**
 * Prepared statement that clears all search history.
 */
class SearchHistoryDeleteAllQuery extends M {
  SearchHistoryDeleteAllQuery(SearchHistoryDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String c() {
    return "DELETE FROM search_history";
  }
}
