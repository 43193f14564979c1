/*
 * Provides ten static setters that each write one dependency straight into a SettingsFragment
 * field, with no null check, so null is stored as given. The private constructor keeps ten
 * Providers. Setter names, parameter names and field names follow different schemes, so go by the
 * field each setter writes rather than by its name.
 */
package com.evsario.settings;

import dagger.internal.Provider;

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
  private final Provider providerA;

  private final Provider providerB;

  private final Provider providerC;

  private final Provider providerD;

  private final Provider providerE;

  private final Provider providerF;

  private final Provider providerG;

  private final Provider providerH;

  private final Provider providerI;

  private final Provider providerJ;

  private SettingsFragment_MembersInjector(Provider settingsModuleProvisionJ,
      Provider settingsModuleProvisionI, Provider settingsModuleProvisionH,
      Provider settingsModuleProvisionG, Provider settingsModuleProvisionF,
      Provider settingsModuleProvisionE, Provider settingsModuleProvisionD,
      Provider settingsModuleProvisionC, Provider settingsModuleProvisionB,
      Provider settingsModuleProvisionA) {
    // Parameters map in reverse: settingsModuleProvisionJ goes to providerA and
    // settingsModuleProvisionA to providerJ. The parameter name each setter takes matches the
    // provider field of its letter; injectSourceA takes settingsModuleProvisionJ, the same name
    // that fills providerA.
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
   * Writes a SettingsView into the smartSurvey field.
   */
  public static void injectSourceA(SettingsFragment instance,
      SettingsView settingsModuleProvisionJ) {
    instance.smartSurvey = settingsModuleProvisionJ;
  }

  /**
   * Fills the B slot; it and injectEmailSource are the two setters without a SourceX name.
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

  /**
   * Writes a CodeFilter into the featuresAccess field.
   */
  public static void injectSourceE(SettingsFragment instance,
      CodeFilter settingsModuleProvisionF) {
    instance.featuresAccess = settingsModuleProvisionF;
  }

  public static void injectSourceF(SettingsFragment instance,
      IntentFactory settingsModuleProvisionE) {
    instance.intentBuilder = settingsModuleProvisionE;
  }

  /**
   * Writes an IntroResourceProvider into the localeManager field.
   */
  public static void injectSourceG(SettingsFragment instance,
      IntroResourceProvider settingsModuleProvisionD) {
    instance.localeManager = settingsModuleProvisionD;
  }

  /**
   * Fills the H slot and writes Preferences into prefs.
   */
  public static void injectEmailSource(SettingsFragment instance,
      Preferences settingsModuleProvisionC) {
    instance.prefs = settingsModuleProvisionC;
  }

  public static void injectSourceI(SettingsFragment instance,
      Session settingsModuleProvisionB) {
    instance.session = settingsModuleProvisionB;
  }

  /**
   * Writes an AccountStore into the accountDataProvider field.
   */
  public static void injectSourceJ(SettingsFragment instance,
      AccountStore settingsModuleProvisionA) {
    instance.accountDataProvider = settingsModuleProvisionA;
  }
}
