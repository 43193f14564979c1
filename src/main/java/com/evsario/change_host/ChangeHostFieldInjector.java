/*
 * Gives one static setter for each injected field of ChangeHostFragment. Each setter assigns its
 * argument straight into a package-visible field, with no null check, so a null argument is stored
 * as is. The private constructor stores eleven providers, one per setter count, and nothing here
 * creates an instance. The setter names do not always match the field names, so check the body
 * before relying on a name.
 */
package com.evsario.change_host;

import dagger.internal.Provider;

import app.eventbus.EventBroker;
import app.codes.CodeFilter;
import app.account.Session;
import app.navigation2.ContentUriProvider;
import app.prefs.Preferences;
import app.view.SettingsView;

import com.evsario.data.db.DaoProvider;
import com.evsario.net.ODPService;
import com.evsario.uid.UidProvider;

import appinfo.AppInfoProvider;

import icons.IconLoader;

public final class ChangeHostFieldInjector {
    private final Provider provider1;
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;
    private final Provider provider5;
    private final Provider provider6;
    private final Provider provider7;
    private final Provider provider8;
    private final Provider provider9;
    private final Provider provider10;
    private final Provider provider11;

    private ChangeHostFieldInjector(
            Provider provider1,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5,
            Provider provider6,
            Provider provider7,
            Provider provider8,
            Provider provider9,
            Provider provider10,
            Provider provider11) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
    }

    /**
     * setAppInfo assigns the appInfo field.
     */
    public static void setAppInfo(ChangeHostFragment instance, AppInfoProvider service) {
        instance.appInfo = service;
    }

    /**
     * setDatabase assigns the daoProvider field.
     */
    public static void setDatabase(ChangeHostFragment instance, DaoProvider database) {
        instance.daoProvider = database;
    }

    /**
     * setDeeplinks stores a ContentUriProvider in the deeplinks field.
     */
    public static void setDeeplinks(ChangeHostFragment instance, ContentUriProvider service) {
        instance.deeplinks = service;
    }

    public static void setEventBroker(ChangeHostFragment instance, EventBroker eventBroker) {
        instance.eventBroker = eventBroker;
    }

    /**
     * setFeaturesAccess stores a CodeFilter in featuresAccess.
     */
    public static void setFeaturesAccess(ChangeHostFragment instance, CodeFilter featuresAccess) {
        instance.featuresAccess = featuresAccess;
    }

    public static void setIconLoader(ChangeHostFragment instance, IconLoader iconLoader) {
        instance.iconLoader = iconLoader;
    }

    /**
     * setNetworkService assigns the odpService field.
     */
    public static void setNetworkService(ChangeHostFragment instance, ODPService service) {
        instance.odpService = service;
    }

    public static void setPrefs(ChangeHostFragment instance, Preferences service) {
        instance.prefs = service;
    }

    public static void setSession(ChangeHostFragment instance, Session service) {
        instance.session = service;
    }

    /**
     * setSmartSurvey stores a SettingsView in the smartSurvey field.
     */
    public static void setSmartSurvey(ChangeHostFragment instance, SettingsView smartSurvey) {
        instance.smartSurvey = smartSurvey;
    }

    /**
     * setUidService assigns the uid field.
     */
    public static void setUidService(ChangeHostFragment instance, UidProvider service) {
        instance.uid = service;
    }
}
