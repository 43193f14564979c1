/*
 * Builds an ItemsDao on demand. get pulls a DaoProvider from the injected provider and passes it
 * to DataModule.provideItemsDao. The result goes through NullChecks.checkNotNull before it is
 * returned.
 */
package app.component;

import app.di.DependencyProvider;
import app.di.NullChecks;
import com.evsario.data.db.DaoProvider;
import com.evsario.data.db.dao.ItemsDao;

public final class ItemsDaoProvider implements DependencyProvider<ItemsDao> {
    private final DataModule dataModule;
    private final DependencyProvider<DaoProvider> daoProvider;

    private ItemsDaoProvider(DataModule dataModule, DependencyProvider<DaoProvider> daoProvider) {
        this.dataModule = dataModule;
        this.daoProvider = daoProvider;
    }

    public static ItemsDao provideDao(DataModule dataModule, DaoProvider database) {
        return NullChecks.checkNotNull(dataModule.provideItemsDao(database));
    }

    @Override
    public ItemsDao get() {
        // No instance is kept, so every call fetches the database and asks DataModule for the DAO
        // again.
        return provideDao(dataModule, daoProvider.get());
    }
}
