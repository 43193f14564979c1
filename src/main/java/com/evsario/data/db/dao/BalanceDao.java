package com.evsario.data.db.dao;

public interface BalanceDao {

	void deleteById(long id);

}
