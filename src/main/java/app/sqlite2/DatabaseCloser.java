/*
 * Offers a static helper that passes a SupportDatabase to its release method.
 */
package app.sqlite2;

public abstract class DatabaseCloser {
	public static void closeDatabase(SupportDatabase database) {
		database.release();
	}
}
