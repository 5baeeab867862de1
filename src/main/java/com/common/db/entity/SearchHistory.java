/*
 * Room entity for the search_history table. Room assigns rowId on insert, search_name must be
 * unique, and uuid exists only in memory.
 */
package com.common.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.util.UUID;

@Entity(
        tableName = "search_history",
        indices = {@Index(value = {"search_name"}, unique = true)}
)
public class SearchHistory {
    // Marked @Ignore, so this field is never written to the table.
    @Ignore
    public String uuid;
    // Stays 0 on new objects, so Room generates the id when the row is inserted.
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    @ColumnInfo(name = "search_name")
    public String searchName;

    public SearchHistory(String name) {
        this(UUID.randomUUID().toString(), name);
    }

    public SearchHistory(String uuid, String searchName) {
        this.uuid = uuid;
        this.searchName = searchName;
    }
}
