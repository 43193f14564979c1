/*
 * Assigns dependencies to a SeldeNixFragment's package-visible fields through one static setter
 * per field. It also keeps six raw javax.inject.Provider references that are passed to its private
 * constructor.
 */
package com.evsario.seldenix;

import com.evsario.analytics.AnalyticsTracker2;
import app.crypto.Crypto;
import app.eventbus.EventBroker;
import app.navigation2.ContentUriProvider;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;

/**
 * Static setters that write straight into SeldeNixFragment's package-visible fields. Method names do
 * not match the field they set; go by the parameter type.
 */
public final class SeldeNixFragment_MembersInjector {
   private final javax.inject.Provider analyticsProvider;
   private final javax.inject.Provider priceProvider;
   private final javax.inject.Provider subscriptionProvider;
   private final javax.inject.Provider checkoutProvider;
   private final javax.inject.Provider dialogProvider;
   private final javax.inject.Provider offerProvider;

   /**
    * Stores the six providers in the order given; the constructor is private, so only this class
    * can create an instance.
    */
   private SeldeNixFragment_MembersInjector(javax.inject.Provider analyticsProvider, javax.inject.Provider priceProvider, javax.inject.Provider subscriptionProvider, javax.inject.Provider checkoutProvider, javax.inject.Provider dialogProvider, javax.inject.Provider offerProvider) {
      this.analyticsProvider = analyticsProvider;
      this.priceProvider = priceProvider;
      this.subscriptionProvider = subscriptionProvider;
      this.checkoutProvider = checkoutProvider;
      this.dialogProvider = dialogProvider;
      this.offerProvider = offerProvider;
   }

   /**
    * Each setter overwrites its field without a null check, so passing null clears the field, and
    * calling twice keeps the last value.
    */
   public static void injectAnalytics(SeldeNixFragment fragment, AnalyticsTracker2 analytics) {
      fragment.analytics = analytics;
   }

   public static void injectRequestBuilder(SeldeNixFragment fragment, Crypto crypto) {
      fragment.crypto = crypto;
   }

   /**
    * The ContentUriProvider is stored in the field named deeplinks.
    */
   public static void injectScreenNavigator(SeldeNixFragment fragment, ContentUriProvider deeplinks) {
      fragment.deeplinks = deeplinks;
   }

   public static void injectEventBus(SeldeNixFragment fragment, EventBroker eventBroker) {
      fragment.eventBroker = eventBroker;
   }

   /**
    * The IntentFactory is stored in the field named intentBuilder.
    */
   public static void injectDeepLinkHandler(SeldeNixFragment fragment, IntentFactory intentBuilder) {
      fragment.intentBuilder = intentBuilder;
   }

   public static void injectPreferences(SeldeNixFragment fragment, Preferences prefs) {
      fragment.prefs = prefs;
   }
}
