package ge.beeline.odp.card;

import cards.CardListLayoutBuilder;
import app.codes.CodeFilter;
import app.crypto.Crypto;
import app.di.DependencyProvider;
import app.eventbus.EventBroker;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;
import app.view.SettingsView;

/**
 * Holds seven providers for CardFragment fields, in constructor order. Each static method writes
 * one field with no null check, so CardFragment's fields must stay visible to this package.
 */
public final class CardFragment_MembersInjector {
  private final DependencyProvider apiProvider;

  private final DependencyProvider cardCacheProvider;

  private final DependencyProvider clientProvider;

  private final DependencyProvider serviceProvider;

  private final DependencyProvider preferencesProvider;

  private final DependencyProvider accountProvider;

  private final DependencyProvider trackerProvider;

  private CardFragment_MembersInjector(DependencyProvider apiProvider,
      DependencyProvider cardCacheProvider, DependencyProvider clientProvider,
      DependencyProvider serviceProvider, DependencyProvider preferencesProvider,
      DependencyProvider accountProvider, DependencyProvider trackerProvider) {
    this.apiProvider = apiProvider;
    this.cardCacheProvider = cardCacheProvider;
    this.clientProvider = clientProvider;
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountProvider = accountProvider;
    this.trackerProvider = trackerProvider;
  }

  public static void injectMediaLoader(CardFragment instance, CardListLayoutBuilder cardListLayoutBuilder) {
    instance.cardListLayoutBuilder = cardListLayoutBuilder;
  }

  /**
   * cardCache receives a Crypto. Method names follow the provider slot, not the field type.
   */
  public static void injectRequestBuilder(CardFragment instance, Crypto cardCache) {
    instance.crypto = cardCache;
  }

  public static void injectEventBus(CardFragment instance, EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  public static void injectResourceManager(CardFragment instance, CodeFilter featureAccess) {
    instance.featureAccess = featureAccess;
  }

  public static void injectDeepLinkHandler(CardFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectPreferences(CardFragment instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccessManager(CardFragment instance, SettingsView smartSurvey) {
    instance.smartSurvey = smartSurvey;
  }
}
