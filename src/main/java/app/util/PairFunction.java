/*
 * Tests two objects as a pair, in either order, and combines them with their ids.
 */
package app.util;

public interface PairFunction
{
    boolean matchesPair(Object p, Object q);

    boolean matchesSwapped(Object p, Object q);

    Object combine(Object p, int pId, Object q, int qId);
}
