/*
 * Opens a database connection at a path and reports whether the backend is usable.
 */
package app.sqlite;

public interface DbFactory
{
    DbConnection open(String path);
    boolean isAvailable();
}
