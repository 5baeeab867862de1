/*
 * Passes a cutoff date to the recent-browse DAO's deleteBefore. RecentBrowseRepository runs this
 * task on the disk-IO executor.
 */
package com.common.db.repository;

import java.util.Date;

class DateUpdateTask implements Runnable {
    final RecentBrowseRepository repository;
    final Date date;

    DateUpdateTask(RecentBrowseRepository repository, Date date) {
        this.repository = repository;
        this.date = date;
    }

    @Override
    public void run() {
        repository.dao.deleteBefore(date);
    }
}
