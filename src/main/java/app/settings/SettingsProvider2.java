package app.settings;

import app.inject.Checks;
import app.inject.DependencyProvider;

import com.evsario.settings.data.AccountSettingsRepository;
import com.evsario.settings.data.SettingsDataSource;

/**
 * Builds a data source from the stored provider and a repository taken from settingsSource.
 */
public final class SettingsProvider2 implements DependencyProvider<SettingsDataSource> {
    private final SettingsProvider dataSource;
    private final DependencyProvider<AccountSettingsRepository> settingsSource;

    private SettingsProvider2(SettingsProvider provider, DependencyProvider<AccountSettingsRepository> source) {
        this.dataSource = provider;
        this.settingsSource = source;
    }

    @Override
    public SettingsDataSource get() {
        // Calls settingsSource on every get, so each result may use a different repository.
        return provideSettings(dataSource, settingsSource.get());
    }

    /**
     * Static, so callers holding both parts can build without an instance.
     */
    public static SettingsDataSource provideSettings(SettingsProvider provider, AccountSettingsRepository repository) {
        return Checks.checkNotNull(provider.provideSettings(repository));
    }
}
