/*
 * Holds a class name in a public static String that is not final, so any code may reassign it at
 * run time.
 */
package ge.beeline.odp.card;

public final class CardClassNameAlias {
    public static String className = "ge.beeline.odp.card.C";
}
