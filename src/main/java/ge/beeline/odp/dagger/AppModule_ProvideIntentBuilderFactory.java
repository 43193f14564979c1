/*
 * Supplies an IntentFactory by asking contextProvider for a Context and handing it to the module's
 * provideIntentBuilder. The result is passed through NullChecks.checkNotNullFromProvides before it
 * is returned.
 */
package ge.beeline.odp.dagger;

import android.content.Context;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.navigation2.IntentFactory;

public final class AppModule_ProvideIntentBuilderFactory implements DependencyProvider {
  private final AppModule module;

  private final DependencyProvider contextProvider;

  private AppModule_ProvideIntentBuilderFactory(AppModule module, DependencyProvider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static IntentFactory provideIntentBuilder(AppModule instance, Context context) {
    return NullChecks.checkNotNullFromProvides(instance.provideIntentBuilder(context));
  }

  @Override
  public IntentFactory get() {
    // The cast needs contextProvider to return a Context, and any other object throws
    // ClassCastException here. Each call fetches the context again.
    return provideIntentBuilder(module, (Context) contextProvider.get());
  }
}
