package com.common.db.dao;

import a.a.b.b.M;
import a.a.b.b.x;

/**
 * Prepared statement deleting rows with browse_time before a millisecond timestamp.
 */
class RecentBrowseDeleteBeforeQuery extends M {
  RecentBrowseDeleteBeforeQuery(RecentBrowseDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String c() {
    // Rows with NULL browse_time never satisfy the comparison and are kept.
    return "DELETE FROM recent_browse WHERE browse_time < ?";
  }
}
