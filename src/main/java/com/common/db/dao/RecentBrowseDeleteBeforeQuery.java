/*
 * Holds the reusable statement that deletes recent_browse rows whose browse_time is earlier than
 * the single bound timestamp.
 */
package com.common.db.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class RecentBrowseDeleteBeforeQuery extends SharedSQLiteStatement {
  RecentBrowseDeleteBeforeQuery(RecentBrowseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM recent_browse WHERE browse_time < ?";
  }
}
