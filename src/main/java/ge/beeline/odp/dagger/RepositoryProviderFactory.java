package ge.beeline.odp.dagger;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.prefs.Preferences;
import app.update.UpdateChecker;

public final class RepositoryProviderFactory implements DependencyProvider {
  private final AppModule module;

  private final DependencyProvider managerProvider;

  private RepositoryProviderFactory(AppModule module, DependencyProvider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  /**
   * provideUpdateChecker yields the UpdateChecker. A null result throws instead of reaching callers.
   */
  public static UpdateChecker provideRepository(AppModule instance, Preferences prefs) {
    return NullChecks.checkNotNullFromProvides(instance.provideUpdateChecker(prefs));
  }

  @Override
  public UpdateChecker get() {
    return provideRepository(module, (Preferences) managerProvider.get());
  }
}
