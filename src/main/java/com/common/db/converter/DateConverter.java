/*
 * Converts between Date and epoch-millisecond Long values for Room, passing null through in both
 * directions so that nullable timestamp columns stay NULL.
 */
package com.common.db.converter;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
