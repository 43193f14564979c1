package ge.beeline.odp;

public final class AnimRes {
    /**
     * Not final; reassigning it changes the value for every later reader.
     */
    public static int transitionAnim = 2130772034;

    private AnimRes() {
        // To prevent instantiating
    }
}
