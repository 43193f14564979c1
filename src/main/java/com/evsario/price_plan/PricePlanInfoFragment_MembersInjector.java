/*
 * Writes dependencies straight into PricePlanInfoFragment's fields through static setters. Each
 * setter takes the instance and one value and assigns it with no checks. The private constructor
 * only stores three providers, so instances can be created only from inside this class.
 */
package com.evsario.price_plan;

import com.evsario.data.db.dao.TreenodeDao;

import app.navigation2.ContentUriProvider;

import app.eventbus.EventBroker;



/**
 * Field injection for {@link PricePlanInfoFragment}.
 */
public final class PricePlanInfoFragment_MembersInjector {
  private final javax.inject.Provider planProvider;

  private final javax.inject.Provider logProvider;

  private final javax.inject.Provider dataProvider;

  private PricePlanInfoFragment_MembersInjector(javax.inject.Provider planProvider,
      javax.inject.Provider logProvider, javax.inject.Provider dataProvider) {
    this.planProvider = planProvider;
    this.logProvider = logProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Stores the ContentUriProvider in the deeplinks field; a null argument is stored as given.
   */
  public static void injectScreenNavigator(PricePlanInfoFragment instance,
      ContentUriProvider deeplinks) {
    instance.deeplinks = deeplinks;
  }

  public static void injectEventBus(PricePlanInfoFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * The direct assignment requires treenodesDao to be accessible from this package.
   */
  public static void injectTreenodeDao(PricePlanInfoFragment instance,
      TreenodeDao treenodesDao) {
    instance.treenodesDao = treenodesDao;
  }
}
