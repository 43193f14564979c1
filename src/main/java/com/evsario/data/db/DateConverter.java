/*
 * Room type converters that store a Date as its epoch milliseconds and turn it back, passing null
 * through both ways.
 */
package com.evsario.data.db;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import java.util.Date;

public final class DateConverter {

	@Nullable
	@TypeConverter
	public final Long toTimestamp(@Nullable Date value) {
		return value != null ? value.getTime() : null;
	}

	@Nullable
	@TypeConverter
	public final Date fromTimestamp(@Nullable Long value) {
		return value != null ? new Date(value) : null;
	}
}
