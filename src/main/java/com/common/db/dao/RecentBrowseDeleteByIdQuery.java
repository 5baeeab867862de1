package com.common.db.dao;

import a.a.b.b.M;
import a.a.b.b.x;

/**
 * Prepared statement for removing one recent item by master_id.
 */
class RecentBrowseDeleteByIdQuery extends M {
  RecentBrowseDeleteByIdQuery(RecentBrowseDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String c() {
    // A null id binds as NULL, which matches no row.
    return "DELETE FROM recent_browse WHERE master_id = ?";
  }
}
