/*
 * Declares roaming service deletion by id and a lookup by id that may return null.
 */
package com.evsario.data.db.dao;

import androidx.annotation.Nullable;

import com.evsario.data.db.tables.RoamingService;

public interface RoamingServiceDao {

	void deleteById(long id);

	@Nullable
	RoamingService findRoamingServiceById(long id);
}
