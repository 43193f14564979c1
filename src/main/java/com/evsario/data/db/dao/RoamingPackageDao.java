/*
 * Declares one operation, deleteById, which the implementation runs as a single delete.
 */
package com.evsario.data.db.dao;

public interface RoamingPackageDao {

	void deleteById(long id);

}
