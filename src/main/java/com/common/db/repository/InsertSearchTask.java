/*
 * Writes one search-history entity through the DAO's insertOrReplace. SearchRepositoryImpl.insert
 * queues this task on the disk-IO executor after discarding null entities.
 */
package com.common.db.repository;

import com.common.db.entity.SearchHistory;

class InsertSearchTask implements Runnable {
    final SearchRepositoryImpl repository;
    final SearchHistory entity;

    InsertSearchTask(SearchRepositoryImpl repository, SearchHistory entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public void run() {
        repository.dao.insertOrReplace(entity);
    }
}
