/*
 * Binds a string, double, long, blob or null to a numbered parameter; it can be closed once
 * finished.
 */
package app.sqlite2;

import java.io.Closeable;

public interface SupportProgram extends Closeable {
	void bindString(int index, String value);

	void bindDouble(int index, double value);

	void bindLong(int index, long value);

	void bindBlob(int index, byte[] value);

	void bindNull(int index);
}
