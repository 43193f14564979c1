/*
 * Builds a ClientConfigStore on demand. get pulls a DaoProvider from the injected provider and
 * hands it to DataModule.provideClientConfigStore. The result passes through
 * NullChecks.checkNotNull before it is returned.
 */
package app.component;

import app.di.DependencyProvider;
import app.di.NullChecks;
import com.evsario.data.db.DaoProvider;
import com.evsario.data.db.dao.ClientConfigStore;

public final class ClientConfigStoreProvider implements DependencyProvider<ClientConfigStore> {
    private final DataModule dataModule;
    private final DependencyProvider<DaoProvider> daoProvider;

    private ClientConfigStoreProvider(DataModule dataModule, DependencyProvider<DaoProvider> daoProvider) {
        this.dataModule = dataModule;
        this.daoProvider = daoProvider;
    }

    public static ClientConfigStore provideDao(DataModule dataModule, DaoProvider database) {
        return NullChecks.checkNotNull(dataModule.provideClientConfigStore(database));
    }

    @Override
    public ClientConfigStore get() {
        // No instance is kept, so every get call fetches the database and asks DataModule for the
        // store again.
        return provideDao(dataModule, daoProvider.get());
    }
}
