package com.common.db.dao;

import a.a.b.b.M;
import a.a.b.b.x;

/**
 * Prepared statement that clears all recent browse rows.
 */
class RecentBrowseDeleteAllQuery extends M {
  RecentBrowseDeleteAllQuery(RecentBrowseDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String c() {
    return "DELETE FROM recent_browse";
  }
}
