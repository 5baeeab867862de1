/*
 * Room-backed SearchRepository that wraps each operation in a Runnable task and queues it on the
 * disk-IO executor. Every method therefore returns before the database is touched. The tasks read
 * the package-private appExecutors and dao fields, and deleteAll's task posts its result back to
 * the main thread.
 */
package com.common.db.repository;

import com.common.db.dao.SearchHistoryDao;
import com.common.db.entity.SearchHistory;
import com.common.utils.AppExecutors;

public class SearchRepositoryImpl implements SearchRepository {
    private static volatile SearchRepositoryImpl instance;
    AppExecutors appExecutors;
    SearchHistoryDao dao;

    private SearchRepositoryImpl(AppExecutors appExecutors, SearchHistoryDao dao) {
        this.appExecutors = appExecutors;
        this.dao = dao;
    }

    /**
     * Double-checked locking on the volatile field creates one instance, and arguments of later
     * calls are ignored.
     */
    public static SearchRepositoryImpl getInstance(AppExecutors appExecutors, SearchHistoryDao dao) {
        if (instance == null) {
            synchronized (SearchRepositoryImpl.class) {
                if (instance == null) {
                    instance = new SearchRepositoryImpl(appExecutors, dao);
                }
            }
        }
        return instance;
    }

    @Override
    public void insert(SearchHistory entity) {
        // Null entities are discarded here. The other methods do not check their arguments.
        if (entity == null)
            return;
        Runnable task = new InsertSearchTask(this, entity);
        appExecutors.getDiskIO().execute(task);
    }

    @Override
    public void loadAll(ListResultCallback callback) {
        // Results arrive on the main thread (the load task observes the Flowable there).
        Runnable task = new SearchHistoryLoadTask(this, callback);
        appExecutors.getDiskIO().execute(task);
    }

    @Override
    public void deleteAll(IntResultCallback callback) {
        // CountLoadTask deletes on the disk-IO executor and reports on the main thread. Zero
        // deleted rows is reported as onFailure.
        Runnable task = new CountLoadTask(this, callback);
        appExecutors.getDiskIO().execute(task);
    }

    @Override
    public void delete(SearchHistory entity) {
        Runnable task = new DeleteSearchTask(this, entity);
        appExecutors.getDiskIO().execute(task);
    }

    @Override
    public void deleteById(int id) {
        // The task passes this id to the DAO's deleteBefore.
        Runnable task = new DeleteSearchByIdTask(this, id);
        appExecutors.getDiskIO().execute(task);

    }
}
