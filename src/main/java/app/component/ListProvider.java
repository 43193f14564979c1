/*
 * Supplies the List that DataModule.provideConverters builds from a Crypto, a Gson, Preferences
 * and a DaoProvider. Each of the four is pulled from its own provider on every get call, and the
 * result passes through NullChecks.checkNotNull.
 */
package app.component;

import com.google.gson.Gson;
import app.di.DependencyProvider;
import app.di.NullChecks;
import app.crypto.Crypto;
import app.prefs.Preferences;
import com.evsario.data.db.DaoProvider;

import java.util.List;

/**
 * The List is raw, so its element type is not checked at compile time and callers must cast the
 * elements they read.
 */
public final class ListProvider implements DependencyProvider<List> {
    private final DataModule dataModule;
    private final DependencyProvider<Crypto> cryptoProvider;
    private final DependencyProvider<Gson> gsonProvider;
    private final DependencyProvider<Preferences> preferencesProvider;
    private final DependencyProvider<DaoProvider> daoProvider;

    private ListProvider(DataModule dataModule, DependencyProvider<Crypto> cryptoProvider, DependencyProvider<Gson> gsonProvider, DependencyProvider<Preferences> preferencesProvider, DependencyProvider<DaoProvider> daoProvider) {
        this.dataModule = dataModule;
        this.cryptoProvider = cryptoProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
        this.daoProvider = daoProvider;
    }

    public static List provideList(DataModule dataModule, Crypto crypto, Gson gson, Preferences preferences, DaoProvider database) {
        return NullChecks.checkNotNull(dataModule.provideConverters(crypto, gson, preferences, database));
    }

    @Override
    public List get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // crypto, gson, preferences, database, and nothing is cached between calls.
        return provideList(dataModule, cryptoProvider.get(), gsonProvider.get(), preferencesProvider.get(), daoProvider.get());
    }
}
