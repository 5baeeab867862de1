package com.common.db;

import a.a.b.b.p;
import a.a.b.b.z;

import com.common.db.dao.RecentBrowseDao;
import com.common.db.dao.RecentBrowseDaoImpl;
import com.common.db.dao.SearchHistoryDao;
import com.common.db.dao.SearchHistoryDaoImpl;

/**
 * Concrete database; DAOs are created lazily and cached per instance.
 */
public class AppDatabase_Impl extends AppDatabase {
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile RecentBrowseDao _recentBrowseDao;

  @Override
  protected a.a.b.a.d_2 a(a.a.b.b.d_2 configuration) {
    // The first hash is the one written into room_master_table by the create callback; they must
    // agree.
    final z _openHelper = new z(configuration, new AppDatabaseCallback(this, 1), "ed98e485a5484768289f92452698a958", "cde6471dc09180bba89ef65d1d3dd006");
    final a.a.b.a.d_2.b_2 _sqliteConfig = a.a.b.a.d_2.b_2.a(configuration.b)
            .a(configuration.c)
            .a(_openHelper)
            .a();
    final a.a.b.a.d_2 _db = configuration.a.a(_sqliteConfig);
    return _db;
  }

  @Override
  protected p e() {
    // Lists every table so change tracking covers both.
    return new p(this, "search_history","recent_browse");
  }

  @Override
  public void c() {
    // Clears both tables inside one transaction so a failure leaves neither half-cleared.
    super.a();
    final a.a.b.a.c_2 _db = super.i().b();
    try {
      super.b();
      _db.a("DELETE FROM `search_history`");
      _db.a("DELETE FROM `recent_browse`");
      super.l();
    } finally {
      super.f();
      // Checkpoint and vacuum run after the transaction ends, since VACUUM cannot run inside one.
      _db.c("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while a transaction is still open on this connection.
      if (!_db.u()) {
        _db.a("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Lock-free fast path; the field is volatile so a published DAO is seen fully built.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so only one DAO is ever created.
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public RecentBrowseDao recentBrowseDao() {
    // Same lazy, double-checked creation as searchHistoryDao.
    if (_recentBrowseDao != null) {
      return _recentBrowseDao;
    } else {
      synchronized(this) {
        if(_recentBrowseDao == null) {
          _recentBrowseDao = new RecentBrowseDaoImpl(this);
        }
        return _recentBrowseDao;
      }
    }
  }
}
