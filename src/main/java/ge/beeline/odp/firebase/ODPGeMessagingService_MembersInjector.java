/*
 * Writes an ODPService and a Preferences object straight into an ODPGeMessagingService's fields
 * through two static setters. The two provider fields are set only by the private constructor, and
 * no method here reads them.
 */
package ge.beeline.odp.firebase;

import app.di.DependencyProvider;
import app.prefs.Preferences;

import com.evsario.net.ODPService;

public final class ODPGeMessagingService_MembersInjector {
  private final DependencyProvider apiServiceProvider;

  private final DependencyProvider accountProvider;

  private ODPGeMessagingService_MembersInjector(DependencyProvider apiServiceProvider,
      DependencyProvider accountProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.accountProvider = accountProvider;
  }

  public static void injectOdpService(ODPGeMessagingService instance, ODPService odpService) {
    instance.odpService = odpService;
  }

  /**
   * Stores the argument in the prefs field as is, replacing any earlier value.
   */
  public static void injectPreferences(ODPGeMessagingService instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
