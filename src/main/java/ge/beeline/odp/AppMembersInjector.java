package ge.beeline.odp;

import androidx.hilt.work.HiltWorkerFactory;

import com.evsario.analytics.AnalyticsTracker2;

import di.DependencyProvider;
import handler.IntentHandler;

public final class AppMembersInjector {
    private final DependencyProvider<AnalyticsTracker2> analyticsProvider;
    private final DependencyProvider<IntentHandler> handlerProvider;
    private final DependencyProvider<HiltWorkerFactory> workerProvider;

    private AppMembersInjector(
            DependencyProvider<AnalyticsTracker2> analyticsProvider,
            DependencyProvider<IntentHandler> handlerProvider,
            DependencyProvider<HiltWorkerFactory> workerProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        this.handlerProvider = handlerProvider;
        this.workerProvider = workerProvider;
    }

    /**
     * These static setters assign straight to App fields with no null check, so a null argument is
     * stored as is.
     */
    public static void injectAnalytics(App app, AnalyticsTracker2 tracker) {
        app.analytics = tracker;
    }

    /**
     * The handler goes into the field dynamicLinksManager, not a field named after the handler.
     */
    public static void injectHandler(App app, IntentHandler handler) {
        app.dynamicLinksManager = handler;
    }

    public static void injectWorkerFactory(App app, HiltWorkerFactory factory) {
        app.workerFactory = factory;
    }
}
