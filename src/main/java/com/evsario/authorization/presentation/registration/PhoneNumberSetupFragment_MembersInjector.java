/*
 * Holds four providers from a private constructor and gives static setters that each assign one
 * dependency to a PhoneNumberSetupFragment field.
 */
package com.evsario.authorization.presentation.registration;

import dagger.internal.Provider;

import app.esim.otp.OtpEventSource;
import app.navigation2.ContentUriProvider;
import app.prefs.Preferences;

import appinfo.AppInfoProvider;

public final class PhoneNumberSetupFragment_MembersInjector {
  private final Provider appInfoProvider;

  private final Provider deeplinksProvider;

  private final Provider otpEventsProvider;

  private final Provider prefsProvider;

  /**
   * Private, so only this class can build it; each provider is stored unchecked.
   */
  private PhoneNumberSetupFragment_MembersInjector(Provider appInfoProvider,
      Provider deeplinksProvider,
      Provider otpEventsProvider,
      Provider prefsProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deeplinksProvider = deeplinksProvider;
    this.otpEventsProvider = otpEventsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static void injectAppInfo(PhoneNumberSetupFragment fragment, AppInfoProvider appInfo) {
    fragment.appInfo = appInfo;
  }

  public static void injectDeeplinks(PhoneNumberSetupFragment fragment,
      ContentUriProvider deeplinks) {
    fragment.deeplinks = deeplinks;
  }

  /**
   * Plain assignment with no null check; a repeated call replaces the earlier event source.
   */
  public static void injectOtpEvents(PhoneNumberSetupFragment fragment, OtpEventSource otpEvents) {
    fragment.otpEvents = otpEvents;
  }

  /**
   * The fragment's prefs field must be visible within this package for this write to compile.
   */
  public static void injectPrefs(PhoneNumberSetupFragment fragment, Preferences prefs) {
    fragment.prefs = prefs;
  }
}
