/*
 * Builds a TreenodeDao on demand. get pulls a DaoProvider from the injected provider and passes it
 * to DataModule.provideTreenodeDao. The result goes through NullChecks.checkNotNull before it is
 * returned.
 */
package app.component;

import app.di.DependencyProvider;
import app.di.NullChecks;
import com.evsario.data.db.DaoProvider;
import com.evsario.data.db.dao.TreenodeDao;

public final class TreenodeDaoProvider implements DependencyProvider<TreenodeDao> {
    private final DataModule dataModule;
    private final DependencyProvider<DaoProvider> daoProvider;

    private TreenodeDaoProvider(DataModule dataModule, DependencyProvider<DaoProvider> daoProvider) {
        this.dataModule = dataModule;
        this.daoProvider = daoProvider;
    }

    public static TreenodeDao provideDao(DataModule dataModule, DaoProvider database) {
        return NullChecks.checkNotNull(dataModule.provideTreenodeDao(database));
    }

    @Override
    public TreenodeDao get() {
        // No instance is kept, so every call fetches the database and asks DataModule for the DAO
        // again.
        return provideDao(dataModule, daoProvider.get());
    }
}
