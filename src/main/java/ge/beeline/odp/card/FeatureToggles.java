/*
 * Holder that cannot be instantiated, whose isEnabled check returns true on every call.
 */
package ge.beeline.odp.card;

public final class FeatureToggles {

    private FeatureToggles() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
