/*
 * Sets each dependency of a CardFragment through its own static method, which stores the given
 * value as is, so a second call replaces the first. The seven providers are fixed when the private
 * constructor runs and never change.
 */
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
  /**
   * DependencyProvider is untyped, so nothing here ties a provider to the type its matching inject
   * method takes; the pairing rests on names.
   */
  private final DependencyProvider cardListLayoutBuilderProvider;

  private final DependencyProvider cryptoProvider;

  private final DependencyProvider eventBrokerProvider;

  private final DependencyProvider featureAccessProvider;

  private final DependencyProvider intentBuilderProvider;

  private final DependencyProvider prefsProvider;

  private final DependencyProvider smartSurveyProvider;

  /**
   * Arguments are stored in the same order as the fields, and every parameter has the same static
   * type, so swapping two of them would still compile.
   */
  private CardFragment_MembersInjector(DependencyProvider cardListLayoutBuilderProvider,
      DependencyProvider cryptoProvider, DependencyProvider eventBrokerProvider,
      DependencyProvider featureAccessProvider, DependencyProvider intentBuilderProvider,
      DependencyProvider prefsProvider, DependencyProvider smartSurveyProvider) {
    this.cardListLayoutBuilderProvider = cardListLayoutBuilderProvider;
    this.cryptoProvider = cryptoProvider;
    this.eventBrokerProvider = eventBrokerProvider;
    this.featureAccessProvider = featureAccessProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.prefsProvider = prefsProvider;
    this.smartSurveyProvider = smartSurveyProvider;
  }

  /**
   * Receives the CardListLayoutBuilder that AppModule_ProvideViewFactoryFactory produces.
   */
  public static void injectCardListLayoutBuilder(CardFragment instance, CardListLayoutBuilder cardListLayoutBuilder) {
    instance.cardListLayoutBuilder = cardListLayoutBuilder;
  }

  public static void injectCrypto(CardFragment instance, Crypto crypto) {
    instance.crypto = crypto;
  }

  public static void injectEventBroker(CardFragment instance, EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * The featureAccess field takes a CodeFilter.
   */
  public static void injectFeatureAccess(CardFragment instance, CodeFilter featureAccess) {
    instance.featureAccess = featureAccess;
  }

  /**
   * Takes the IntentFactory that AppModule_ProvideIntentBuilderFactory builds from a Context.
   */
  public static void injectIntentBuilder(CardFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectPrefs(CardFragment instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Takes the SettingsView that AppModule_ProvideSmartSurveyFactory builds from a Context and
   * Preferences.
   */
  public static void injectSmartSurvey(CardFragment instance, SettingsView smartSurvey) {
    instance.smartSurvey = smartSurvey;
  }
}
