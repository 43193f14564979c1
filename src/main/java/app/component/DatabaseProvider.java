/*
 * Builds the DaoProvider on demand by calling DataModule.provideDaoProvider and passing the result
 * through NullChecks.checkNotNull.
 */
package app.component;

import app.di.DependencyProvider;
import app.di.NullChecks;
import com.evsario.data.db.DaoProvider;

public final class DatabaseProvider implements DependencyProvider<DaoProvider> {
    private final DataModule dataModule;

    private DatabaseProvider(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    public static DaoProvider provideDatabase(DataModule dataModule) {
        return NullChecks.checkNotNull(dataModule.provideDaoProvider());
    }

    @Override
    public DaoProvider get() {
        // Nothing is cached here, so each get call goes back to DataModule.
        return provideDatabase(dataModule);
    }
}
