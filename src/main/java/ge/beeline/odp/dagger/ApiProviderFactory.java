package ge.beeline.odp.dagger;

import cards.CardListLayoutBuilder;
import app.di.DependencyProvider;
import app.di.NullChecks;

public final class ApiProviderFactory implements DependencyProvider {
  private final AppModule module;

  private ApiProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * A null result from provideViewFactory throws here. This factory keeps no cached instance.
   */
  public static CardListLayoutBuilder provideApi(AppModule instance) {
    return NullChecks.checkNotNullFromProvides(instance.provideViewFactory());
  }

  @Override
  public CardListLayoutBuilder get() {
    return provideApi(module);
  }
}
