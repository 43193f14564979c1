package com.evsario.price_plan;

import com.evsario.data.db.dao.TreenodeDao;

import app.navigation2.ContentUriProvider;

import app.eventbus.EventBroker;

import I6.d_2;

/**
 * Field injection for {@link PricePlanInfoFragment}.
 */
public final class PricePlanInfoFragmentMembersInjector {
  private final d_2 planProvider;

  private final d_2 logProvider;

  private final d_2 dataProvider;

  /**
   * Private, so only code in this class can create instances.
   */
  private PricePlanInfoFragmentMembersInjector(d_2 planProvider,
      d_2 logProvider, d_2 dataProvider) {
    this.planProvider = planProvider;
    this.logProvider = logProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Each inject method assigns one field with no null check, so passing null leaves that field
   * null. Calling it again overwrites the earlier value.
   */
  public static void injectFirstDependency(PricePlanInfoFragment instance,
      ContentUriProvider deeplinks) {
    instance.deeplinks = deeplinks;
  }

  public static void injectSecondDependency(PricePlanInfoFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  public static void injectThirdDependency(PricePlanInfoFragment instance,
      TreenodeDao treenodesDao) {
    instance.treenodesDao = treenodesDao;
  }
}
