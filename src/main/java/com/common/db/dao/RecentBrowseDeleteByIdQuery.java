/*
 * Holds the reusable statement that deletes the recent_browse row whose master_id equals the
 * single bound string.
 */
package com.common.db.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class RecentBrowseDeleteByIdQuery extends SharedSQLiteStatement {
  RecentBrowseDeleteByIdQuery(RecentBrowseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM recent_browse WHERE master_id = ?";
  }
}
