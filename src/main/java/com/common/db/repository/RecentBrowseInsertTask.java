/*
 * Saves one RecentBrowse through the DAO's insertOrReplace on the disk-IO executor. Because
 * master_id is the primary key, each master has at most one stored row.
 */
package com.common.db.repository;

import com.common.db.entity.RecentBrowse;

class RecentBrowseInsertTask implements Runnable {
    final RecentBrowseRepository repository;
    final RecentBrowse entity;

    RecentBrowseInsertTask(RecentBrowseRepository repository, RecentBrowse entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public void run() {
        repository.dao.insertOrReplace(entity);
    }
}
