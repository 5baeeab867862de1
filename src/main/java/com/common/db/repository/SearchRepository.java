/*
 * Contract for search-history storage. Writes return nothing, while loadAll and deleteAll answer
 * through callbacks with either a list or a deleted-row count, or with onFailure.
 */
package com.common.db.repository;

import com.common.db.entity.SearchHistory;

import java.util.List;

public interface SearchRepository {

    void insert(SearchHistory pair);

    void loadAll(ListResultCallback callback);

    void deleteAll(IntResultCallback callback);

    void delete(SearchHistory entity);

    void deleteById(int rowId);

    interface IntResultCallback {
        void onSuccess(int count);

        void onFailure();
    }

    interface ListResultCallback {
        void onSuccess(List<SearchHistory> list);

        void onFailure();
    }
}
