package com.evsario.settings;

import I6.d_2;

import app.locale.IntroResourceProvider;

import app.account3.AccountStore;

import app.eventbus.EventBroker;

import app.navigation2.ContentUriProvider;
import app.navigation2.IntentFactory;

import app.codes.CodeFilter;

import app.prefs.Preferences;

import app.account.Session;

import app.view.SettingsView;

import com.evsario.analytics.AnalyticsTracker2;

public final class SettingsFragment_MembersInjector {
  private final d_2 providerA;

  private final d_2 providerB;

  private final d_2 providerC;

  private final d_2 providerD;

  private final d_2 providerE;

  private final d_2 providerF;

  private final d_2 providerG;

  private final d_2 providerH;

  private final d_2 providerI;

  private final d_2 providerJ;

  /**
   * Arguments run from J down to A: providerA holds settingsModuleProvisionJ and providerJ holds
   * settingsModuleProvisionA.
   */
  private SettingsFragment_MembersInjector(d_2 settingsModuleProvisionJ,
      d_2 settingsModuleProvisionI, d_2 settingsModuleProvisionH,
      d_2 settingsModuleProvisionG, d_2 settingsModuleProvisionF,
      d_2 settingsModuleProvisionE, d_2 settingsModuleProvisionD,
      d_2 settingsModuleProvisionC, d_2 settingsModuleProvisionB,
      d_2 settingsModuleProvisionA) {
    this.providerA = settingsModuleProvisionJ;
    this.providerB = settingsModuleProvisionI;
    this.providerC = settingsModuleProvisionH;
    this.providerD = settingsModuleProvisionG;
    this.providerE = settingsModuleProvisionF;
    this.providerF = settingsModuleProvisionE;
    this.providerG = settingsModuleProvisionD;
    this.providerH = settingsModuleProvisionC;
    this.providerI = settingsModuleProvisionB;
    this.providerJ = settingsModuleProvisionA;
  }

  /**
   * Setters pair letters the same way, so injectSourceA takes the J-named argument and
   * injectSourceJ the A-named one.
   */
  public static void injectSourceA(SettingsFragment instance,
      SettingsView settingsModuleProvisionJ) {
    instance.smartSurvey = settingsModuleProvisionJ;
  }

  /**
   * Each setter is a plain field store with no null check; a repeat call overwrites the earlier
   * value.
   */
  public static void injectAnalytics(SettingsFragment instance,
      AnalyticsTracker2 settingsModuleProvisionI) {
    instance.analytics = settingsModuleProvisionI;
  }

  public static void injectSourceC(SettingsFragment instance,
      ContentUriProvider settingsModuleProvisionH) {
    instance.deeplinks = settingsModuleProvisionH;
  }

  public static void injectSourceD(SettingsFragment instance,
      EventBroker settingsModuleProvisionG) {
    instance.eventBroker = settingsModuleProvisionG;
  }

  public static void injectSourceE(SettingsFragment instance,
      CodeFilter settingsModuleProvisionF) {
    instance.featuresAccess = settingsModuleProvisionF;
  }

  public static void injectSourceF(SettingsFragment instance,
      IntentFactory settingsModuleProvisionE) {
    instance.intentBuilder = settingsModuleProvisionE;
  }

  public static void injectSourceG(SettingsFragment instance,
      IntroResourceProvider settingsModuleProvisionD) {
    instance.localeManager = settingsModuleProvisionD;
  }

  /**
   * All ten setters write distinct fields, so their call order does not matter.
   */
  public static void injectEmailSource(SettingsFragment instance,
      Preferences settingsModuleProvisionC) {
    instance.prefs = settingsModuleProvisionC;
  }

  public static void injectSourceI(SettingsFragment instance,
      Session settingsModuleProvisionB) {
    instance.session = settingsModuleProvisionB;
  }

  public static void injectSourceJ(SettingsFragment instance,
      AccountStore settingsModuleProvisionA) {
    instance.accountDataProvider = settingsModuleProvisionA;
  }
}
