/*
 * Writes dependencies straight into App's fields. Each static inject method assigns one value and
 * overwrites any previous one, without needing an AppMembersInjector instance. The analytics,
 * dynamicLinksManager and workerFactory fields of App must therefore be visible from this package.
 */
package ge.beeline.odp;

import androidx.hilt.work.HiltWorkerFactory;

import com.evsario.analytics.AnalyticsTracker2;

import dagger.internal.Provider;
import intent.IntentHandler;

public final class AppMembersInjector {
    private final Provider<AnalyticsTracker2> analyticsProvider;
    private final Provider<IntentHandler> handlerProvider;
    private final Provider<HiltWorkerFactory> workerProvider;

    private AppMembersInjector(
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<IntentHandler> handlerProvider,
            Provider<HiltWorkerFactory> workerProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        this.handlerProvider = handlerProvider;
        this.workerProvider = workerProvider;
    }

    public static void injectAnalytics(App app, AnalyticsTracker2 tracker) {
        app.analytics = tracker;
    }

    /**
     * The IntentHandler lands in the field named dynamicLinksManager.
     */
    public static void injectDynamicLinksManager(App app, IntentHandler handler) {
        app.dynamicLinksManager = handler;
    }

    public static void injectWorkerFactory(App app, HiltWorkerFactory factory) {
        app.workerFactory = factory;
    }
}
