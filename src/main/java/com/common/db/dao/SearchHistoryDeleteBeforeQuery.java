package com.common.db.dao;

import a.a.b.b.M;
import a.a.b.b.x;

/**
 * Prepared statement deleting rows with an id below the given value.
 */
class SearchHistoryDeleteBeforeQuery extends M {
  SearchHistoryDeleteBeforeQuery(SearchHistoryDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final SearchHistoryDaoImpl dao;

  @Override
  public String c() {
    // Example: with ids 1 to 10 and argument 7, rows 1 to 6 are removed.
    return "DELETE FROM search_history WHERE id < ?";
  }
}
