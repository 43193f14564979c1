/*
 * Reads an integer column as a boolean, treating any nonzero value as true.
 */
package app.sqlite;

public abstract class CursorUtils
{
    
    public static boolean readBoolean(SqlStatement q, int col)
    {
        return q.getLong(col) != 0;
    }
}
