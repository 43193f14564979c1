/*
 * Builds a UssCategoriesDao on demand. get pulls a DaoProvider from the injected provider and
 * passes it to DataModule.provideUssCategoriesDao. The result goes through NullChecks.checkNotNull
 * before it is returned.
 */
package app.component;

import app.di.DependencyProvider;
import app.di.NullChecks;
import com.evsario.data.db.DaoProvider;
import com.evsario.data.db.dao.UssCategoriesDao;

public final class UssCategoriesDaoProvider implements DependencyProvider<UssCategoriesDao> {
    private final DataModule dataModule;
    private final DependencyProvider<DaoProvider> daoProvider;

    private UssCategoriesDaoProvider(DataModule dataModule, DependencyProvider<DaoProvider> daoProvider) {
        this.dataModule = dataModule;
        this.daoProvider = daoProvider;
    }

    public static UssCategoriesDao provideDao(DataModule dataModule, DaoProvider database) {
        return NullChecks.checkNotNull(dataModule.provideUssCategoriesDao(database));
    }

    @Override
    public UssCategoriesDao get() {
        // No instance is kept, so every call fetches the database and asks DataModule for the DAO
        // again.
        return provideDao(dataModule, daoProvider.get());
    }
}
