/*
 * Dagger provider that builds a SettingsDataSource by passing a repository from another provider
 * into SettingsProvider.provideSettings. Each get call asks settingsSource for a repository and
 * calls the module method again, so nothing is cached in this class.
 */
package app.settings;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.evsario.settings.data.AccountSettingsRepository;
import com.evsario.settings.data.SettingsDataSource;

public final class SettingsProvider_ProvideSettingsFactory implements Provider<SettingsDataSource> {
    private final SettingsProvider dataSource;
    private final Provider<AccountSettingsRepository> settingsSource;

    private SettingsProvider_ProvideSettingsFactory(SettingsProvider provider, Provider<AccountSettingsRepository> source) {
        this.dataSource = provider;
        this.settingsSource = source;
    }

    @Override
    public SettingsDataSource get() {
        return provideSettings(dataSource, settingsSource.get());
    }

    public static SettingsDataSource provideSettings(SettingsProvider provider, AccountSettingsRepository repository) {
        // checkNotNull throws if the module method returns null, so get never hands out null.
        return Preconditions.checkNotNull(provider.provideSettings(repository));
    }
}
