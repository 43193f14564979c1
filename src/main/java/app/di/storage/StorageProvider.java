/*
 * Supplies the ContentUriProvider that StorageModule.createStorage builds from a Context. get()
 * asks the Context provider on every call and forwards to the static provideStorage, so code that
 * already holds a module and a Context can call provideStorage directly and get the same
 * NullChecks.requireNonNull check.
 */
package app.di.storage;

import android.content.Context;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.navigation2.ContentUriProvider;

/**
 * Provides storage.
 */
public final class StorageProvider implements DependencyProvider<ContentUriProvider> {
    private final StorageModule module;
    private final DependencyProvider<Context> contextProvider;

    private StorageProvider(StorageModule module, DependencyProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContentUriProvider provideStorage(StorageModule module, Context context) {
        return NullChecks.requireNonNull(module.createStorage(context));
    }

    @Override
    public ContentUriProvider get() {
        return provideStorage(module, contextProvider.get());
    }
}
