/*
 * Supplies Preferences through the DependencyProvider interface. Each get fetches a Context from
 * contextProvider, has the module build Preferences from it, and passes the result through
 * NullChecks.check. provideService does the same for callers that already hold a context.
 */
package app.di;

import app.di.DependencyProvider;
import app.di.NullChecks;

import android.content.Context;

import app.prefs.Preferences;

public final class ContextServiceFactory implements DependencyProvider<Preferences> {
  private final ComponentFactory module;
  private final DependencyProvider<Context> contextProvider;

  private ContextServiceFactory(ComponentFactory module, DependencyProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Preferences provideService(ComponentFactory module, Context context) {
    return NullChecks.check(module.createPreferences(context));
  }

  @Override
  public Preferences get() {
    return provideService(module, contextProvider.get());
  }
}
