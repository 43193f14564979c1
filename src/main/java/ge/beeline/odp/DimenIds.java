/*
 * Holds three public static int fields, dimenOne to dimenThree, which any code can reassign.
 */
package ge.beeline.odp;

public final class DimenIds {
    public static int dimenOne = 2132082700;
    public static int dimenTwo = 2132082990;
    public static int dimenThree = 2132083004;

    private DimenIds() {
        // To prevent instantiating
    }
}
