/*
 * Supplies an AppLogger built by AppLogsProvider.createLogger from a Context. get() resolves the
 * Context provider on every call and hands it to the static provideAppLogs, so each get() runs
 * createLogger again and passes the logger through NullChecks.requireNonNull.
 */
package app.di.logs;

import android.content.Context;

import app.di.DependencyProvider;
import app.di.NullChecks;

import com.evsario.app_logs.AppLogger;

/**
 * Provides logs manager.
 */
public final class AppLogsProvider2 implements DependencyProvider<AppLogger> {
    private final AppLogsProvider module;
    private final DependencyProvider<Context> contextProvider;

    private AppLogsProvider2(AppLogsProvider module, DependencyProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppLogger provideAppLogs(AppLogsProvider module, Context context) {
        return NullChecks.requireNonNull(module.createLogger(context));
    }

    @Override
    public AppLogger get() {
        return provideAppLogs(module, contextProvider.get());
    }
}
