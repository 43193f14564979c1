/*
 * An empty interface: it declares no queries and exposes no operations.
 */
package com.evsario.data.db.dao;

public interface OfferStatesDao {
}
