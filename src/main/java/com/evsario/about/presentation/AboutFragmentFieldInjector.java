/*
 * Sets AboutFragment's app info, deeplink and event broker fields through static setters. Each
 * setter writes the given value directly, replacing any earlier one without checks.
 */
package com.evsario.about.presentation;

import appinfo.AppInfoProvider;
import dagger.internal.Provider;
import app.eventbus.EventBroker;
import app.navigation2.ContentUriProvider;

public final class AboutFragmentFieldInjector {
    private final Provider appInfoProvider;
    private final Provider deeplinksProvider;
    private final Provider eventBrokerProvider;

    /**
     * The private constructor only stores three raw Providers; the static setters neither read
     * them nor need an instance.
     */
    private AboutFragmentFieldInjector(Provider appInfoProvider, Provider deeplinksProvider,
                                       Provider eventBrokerProvider) {
        this.appInfoProvider = appInfoProvider;
        this.deeplinksProvider = deeplinksProvider;
        this.eventBrokerProvider = eventBrokerProvider;
    }

    public static void injectAppInfo(AboutFragment fragment, AppInfoProvider infoProvider) {
        fragment.appInfo = infoProvider;
    }

    public static void injectDeeplinks(AboutFragment fragment, ContentUriProvider uriProvider) {
        fragment.deeplinks = uriProvider;
    }

    public static void injectEventBroker(AboutFragment fragment, EventBroker eventBroker) {
        fragment.eventBroker = eventBroker;
    }
}
