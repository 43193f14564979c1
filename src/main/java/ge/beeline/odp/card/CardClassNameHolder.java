/*
 * Holds the same class name string as CardClassNameAlias, in a public static field that any code
 * can change.
 */
package ge.beeline.odp.card;

public final class CardClassNameHolder {
    public static String className = "ge.beeline.odp.card.C";
}
