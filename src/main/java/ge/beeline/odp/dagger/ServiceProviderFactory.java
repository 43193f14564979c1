package ge.beeline.odp.dagger;

import appinfo.AppInfoProvider;
import app.di.DependencyProvider;
import app.di.NullChecks;

public final class ServiceProviderFactory implements DependencyProvider {
  private final AppModule module;

  private ServiceProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Throws if the module returns null. Each call asks the module again, since nothing is cached
   * here.
   */
  public static AppInfoProvider provideService(AppModule instance) {
    return NullChecks.checkNotNullFromProvides(instance.provideAppInfo());
  }

  @Override
  public AppInfoProvider get() {
    return provideService(module);
  }
}
