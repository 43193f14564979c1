/*
 * Contract with one operation: delete geo markers by the given id.
 */
package com.evsario.data.db.dao;

public interface GeoMarkerDao {

	void deleteById(long id);

}
