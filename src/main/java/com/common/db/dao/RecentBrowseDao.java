package com.common.db.dao;

import android.arch.persistence.room.Query;

import com.common.db.entity.RecentBrowse;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

/**
 * 最近浏览历史的数据访问对象
 */
@android.arch.persistence.room.Dao
public interface RecentBrowseDao {

    // 获取最近的30条历史纪录
    @Query("SELECT * FROM recent_browse ORDER BY browse_time DESC LIMIT 30")
    Flowable<List<RecentBrowse>> getAll();

    // 获取历史纪录总数
    @Query("SELECT COUNT(*) FROM recent_browse")
    long getCount();

    // 新增一条历史纪录,如果已存在，则替换
    @android.arch.persistence.room.Insert(onConflict = 1)
    void insertOrReplace(RecentBrowse recentBrowse);

    // 删除一条历史纪录
    @Query("DELETE FROM recent_browse WHERE master_id = :masterId")
    int deleteById(String masterId);

    // 删除所有历史纪录
    @Query("DELETE FROM recent_browse")
    int deleteAll();

    // 删除某个时间之前的历史纪录
    @Query("DELETE FROM recent_browse WHERE browse_time < :browseTime")
    int deleteBefore(Date browseTime);
}
