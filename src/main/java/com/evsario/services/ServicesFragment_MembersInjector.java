/*
 * Provides static setters that write five dependencies straight into a ServicesFragment's fields,
 * one field per setter, with no null check, so null is stored as given. The private constructor
 * keeps five Providers, assigned in reverse letter order.
 */
package com.evsario.services;

import com.evsario.data.db.dao.UssCategoriesDao;



import app.navigation2.ContentUriProvider;

import app.prefs.Preferences;

import app.eventbus.EventBroker;

import icons.IconLoader;

public final class ServicesFragment_MembersInjector {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  private final javax.inject.Provider providerD;

  private final javax.inject.Provider providerE;

  private ServicesFragment_MembersInjector(javax.inject.Provider servicesModuleProvisionF,
      javax.inject.Provider servicesModuleProvisionE, javax.inject.Provider servicesModuleProvisionD,
      javax.inject.Provider servicesModuleProvisionC, javax.inject.Provider servicesModuleProvisionB) {
    // Parameters map in reverse: servicesModuleProvisionF goes to providerA, E to providerB, and
    // so on down to B to providerE.
    this.providerA = servicesModuleProvisionF;
    this.providerB = servicesModuleProvisionE;
    this.providerC = servicesModuleProvisionD;
    this.providerD = servicesModuleProvisionC;
    this.providerE = servicesModuleProvisionB;
  }

  public static void injectScreenNavigator(ServicesFragment instance,
      ContentUriProvider deeplinks) {
    instance.deeplinks = deeplinks;
  }

  public static void injectEventBus(ServicesFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * The field written is iconLoader, typed IconLoader.
   */
  public static void injectDeviceManager(ServicesFragment instance,
      IconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }

  public static void injectPreferences(ServicesFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectUssCategoriesDao(ServicesFragment instance,
      UssCategoriesDao ussCategoriesDAO) {
    instance.ussCategoriesDAO = ussCategoriesDAO;
  }
}
