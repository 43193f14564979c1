/*
 * Declares what a SQLite-style database handle offers: queries through SupportQuery or raw SQL,
 * compiled SupportStatements, inserts and updates with a conflict algorithm, transaction control
 * and status checks. Being Closeable, it can be closed with try-with-resources, and release is a
 * separate method.
 */
package app.sqlite2;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
	Cursor query(SupportQuery query);

	void execSQL(String sql);

	void execSQL(String sql, Object[] bindArgs);

	String getPath();

	void endTransaction();

	void yieldIfContendedSafely();

	boolean isOpen();

	void setTransactionSuccessful();

	SupportStatement compileStatement(String sql);

	Cursor rawQuery(String sql);

	boolean isReadOnly();

	void beginTransaction();

	void release();

	void beginTransactionNonExclusive();

	List getAttachedDbs();

	long insert(String table, int conflictAlgorithm, ContentValues values);

	boolean inTransaction();

	int update(
		String table,
		int conflictAlgorithm,
		ContentValues values,
		String where,
		Object[] whereArgs
	);

	void setVersion(int version);

	boolean isDbLockedByCurrentThread();
}
