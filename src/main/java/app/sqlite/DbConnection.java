/*
 * A database connection that prepares statements and can close without throwing checked
 * exceptions.
 */
package app.sqlite;

public interface DbConnection extends AutoCloseable
{
    SqlStatement prepare(String sql);

    @Override
    void close();

    boolean isOpen();
}
