/*
 * Looks up geo types by id, with a helper that puts a process-wide LongSparseArray in front of
 * loadGeoType.
 */
package com.evsario.data.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.evsario.data.db.tables.GeoType;

public interface GeoTypeDao {
	void deleteById(long id);

	@Nullable
	GeoType findGeoType(long id);

	abstract class GeoTypeCacheAccess {

		// looks the type up in the shared cache first and caches what the DAO loads
		@Nullable
		public static GeoType findCachedGeoType(@NonNull GeoTypeDao geoTypeDao, long id) {
			// Entries are stored under getPkmId() and not under the requested id, so a later hit
			// depends on those two being equal. A null load is never cached, so an unknown id goes
			// to the DAO every time.
			GeoType object = (GeoType) GeoTypeCacheHolder.getCache().get(id);
			if (object == null) {
				object = geoTypeDao.loadGeoType(id);
				if (object != null) {
					GeoTypeCacheHolder.getCache().put(object.getPkmId(), object);
				}
			}
			return object;
		}
	}

	@Nullable
	GeoType loadGeoType(long typeId);

	final class GeoTypeCacheHolder {
		static final GeoTypeDao.GeoTypeCacheHolder INSTANCE = new GeoTypeDao.GeoTypeCacheHolder();

		private GeoTypeCacheHolder() { }

		@NonNull
		private static final LongSparseArray<GeoType> geoTypeCache = new LongSparseArray<>();

		@NonNull
		public static LongSparseArray<GeoType> getCache() {
			return GeoTypeDao.GeoTypeCacheHolder.geoTypeCache;
		}
	}
}
