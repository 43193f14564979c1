package com.evsario.data.db.dao;

public interface ArpuDao {

	void deleteAll();

	void deleteById(long id);
}
