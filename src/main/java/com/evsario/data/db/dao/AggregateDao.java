package com.evsario.data.db.dao;

public interface AggregateDao {

	void deleteById(long id);

}
