package com.evsario.authorization.presentation.registration;

import providers.DependencyProvider;

import app.esim.otp.OtpEventSource;
import app.navigation2.ContentUriProvider;
import app.prefs.Preferences;

import appinfo.AppInfoProvider;

/**
 * Static setters, each writing one PhoneNumberSetupFragment field directly, so those fields must
 * not be private.
 */
public final class PhoneNumberSetupInjectionModule {
  private final DependencyProvider appInfoProvider;

  private final DependencyProvider deeplinksProvider;

  private final DependencyProvider otpEventsProvider;

  private final DependencyProvider prefsProvider;

  /**
   * Private, so no outside code can create an instance; the providers are only stored.
   */
  private PhoneNumberSetupInjectionModule(DependencyProvider appInfoProvider,
      DependencyProvider deeplinksProvider,
      DependencyProvider otpEventsProvider,
      DependencyProvider prefsProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deeplinksProvider = deeplinksProvider;
    this.otpEventsProvider = otpEventsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static void injectPhoneTracker(PhoneNumberSetupFragment fragment, AppInfoProvider appInfo) {
    fragment.appInfo = appInfo;
  }

  /**
   * Stores the ContentUriProvider in fragment.deeplinks.
   */
  public static void injectPhoneSettings(PhoneNumberSetupFragment fragment,
      ContentUriProvider deeplinks) {
    fragment.deeplinks = deeplinks;
  }

  public static void injectPhoneAccount(PhoneNumberSetupFragment fragment, OtpEventSource otpEvents) {
    fragment.otpEvents = otpEvents;
  }

  /**
   * Stores Preferences in fragment.prefs, null included.
   */
  public static void injectPhoneService(PhoneNumberSetupFragment fragment, Preferences prefs) {
    fragment.prefs = prefs;
  }
}
