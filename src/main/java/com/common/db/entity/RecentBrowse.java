/*
 * Room entity for the recent_browse table, holding one row per master keyed by master_id.
 * fromDetailsBean fills an instance from a network details bean and stamps browseTime with the
 * current time, and the repository then saves that instance. toDataBean turns a stored row back
 * into a list bean for display. browseTime is the value the page-trimming callback passes as its
 * cutoff when it deletes older rows.
 */
package com.common.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import android.support.annotation.NonNull;

import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterListBean;
import com.core.bean.ServiceListBean;

import java.util.Date;

@Entity(
        tableName = "recent_browse",
        indices = {@Index(value = {"master_id"}, unique = true)}
)
public class RecentBrowse {
    // Primary key, so the table holds at most one row per master. Room requires a String primary
    // key to be non-null.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "master_id")
    public String masterId;
    @ColumnInfo(name = "master_name")
    public String masterName;
    @ColumnInfo(name = "master_header")
    public String masterHeader;
    @ColumnInfo(name = "master_tag")
    public String masterTag;
    // The counts are stored as text, and fromDetailsBean converts them with String.valueOf.
    @ColumnInfo(name = "answer_num")
    public String answersNum;
    @ColumnInfo(name = "focus_num")
    public String focusNum;
    @ColumnInfo(name = "evaluation_num")
    public String evaluationNum;
    @ColumnInfo(name = "browse_time")
    public Date browseTime;

    // This is the only constructor. Room sets the other public fields directly after constructing
    // the object.
    public RecentBrowse(@NonNull String masterId) {
        this.masterId = masterId;
    }

    // Copies every column except browseTime into a new list bean. headImage and tag receive
    // masterHeader and masterTag.
    public MasterListBean.DataBean toDataBean() {
        MasterListBean.DataBean bean = new MasterListBean.DataBean();
        bean.masterId = masterId;
        bean.masterName = masterName;
        bean.headImage = masterHeader;
        bean.tag = masterTag;
        bean.answersNum = answersNum;
        bean.focusNum = focusNum;
        bean.evaluationNum = evaluationNum;
        return bean;
    }

    @Deprecated
    public RecentBrowse fromDetailsBean(ServiceListBean.DataBean bean) {
        masterId = bean.masterId;
        masterName = bean.masterName;
        masterHeader = bean.headImage;
        masterTag = bean.tag;
        answersNum = String.valueOf(bean.answersNum);
        focusNum = String.valueOf(bean.focusNum);
        evaluationNum = String.valueOf(bean.evaluationNum);
        browseTime = new Date();
        return this;
    }

    // Overwrites this instance in place, including its key, and returns it for chaining.
    // browseTime becomes the moment of the call, so saving the result marks the master as just
    // browsed.
    public RecentBrowse fromDetailsBean(MasterDetailsBean_v_1_4.DataBean bean) {
        masterId = bean.masterId;
        masterName = bean.masterName;
        masterHeader = bean.headImage;
        masterTag = bean.tag;
        answersNum = String.valueOf(bean.answersNum);
        focusNum = String.valueOf(bean.focusNum);
        evaluationNum = String.valueOf(bean.evaluationNum);
        browseTime = new Date();
        return this;
    }
}
