package ge.beeline.odp.dagger;

import android.content.Context;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.prefs.Preferences;
import app.view.SettingsView;

public final class ManagerProviderFactory implements DependencyProvider {
  private final AppModule module;

  private final DependencyProvider contextProvider;

  private final DependencyProvider managerProvider;

  private ManagerProviderFactory(AppModule module, DependencyProvider contextProvider,
      DependencyProvider managerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  public static SettingsView provideManager(AppModule instance, Context context, Preferences prefs) {
    return NullChecks.checkNotNullFromProvides(instance.provideSmartSurvey(context, prefs));
  }

  @Override
  public SettingsView get() {
    // Both dependencies are resolved on every get. The second provider must yield Preferences,
    // matching provideSmartSurvey's order of context then prefs.
    return provideManager(module, (Context) contextProvider.get(), (Preferences) managerProvider.get());
  }
}
