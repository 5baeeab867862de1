/*
 * Holds the reusable statement that empties recent_browse; RecentBrowseDaoImpl.deleteAll acquires
 * it, runs it and releases it.
 */
package com.common.db.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class RecentBrowseDeleteAllQuery extends SharedSQLiteStatement {
  RecentBrowseDeleteAllQuery(RecentBrowseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM recent_browse";
  }
}
