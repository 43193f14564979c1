/*
 * Supplies an IntroResourceProvider on each get by fetching Preferences from another provider and
 * passing them to RepositoryFactory.createLocaleManager. The result is checked with
 * NullChecks.checkNotNull. The static provide offers the same step without an instance, and the
 * constructor is private.
 */
package app.factory.store;

import app.di.NullChecks;
import app.di.DependencyProvider;

import app.locale.IntroResourceProvider;
import app.prefs.Preferences;

public final class StoreProvider implements DependencyProvider<IntroResourceProvider>
{
    private final RepositoryFactory factory;
    private final DependencyProvider<Preferences> dependency;


    private StoreProvider(RepositoryFactory factory,
                                DependencyProvider<Preferences> depends)
    {
        this.factory = factory;
        this.dependency = depends;
    }

    @Override
    public IntroResourceProvider get()
    {
        return provide(factory, dependency.get());
    }

    public static IntroResourceProvider provide(RepositoryFactory factory,
                                                 Preferences prefs)
    {
        return NullChecks.checkNotNull(factory.createLocaleManager(prefs));
    }
}
