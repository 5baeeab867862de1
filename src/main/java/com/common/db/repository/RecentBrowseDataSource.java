/*
 * Storage contract for recently browsed entries. The asynchronous operations report through
 * CountCallback or ListCallback, save and deleteBefore return no result, and the blocking count()
 * pairs with its callback form.
 */
package com.common.db.repository;

import com.common.db.entity.RecentBrowse;

import java.util.Date;
import java.util.List;

/**
 * 最近浏览的数据源；回调都在主线程
 */
public interface RecentBrowseDataSource {

    void deleteAll(CountCallback callback);

    void loadAll(ListCallback callback);

    void count(CountCallback callback);

    /**
     * 同步查询，不能在主线程调用
     */
    long count();

    void save(RecentBrowse recentBrowse);

    void deleteBefore(Date update);

    interface CountCallback {
        void onSuccess(int count);

        void onFailure();
    }

    interface ListCallback {
        void onSuccess(List<RecentBrowse> list);

        void onFailure();
    }
}
