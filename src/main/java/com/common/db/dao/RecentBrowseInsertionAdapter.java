package com.common.db.dao;

import a.a.b.a.h;
import a.a.b.b.x;

import com.common.db.converter.DateConverter;
import com.common.db.entity.RecentBrowse;

/**
 * Binds a RecentBrowse to the eight-column INSERT OR REPLACE; bind positions follow the column
 * list.
 */
class RecentBrowseInsertionAdapter extends a.a.b.b.j<RecentBrowse> {
  RecentBrowseInsertionAdapter(RecentBrowseDaoImpl dao, x database) {
    super(database);
    this.dao = dao;
  }

  final RecentBrowseDaoImpl dao;

  @Override
  public String c() {
    // OR REPLACE relies on master_id being the primary key to overwrite an earlier visit.
    return "INSERT OR REPLACE INTO `recent_browse`(`master_id`,`master_name`,`master_header`,`master_tag`,`answer_num`,`focus_num`,`evaluation_num`,`browse_time`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void a(h stmt, RecentBrowse value) {
    // Each null field is bound as SQL NULL, since binding a null string directly is not done here.
    if (value.masterId == null) {
      stmt.c(1);
    } else {
      stmt.a(1, value.masterId);
    }
    if (value.masterName == null) {
      stmt.c(2);
    } else {
      stmt.a(2, value.masterName);
    }
    if (value.masterHeader == null) {
      stmt.c(3);
    } else {
      stmt.a(3, value.masterHeader);
    }
    if (value.masterTag == null) {
      stmt.c(4);
    } else {
      stmt.a(4, value.masterTag);
    }
    if (value.answersNum == null) {
      stmt.c(5);
    } else {
      stmt.a(5, value.answersNum);
    }
    if (value.focusNum == null) {
      stmt.c(6);
    } else {
      stmt.a(6, value.focusNum);
    }
    if (value.evaluationNum == null) {
      stmt.c(7);
    } else {
      stmt.a(7, value.evaluationNum);
    }
    // browse_time is stored as epoch milliseconds; a null date is stored as NULL.
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(value.browseTime);
    if (_tmp == null) {
      stmt.c(8);
    } else {
      stmt.a(8, _tmp.longValue());
    }
  }
}
