/*
 * Country deletion contract: clear all rows, or remove one by id.
 */
package com.evsario.data.db.dao;

public interface CountryDao {

	void deleteAll();

	void deleteById(long id);
}
