/*
 * Reports a single feature flag that is always enabled.
 */
package ge.beeline.odp.mvvm.main;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
