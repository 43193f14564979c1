/*
 * Supplies an AppInfoProvider on each get() by calling the held AppModule's provideAppInfo. The
 * result is passed through NullChecks.checkNotNullFromProvides, and no instance is cached here.
 */
package ge.beeline.odp.dagger;

import appinfo.AppInfoProvider;
import app.di.DependencyProvider;
import app.di.NullChecks;

public final class AppModule_ProvideAppInfoFactory implements DependencyProvider {
  private final AppModule module;

  private AppModule_ProvideAppInfoFactory(AppModule module) {
    this.module = module;
  }

  public static AppInfoProvider provideAppInfo(AppModule instance) {
    return NullChecks.checkNotNullFromProvides(instance.provideAppInfo());
  }

  @Override
  public AppInfoProvider get() {
    return provideAppInfo(module);
  }
}
