/*
 * Gives callers one accessor per data-access object, so every table is reached through a single
 * provider. It also declares two operations that take no DAO, clear and replaceAll. replaceAll
 * accepts a raw Set, so the compiler checks nothing about its elements.
 */
package com.evsario.data.db;

import com.evsario.data.db.dao.RoamingPackageDao;
import com.evsario.data.db.dao.CountryDao;
import com.evsario.data.db.dao.GeoMarkerDao;
import com.evsario.data.db.dao.ClientConfigStore;
import com.evsario.data.db.dao.GeoTypeDao;
import com.evsario.data.db.dao.ItemsDao;
import com.evsario.data.db.dao.LanguagesDao;
import com.evsario.data.db.dao.LocStringsSource;
import com.evsario.data.db.dao.RegionsDao;
import com.evsario.data.db.dao.RoamingServiceDao;
import com.evsario.data.db.dao.TargetingTemplatesDao;
import com.evsario.data.db.dao.TreenodeDao;
import com.evsario.data.db.dao.UssCategoriesDao;
import com.evsario.data.db.dao.ViewedElementDao;

import java.util.Set;

public interface DaoProvider {

	RoamingServiceDao roamingServiceDao();

	UssCategoriesDao ussCategoriesDao();

	ItemsDao itemsDao();

	void clear();

	ClientConfigStore clientConfigStore();

	GeoTypeDao geoTypeDao();

	TreenodeDao treenodeDao();

	ViewedElementDao viewedElementDao();

	LocStringsSource locStringsSource();

	GeoMarkerDao geoMarkerDao();

	LanguagesDao languagesDao();

	RegionsDao regionsCacheDao();

	void replaceAll(Set replacement);

	CountryDao countryDao();

	TargetingTemplatesDao targetingTemplatesDao();

	RoamingPackageDao roamingPackageDao();
}
