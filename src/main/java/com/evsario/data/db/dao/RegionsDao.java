/*
 * Declares region deletion by id, a name existence check, and a first-record lookup that may
 * return null.
 */
package com.evsario.data.db.dao;

import androidx.annotation.Nullable;

import com.evsario.data.db.tables.Regions;

public interface RegionsDao {

	void deleteById(long id);

	boolean existsByName(String name);

	@Nullable
	Regions findFirst();

}
