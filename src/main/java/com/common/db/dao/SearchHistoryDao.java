package com.common.db.dao;

import android.arch.persistence.room.Query;

import com.common.db.entity.SearchHistory;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索历史的访问数据类
 */
@android.arch.persistence.room.Dao
public interface SearchHistoryDao {

    // 查询搜索历史
    @Query("SELECT * FROM search_history ORDER BY id DESC LIMIT 4")
    Flowable<List<SearchHistory>> getAll();

    // 删除一条搜索历史
    @android.arch.persistence.room.Delete
    void delete(SearchHistory searchHistory);

    // 新增一条搜索历史,如果已存在，则替换
    @android.arch.persistence.room.Insert(onConflict = 1)
    void insertOrReplace(SearchHistory searchHistory);

    // 删除早于某个ID的所有搜索纪录
    @Query("DELETE FROM search_history WHERE id < :maxId")
    void deleteBefore(int maxId);

    // 删除所有搜索历史
    @Query("DELETE FROM search_history")
    int deleteAll();

    // 查询搜索历史总数
    @Query("SELECT COUNT(*) FROM search_history")
    Long getCount();
}
