/*
 * Hands a search-history row id to the DAO's deleteBefore. SearchRepositoryImpl.deleteById queues
 * this task on the disk-IO executor.
 */
package com.common.db.repository;

class DeleteSearchByIdTask implements Runnable {
    final SearchRepositoryImpl repository;
    final int id;

    DeleteSearchByIdTask(SearchRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void run() {
        repository.dao.deleteBefore(id);
    }
}
