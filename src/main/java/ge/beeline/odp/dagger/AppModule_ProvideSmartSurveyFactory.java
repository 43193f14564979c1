/*
 * Builds AppModule's SettingsView from a Context and Preferences taken from two providers. get
 * resolves both and hands them to the static method, which throws on a null result. Nothing is
 * kept, so each get calls the module again.
 */
package ge.beeline.odp.dagger;

import android.content.Context;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.prefs.Preferences;
import app.view.SettingsView;

public final class AppModule_ProvideSmartSurveyFactory implements DependencyProvider {
  private final AppModule module;

  private final DependencyProvider contextProvider;

  private final DependencyProvider prefsProvider;

  private AppModule_ProvideSmartSurveyFactory(AppModule module, DependencyProvider contextProvider,
      DependencyProvider prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Usable without a factory instance when the caller already holds both arguments.
   */
  public static SettingsView provideSmartSurvey(AppModule instance, Context context, Preferences prefs) {
    return NullChecks.checkNotNullFromProvides(instance.provideSmartSurvey(context, prefs));
  }

  @Override
  public SettingsView get() {
    // Both dependencies are resolved on every get. The second provider must yield Preferences,
    // matching provideSmartSurvey's order of context then prefs.
    return provideSmartSurvey(module, (Context) contextProvider.get(), (Preferences) prefsProvider.get());
  }
}
