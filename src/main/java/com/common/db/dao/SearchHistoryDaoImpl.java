/*
 * Implements SearchHistoryDao over a RoomDatabase, using helper objects built once in the
 * constructor. Writes go through adapters or shared statements inside a begin, mark-successful,
 * end transaction. getAll yields a Flowable that watches the table, while getCount queries
 * synchronously on the calling thread. The shared statements must be acquired and released in
 * pairs around each use.
 */
package com.common.db.dao;

import android.database.Cursor;

import com.common.db.entity.SearchHistory;

import io.reactivex.Flowable;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

/**
 * Room-style DAO for the search_history table; every write runs inside its own transaction so a
 * failure rolls back.
 */
public class SearchHistoryDaoImpl implements SearchHistoryDao {
    final RoomDatabase database;
    /**
     * Both adapters receive this DAO and the database; the SQL they run lives in those helper
     * classes.
     */
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * The statement helpers are built once here and reused on each call through acquire and
     * release.
     */
    public SearchHistoryDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new SearchHistoryInsertionAdapter(this, database);
        deleteAdapter = new SearchHistoryDeleteAdapter(this, database);

        deleteAllStatement = new SearchHistoryDeleteAllQuery(this, database);
        // Backs deleteBefore, which binds the id into it on every call.
        deleteByIdStatement = new SearchHistoryDeleteBeforeQuery(this, database);
    }

    @Override
    public void insertOrReplace(SearchHistory history) {
        // The insert and the success mark must both run before endTransaction, or the write is
        // rolled back.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public Flowable<List<SearchHistory>> getAll() {
        // Returns only the four highest ids, newest first; callers treat a list of exactly four as
        // full.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY id DESC LIMIT 4", 0);
        // The Flowable re-runs the query each time the search_history table changes, so it keeps
        // emitting rather than completing.
        return RxRoom.createFlowable(this.database, new String[]{"search_history"}, new SearchHistoryQueryCallable(this, stmt));
    }

    @Override
    public Long getCount() {

        Long count;
        // The labelled block lets a found value leave through break found after the finally has
        // closed the cursor; both exits return the same variable.
        found:
        {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM search_history", 0);
            // Runs outside any transaction, directly on the calling thread.
            Cursor cursor = this.database.query(query);

            try {
                // An empty cursor and a NULL first column both give null rather than 0.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    count = cursor.getLong(0);
                    break found;
                }

                count = null;
            } finally {
                // Cursor and query are released even when reading fails, since both come from
                // shared pools.
                cursor.close();
                query.release();
            }

            return count;
        }

        return count;
    }

    @Override
    public void delete(SearchHistory history) {
        // Same transaction shape as insertOrReplace: if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        this.database.beginTransaction();

        try {
            // Hands the entity to the delete adapter, which removes the row with its id.
            this.deleteAdapter.handle(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The statement is acquired before the transaction and released only after it ends, so it
        // is never shared mid-use.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        int deleted;
        try {
            // executeUpdateDelete returns the number of rows removed, and that becomes the result.
            // On an exception nothing is returned, and the exception propagates after the rollback
            // and release.
            deleted = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }

        return deleted;
    }

    @Override
    public void deleteBefore(int id) {
        SupportSQLiteStatement stmt = this.deleteByIdStatement.acquire();
        this.database.beginTransaction();

        try {
            // Binds the first placeholder of the shared delete statement to the given id.
            stmt.bindLong(1, (long) id);
            // The affected row count is discarded, so callers cannot tell how many rows went.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(stmt);
        }
    }
}
