/*
 * Turns a RecentBrowse into an INSERT OR REPLACE row for recent_browse, binding each field to its
 * placeholder; RecentBrowseDaoImpl.insertOrReplace calls it inside a transaction.
 */
package com.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;

import com.common.db.converter.DateConverter;
import com.common.db.entity.RecentBrowse;

class RecentBrowseInsertionAdapter extends android.arch.persistence.room.EntityInsertionAdapter<RecentBrowse> {
  RecentBrowseInsertionAdapter(RecentBrowseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String createQuery() {
    // OR REPLACE means that inserting an existing master_id overwrites that whole row, including
    // browse_time, so revisiting an item moves it to the top of getAll.
    return "INSERT OR REPLACE INTO `recent_browse`(`master_id`,`master_name`,`master_header`,`master_tag`,`answer_num`,`focus_num`,`evaluation_num`,`browse_time`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * Bind positions 1 to 8 follow the column order in createQuery; reordering either one without
   * the other stores values in the wrong columns.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, RecentBrowse value) {
    // master_id is declared NOT NULL, so binding NULL here makes the insert fail with a constraint
    // error.
    if (value.masterId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.masterId);
    }
    if (value.masterName == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.masterName);
    }
    if (value.masterHeader == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.masterHeader);
    }
    if (value.masterTag == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.masterTag);
    }
    // Field answersNum is stored in the column named answer_num.
    if (value.answersNum == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.answersNum);
    }
    if (value.focusNum == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.focusNum);
    }
    if (value.evaluationNum == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.evaluationNum);
    }
    final Long _tmp;
    // A null browseTime is stored as NULL; such rows sort after all dated rows in the DESC query
    // and never match deleteBefore.
    _tmp = DateConverter.toTimestamp(value.browseTime);
    if (_tmp == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, _tmp.longValue());
    }
  }
}
