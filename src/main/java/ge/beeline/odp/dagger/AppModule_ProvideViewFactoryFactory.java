/*
 * Supplies a CardListLayoutBuilder on each get() from the held AppModule's provideViewFactory,
 * passing it through NullChecks.checkNotNullFromProvides. The static method lets callers that hold
 * a module skip the provider.
 */
package ge.beeline.odp.dagger;

import cards.CardListLayoutBuilder;
import app.di.DependencyProvider;
import app.di.NullChecks;

public final class AppModule_ProvideViewFactoryFactory implements DependencyProvider {
  private final AppModule module;

  private AppModule_ProvideViewFactoryFactory(AppModule module) {
    this.module = module;
  }

  public static CardListLayoutBuilder provideViewFactory(AppModule instance) {
    return NullChecks.checkNotNullFromProvides(instance.provideViewFactory());
  }

  @Override
  public CardListLayoutBuilder get() {
    return provideViewFactory(module);
  }
}
