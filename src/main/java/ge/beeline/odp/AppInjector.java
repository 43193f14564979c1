package ge.beeline.odp;

/**
 * Injects stuff into application.
 */
public interface AppInjector {
    /**
     * BaseOdpApplication calls this from injectIfNeeded, at most once per instance.
     */
    void injectApp(App app);
}
