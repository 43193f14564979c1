/*
 * Supplies an IntentHandler built by HandlerModule.createHandler from a Context. get() asks the
 * held Context provider on every call and routes the Context through the static provideHandler,
 * which passes the result through NullChecks.requireNonNull.
 */
package app.di.handler;

import android.content.Context;

import app.di.DependencyProvider;
import app.di.NullChecks;
import intent.IntentHandler;

/**
 * Provides intent handler.
 */
public final class HandlerProvider implements DependencyProvider<IntentHandler> {
    private final HandlerModule module;
    private final DependencyProvider<Context> contextProvider;

    private HandlerProvider(HandlerModule module, DependencyProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Callers that already hold a module and a Context can call this directly and get the same
     * check that get() applies.
     */
    public static IntentHandler provideHandler(HandlerModule module, Context context) {
        return NullChecks.requireNonNull(module.createHandler(context));
    }

    @Override
    public IntentHandler get() {
        return provideHandler(module, contextProvider.get());
    }
}
