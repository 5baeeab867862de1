package com.common.db.repository;

import com.common.db.entity.SearchHistory;

/**
 * Passes the entity to the DAO's delete, which deletes the matching row.
 */
class DeleteSearchTask implements Runnable {
    final SearchRepositoryImpl repository;
    final SearchHistory entity;

    DeleteSearchTask(SearchRepositoryImpl repository, SearchHistory entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public void run() {
        repository.dao.delete(entity);
    }
}
