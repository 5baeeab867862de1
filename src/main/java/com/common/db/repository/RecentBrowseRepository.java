/*
 * Room-backed RecentBrowseDataSource. Reads and bulk deletes go through RxJava: the query runs on
 * the io scheduler, and the result arrives on the main thread. There, an observer or subscriber
 * turns the result into callback calls. save and deleteBefore post Runnable tasks to the disk-IO
 * executor and report nothing back. The helper classes reach the DAO through the package-private
 * dao field.
 */
package com.common.db.repository;

import com.common.db.dao.RecentBrowseDao;
import com.common.db.entity.RecentBrowse;
import com.common.utils.AppExecutors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class RecentBrowseRepository implements RecentBrowseDataSource {
    private static volatile RecentBrowseRepository instance;

    private AppExecutors appExecutors;
    RecentBrowseDao dao;

    private RecentBrowseRepository(AppExecutors appExecutors,
                                   RecentBrowseDao dao) {
        this.appExecutors = appExecutors;
        this.dao = dao;
    }

    /**
     * Double-checked locking on the volatile field builds the single instance once, and arguments
     * of later calls are ignored.
     */
    public static RecentBrowseRepository getInstance(AppExecutors appExecutors,
                                                     RecentBrowseDao dao) {
        if (instance == null) {
            synchronized (RecentBrowseRepository.class) {
                if (instance == null) {
                    instance = new RecentBrowseRepository(appExecutors, dao);
                }
            }
        }
        return instance;
    }

    @Override
    public void deleteAll(CountCallback callback) {
        // IntEmitter deletes on the io scheduler, and IntegerObserver receives the count on the
        // main thread.
        Observable.create(new IntEmitter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IntegerObserver(this, callback));
    }

    @Override
    public void loadAll(ListCallback callback) {
        // This subscription delivers the current rows once and then completes.
        dao.getAll()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecentBrowseSubscriber(this, callback));
    }

    @Override
    public void count(CountCallback callback) {
        // Follows the same pattern as deleteAll, using CountEmitter and CountObserver.
        Observable.create(new CountEmitter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountObserver(this, callback));
    }

    @Override
    public long count() {
        // Runs the query on the calling thread. By default Room rejects queries on the main
        // thread, so call this from a background thread.
        return dao.getCount();
    }

    @Override
    public void save(RecentBrowse recentBrowse) {
        // A null entity is discarded without any error or callback.
        if (recentBrowse == null) return;
        Runnable task = new RecentBrowseInsertTask(this, recentBrowse);
        appExecutors.getDiskIO().execute(task);
    }

    @Override
    public void deleteBefore(Date update) {
        // Returns at once, and the delete runs later on the disk-IO executor.
        Runnable task = new DateUpdateTask(this, update);
        appExecutors.getDiskIO().execute(task);
    }
}
