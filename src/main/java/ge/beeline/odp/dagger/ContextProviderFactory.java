package ge.beeline.odp.dagger;

import android.content.Context;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.navigation2.IntentFactory;

public final class ContextProviderFactory implements DependencyProvider {
  private final AppModule module;

  private final DependencyProvider contextProvider;

  private ContextProviderFactory(AppModule module, DependencyProvider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static IntentFactory provideClient(AppModule instance, Context context) {
    return NullChecks.checkNotNullFromProvides(instance.provideIntentBuilder(context));
  }

  @Override
  public IntentFactory get() {
    // The context is fetched from its provider on every get. A provider that yields a non-Context
    // fails this cast.
    return provideClient(module, (Context) contextProvider.get());
  }
}
