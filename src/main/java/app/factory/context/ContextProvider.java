/*
 * Supplies a ContextService on each get by fetching a Context from another provider and passing it
 * to StorageFactory.createStorage. The result goes through NullChecks.checkNotNull. The static
 * provide runs the same step directly, and the constructor is private.
 */
package app.factory.context;

import app.di.NullChecks;
import app.di.DependencyProvider;

import services.ContextService;

import android.content.Context;

public final class ContextProvider implements DependencyProvider<ContextService>
{
    private final StorageFactory factory;
    private final DependencyProvider<Context> contextProvider;

    private ContextProvider(StorageFactory factory, DependencyProvider<Context> context)
    {
        this.factory = factory;
        this.contextProvider = context;
    }

    @Override
    public ContextService get()
    {
        return provide(factory, contextProvider.get());
    }

    public static ContextService provide(StorageFactory factory, Context context)
    {
        return NullChecks.checkNotNull(factory.createStorage(context));
    }

}
