package ge.beeline.odp;

public final class RawRes {
    /**
     * Not final; reassigning it changes the value for every later reader.
     */
    public static int rawMain = 2131755008;

    private RawRes() {
        // To prevent instantiating
    }
}
