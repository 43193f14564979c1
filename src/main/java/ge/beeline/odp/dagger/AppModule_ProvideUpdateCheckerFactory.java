/*
 * Supplies AppModule's UpdateChecker, built from the Preferences that prefsProvider returns. get
 * fetches Preferences anew on each call and passes them through provideUpdateChecker, so the
 * module method runs every time and no instance is kept.
 */
package ge.beeline.odp.dagger;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.prefs.Preferences;
import app.update.UpdateChecker;

public final class AppModule_ProvideUpdateCheckerFactory implements DependencyProvider {
  private final AppModule module;

  private final DependencyProvider prefsProvider;

  private AppModule_ProvideUpdateCheckerFactory(AppModule module, DependencyProvider prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  /**
   * provideUpdateChecker yields the UpdateChecker. A null result throws instead of reaching callers.
   */
  public static UpdateChecker provideUpdateChecker(AppModule instance, Preferences prefs) {
    return NullChecks.checkNotNullFromProvides(instance.provideUpdateChecker(prefs));
  }

  @Override
  public UpdateChecker get() {
    // A prefsProvider that returns something other than Preferences fails this cast.
    return provideUpdateChecker(module, (Preferences) prefsProvider.get());
  }
}
