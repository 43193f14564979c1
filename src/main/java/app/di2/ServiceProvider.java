/*
 * Supplies a CodeFilter on every get() without caching: each call asks the injected provider for
 * Preferences and calls the module again, so the result can follow preference changes.
 */
package app.di2;

import app.codes.CodeFilter;
import app.prefs.Preferences;
import app.di.DependencyProvider;
import app.di.NullChecks;

/**
 * Builds a CodeFilter by passing the current Preferences to RepositoryModule.provideCodeFilter.
 */
public final class ServiceProvider implements DependencyProvider<CodeFilter> {
    private final RepositoryModule factory;
    private final DependencyProvider<Preferences> prefsProvider;

    /**
     * Private and raw-typed: the DependencyProvider is assigned unchecked to the Preferences-typed
     * field.
     */
    private ServiceProvider(RepositoryModule repositoryModule, DependencyProvider dependencyProvider) {
        this.factory = repositoryModule;
        this.prefsProvider = dependencyProvider;
    }

    public static CodeFilter createService(RepositoryModule repositoryModule, Preferences preferences) {
        // The module's result goes through checkNotNullFromProvides before the cast to CodeFilter.
        return (CodeFilter) NullChecks.checkNotNullFromProvides(repositoryModule.provideCodeFilter(preferences));
    }

    @Override
    public CodeFilter get() {
        return createService(this.factory, this.prefsProvider.get());
    }
}
