/*
 * A prepared statement that steps through result rows, reads columns and binds parameters by
 * index. close declares no checked exception, so try-with-resources needs no catch.
 */
package app.sqlite;

public interface SqlStatement extends AutoCloseable
{

    void reset();

    boolean step();

    boolean isNull(int index);

    @Override
    void close();

    byte[] getBlob(int index);

    long getLong(int index);

    String getText(int index);

    int getColumnCount();

    String getColumnName(int index);

    void bindNull(int index);

    void bindText(int index, String text);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] blob);

    boolean hasValue(int index);
}
