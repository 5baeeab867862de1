package com.common.db.dao;

import a.a.b.b.s;

import com.common.db.entity.SearchHistory;

import d.a.k_2;

import java.util.List;

/**
 * 搜索历史的访问数据类
 */
@a.a.b.b.b_2
public interface SearchHistoryDao {

    // 查询搜索历史
    @s("SELECT * FROM search_history ORDER BY id DESC LIMIT 4")
    k_2<List<SearchHistory>> getAll();

    // 删除一条搜索历史
    @a.a.b.b.e_2
    void delete(SearchHistory searchHistory);

    // 新增一条搜索历史,如果已存在，则替换
    @a.a.b.b.n(onConflict = 1)
    void insertOrReplace(SearchHistory searchHistory);

    // 删除早于某个ID的所有搜索纪录
    @s("DELETE FROM search_history WHERE id < :maxId")
    void deleteBefore(int maxId);

    // 删除所有搜索历史
    @s("DELETE FROM search_history")
    int deleteAll();

    // 查询搜索历史总数
    @s("SELECT COUNT(*) FROM search_history")
    Long getCount();
}
