package com.common.db.dao;

import a.a.b.b.s;

import com.common.db.entity.RecentBrowse;

import d.a.k_2;

import java.util.Date;
import java.util.List;

/**
 * 最近浏览历史的数据访问对象
 */
@a.a.b.b.b_2
public interface RecentBrowseDao {

    // 获取最近的30条历史纪录
    @s("SELECT * FROM recent_browse ORDER BY browse_time DESC LIMIT 30")
    k_2<List<RecentBrowse>> getAll();

    // 获取历史纪录总数
    @s("SELECT COUNT(*) FROM recent_browse")
    long getCount();

    // 新增一条历史纪录,如果已存在，则替换
    @a.a.b.b.n(onConflict = 1)
    void insertOrReplace(RecentBrowse recentBrowse);

    // 删除一条历史纪录
    @s("DELETE FROM recent_browse WHERE master_id = :masterId")
    int deleteById(String masterId);

    // 删除所有历史纪录
    @s("DELETE FROM recent_browse")
    int deleteAll();

    // 删除某个时间之前的历史纪录
    @s("DELETE FROM recent_browse WHERE browse_time < :browseTime")
    int deleteBefore(Date browseTime);
}
