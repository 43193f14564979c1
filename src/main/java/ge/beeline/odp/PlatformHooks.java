/*
 * Singleton whose onAppReady does nothing, so calling it has no effect.
 */
package ge.beeline.odp;

public final class PlatformHooks {
    public static final PlatformHooks instance = new PlatformHooks();

    private PlatformHooks() {

    }

    public final void onAppReady() {
        // Intentionally does nothing
    }
}
