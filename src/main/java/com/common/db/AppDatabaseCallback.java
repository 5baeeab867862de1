/*
 * Gives Room's open helper this database's schema steps: creating and dropping the two tables,
 * forwarding create and open events to registered callbacks, and checking an existing schema
 * against the expected layout. AppDatabase_Impl creates it with itself and version 1, and the
 * identity hash stored here must equal the first hash that AppDatabase_Impl hands to
 * RoomOpenHelper.
 */
package com.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class AppDatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * The version passed to super is the schema version that Room compares against the file on disk.
   */
  AppDatabaseCallback(AppDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  /**
   * Kept so the open and create hooks can reach the database's callback list and its onOpened
   * setup.
   */
  final AppDatabase_Impl database;

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_name` TEXT)");
    // The unique index on search_name makes INSERT OR REPLACE with an existing name delete the
    // older row; for example, searching "a" twice leaves only one "a" row, carrying the newer id.
    _db.execSQL("CREATE UNIQUE INDEX `index_search_history_search_name` ON `search_history` (`search_name`)");
    // master_id is both the primary key and the target of a unique index, so each browsed item
    // occupies at most one row.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_browse` (`master_id` TEXT NOT NULL, `master_name` TEXT, `master_header` TEXT, `master_tag` TEXT, `answer_num` TEXT, `focus_num` TEXT, `evaluation_num` TEXT, `browse_time` INTEGER, PRIMARY KEY(`master_id`))");
    _db.execSQL("CREATE UNIQUE INDEX `index_recent_browse_master_id` ON `recent_browse` (`master_id`)");
    // Room keeps the schema identity in this table; INSERT OR REPLACE on the fixed id keeps
    // exactly one row.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ed98e485a5484768289f92452698a958\")");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // Only the two entity tables are dropped; room_master_table is left in place.
    _db.execSQL("DROP TABLE IF EXISTS `search_history`");
    _db.execSQL("DROP TABLE IF EXISTS `recent_browse`");
  }

  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    // The callback list may be null when none were registered. The loop walks it by index with the
    // size read once at the start.
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // onOpened runs first so that mDatabase and the invalidation tracker are ready before any user
    // callback touches the database.
    database.onOpened(_db);
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  // Verifies that the on-disk schema matches the expected tables
  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    // Each Column takes a name, a type, a not-null flag and a primary-key position; "id" is the
    // only primary-key column, at position 1.
    final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
    _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsSearchHistory.put("search_name", new TableInfo.Column("search_name", "TEXT", false, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
    _indicesSearchHistory.add(new TableInfo.Index("index_search_history_search_name", true, Arrays.asList("search_name")));
    final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
    // Reads the live table's columns, foreign keys and indices from the open database so they can
    // be compared with the expected description.
    final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
    // Any mismatch stops the open with an IllegalStateException that prints both the expected and
    // the found table, so a schema change made without a matching migration fails loudly.
    if (! _infoSearchHistory.equals(_existingSearchHistory)) {
      throw new IllegalStateException("Migration didn't properly handle search_history(com.common.db.entity.SearchHistory).\n"
              + " Expected:\n" + _infoSearchHistory + "\n"
              + " Found:\n" + _existingSearchHistory);
    }
    // The capacity of 8 matches the eight recent_browse columns declared in createAllTables.
    final HashMap<String, TableInfo.Column> _columnsRecentBrowse = new HashMap<String, TableInfo.Column>(8);
    _columnsRecentBrowse.put("master_id", new TableInfo.Column("master_id", "TEXT", true, 1));
    _columnsRecentBrowse.put("master_name", new TableInfo.Column("master_name", "TEXT", false, 0));
    _columnsRecentBrowse.put("master_header", new TableInfo.Column("master_header", "TEXT", false, 0));
    _columnsRecentBrowse.put("master_tag", new TableInfo.Column("master_tag", "TEXT", false, 0));
    _columnsRecentBrowse.put("answer_num", new TableInfo.Column("answer_num", "TEXT", false, 0));
    _columnsRecentBrowse.put("focus_num", new TableInfo.Column("focus_num", "TEXT", false, 0));
    _columnsRecentBrowse.put("evaluation_num", new TableInfo.Column("evaluation_num", "TEXT", false, 0));
    // browse_time is INTEGER because DateConverter stores each Date as epoch milliseconds.
    _columnsRecentBrowse.put("browse_time", new TableInfo.Column("browse_time", "INTEGER", false, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRecentBrowse = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRecentBrowse = new HashSet<TableInfo.Index>(1);
    _indicesRecentBrowse.add(new TableInfo.Index("index_recent_browse_master_id", true, Arrays.asList("master_id")));
    final TableInfo _infoRecentBrowse = new TableInfo("recent_browse", _columnsRecentBrowse, _foreignKeysRecentBrowse, _indicesRecentBrowse);
    final TableInfo _existingRecentBrowse = TableInfo.read(_db, "recent_browse");
    if (! _infoRecentBrowse.equals(_existingRecentBrowse)) {
      throw new IllegalStateException("Migration didn't properly handle recent_browse(com.common.db.entity.RecentBrowse).\n"
              + " Expected:\n" + _infoRecentBrowse + "\n"
              + " Found:\n" + _existingRecentBrowse);
    }
  }
}
