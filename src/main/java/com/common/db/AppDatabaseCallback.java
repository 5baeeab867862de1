package com.common.db;

import a.a.b.a.c_2;
import a.a.b.b.d.b_2;
import a.a.b.b.z;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema callback for version 1: creates, drops, opens and validates the two tables.
 */
class AppDatabaseCallback extends z.a_2 {
  AppDatabaseCallback(AppDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  final AppDatabase_Impl database;

  @Override
  public void a(c_2 _db) {
    // AUTOINCREMENT keeps ids rising, so ordering by id DESC gives newest searches first.
    _db.a("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_name` TEXT)");
    // Unique index on search_name makes re-inserting a term replace the old row rather than
    // duplicate it.
    _db.a("CREATE UNIQUE INDEX `index_search_history_search_name` ON `search_history` (`search_name`)");
    // master_id is the primary key, so inserting an already browsed item replaces that row.
    _db.a("CREATE TABLE IF NOT EXISTS `recent_browse` (`master_id` TEXT NOT NULL, `master_name` TEXT, `master_header` TEXT, `master_tag` TEXT, `answer_num` TEXT, `focus_num` TEXT, `evaluation_num` TEXT, `browse_time` INTEGER, PRIMARY KEY(`master_id`))");
    _db.a("CREATE UNIQUE INDEX `index_recent_browse_master_id` ON `recent_browse` (`master_id`)");
    // The master table records the schema hash; row id 42 is the fixed key for that single row.
    _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // This hash must equal the one passed to the open helper, or the schema is treated as
    // mismatched.
    _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ed98e485a5484768289f92452698a958\")");
  }

  @Override
  public void b(c_2 _db) {
    // Drops both tables; only the app tables are listed, not room_master_table.
    _db.a("DROP TABLE IF EXISTS `search_history`");
    _db.a("DROP TABLE IF EXISTS `recent_browse`");
  }

  @Override
  protected void c(c_2 _db) {
    // Callback list may be null when none were registered.
    if (database.h != null) {
      for (int _i = 0, _size = database.h.size(); _i < _size; _i++) {
        database.h.get(_i).a(_db);
      }
    }
  }

  @Override
  public void d(c_2 _db) {
    // Stores the opened connection on the database before notifying callbacks, so they see it set.
    database.c = _db;
    database.a(_db);
    if (database.h != null) {
      for (int _i = 0, _size = database.h.size(); _i < _size; _i++) {
        database.h.get(_i).b(_db);
      }
    }
  }

  // Verifies that the on-disk schema matches the expected tables
  @Override
  protected void e(c_2 _db) {
    // Builds the expected schema for search_history and compares it with what is on disk; any
    // difference aborts opening.
    final HashMap<String, b_2.a_2> _columnsSearchHistory = new HashMap<String, b_2.a_2>(2);
    // Final argument is the primary key position, 1 for the key column and 0 otherwise.
    _columnsSearchHistory.put("id", new b_2.a_2("id", "INTEGER", true, 1));
    _columnsSearchHistory.put("search_name", new b_2.a_2("search_name", "TEXT", false, 0));
    final HashSet<b_2.b_3> _foreignKeysSearchHistory = new HashSet<b_2.b_3>(0);
    final HashSet<b_2.d_2> _indicesSearchHistory = new HashSet<b_2.d_2>(1);
    _indicesSearchHistory.add(new b_2.d_2("index_search_history_search_name", true, Arrays.asList("search_name")));
    final b_2 _infoSearchHistory = new b_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
    final b_2 _existingSearchHistory = b_2.a(_db, "search_history");
    // Column types, nullability, keys and indices must all match, not just the column names.
    if (! _infoSearchHistory.equals(_existingSearchHistory)) {
      throw new IllegalStateException("Migration didn't properly handle search_history(com.common.db.entity.SearchHistory).\n"
              + " Expected:\n" + _infoSearchHistory + "\n"
              + " Found:\n" + _existingSearchHistory);
    }
    // Eight expected columns for recent_browse; adding an entity field without a migration will
    // fail here.
    final HashMap<String, b_2.a_2> _columnsRecentBrowse = new HashMap<String, b_2.a_2>(8);
    _columnsRecentBrowse.put("master_id", new b_2.a_2("master_id", "TEXT", true, 1));
    _columnsRecentBrowse.put("master_name", new b_2.a_2("master_name", "TEXT", false, 0));
    _columnsRecentBrowse.put("master_header", new b_2.a_2("master_header", "TEXT", false, 0));
    _columnsRecentBrowse.put("master_tag", new b_2.a_2("master_tag", "TEXT", false, 0));
    _columnsRecentBrowse.put("answer_num", new b_2.a_2("answer_num", "TEXT", false, 0));
    _columnsRecentBrowse.put("focus_num", new b_2.a_2("focus_num", "TEXT", false, 0));
    _columnsRecentBrowse.put("evaluation_num", new b_2.a_2("evaluation_num", "TEXT", false, 0));
    _columnsRecentBrowse.put("browse_time", new b_2.a_2("browse_time", "INTEGER", false, 0));
    final HashSet<b_2.b_3> _foreignKeysRecentBrowse = new HashSet<b_2.b_3>(0);
    final HashSet<b_2.d_2> _indicesRecentBrowse = new HashSet<b_2.d_2>(1);
    _indicesRecentBrowse.add(new b_2.d_2("index_recent_browse_master_id", true, Arrays.asList("master_id")));
    final b_2 _infoRecentBrowse = new b_2("recent_browse", _columnsRecentBrowse, _foreignKeysRecentBrowse, _indicesRecentBrowse);
    final b_2 _existingRecentBrowse = b_2.a(_db, "recent_browse");
    if (! _infoRecentBrowse.equals(_existingRecentBrowse)) {
      throw new IllegalStateException("Migration didn't properly handle recent_browse(com.common.db.entity.RecentBrowse).\n"
              + " Expected:\n" + _infoRecentBrowse + "\n"
              + " Found:\n" + _existingRecentBrowse);
    }
  }
}
