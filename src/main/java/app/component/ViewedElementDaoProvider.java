/*
 * Builds a ViewedElementDao on demand. get pulls a DaoProvider from the injected provider and
 * passes it to DataModule.provideViewedElementDao. The result goes through NullChecks.checkNotNull
 * before it is returned.
 */
package app.component;

import app.di.DependencyProvider;
import app.di.NullChecks;
import com.evsario.data.db.DaoProvider;
import com.evsario.data.db.dao.ViewedElementDao;

public final class ViewedElementDaoProvider implements DependencyProvider<ViewedElementDao> {
    private final DataModule dataModule;
    private final DependencyProvider<DaoProvider> daoProvider;

    private ViewedElementDaoProvider(DataModule dataModule, DependencyProvider<DaoProvider> daoProvider) {
        this.dataModule = dataModule;
        this.daoProvider = daoProvider;
    }

    public static ViewedElementDao provideDao(DataModule dataModule, DaoProvider database) {
        return NullChecks.checkNotNull(dataModule.provideViewedElementDao(database));
    }

    @Override
    public ViewedElementDao get() {
        // No instance is kept, so every call fetches the database and asks DataModule for the DAO
        // again.
        return provideDao(dataModule, daoProvider.get());
    }
}
