package com.evsario.velviren.presentation;

import I6.DependencyProvider;

import app.eventbus.EventBroker;

import app.navigation2.IntentFactory;

/**
 * Static setters write straight into the fragment's fields, so those fields must stay visible
 * within this package.
 */
public final class AutopaymentBuilderFragmentMembersInjector {
  private final DependencyProvider presenterProvider;

  private final DependencyProvider formatterProvider;

  private AutopaymentBuilderFragmentMembersInjector(DependencyProvider presenterProvider,
      DependencyProvider formatterProvider) {
    this.presenterProvider = presenterProvider;
    this.formatterProvider = formatterProvider;
  }

  /**
   * Overwrites any earlier value with no null check; null is stored as given.
   */
  public static void injectPresenter(AutopaymentBuilderFragment instance,
      EventBroker presenter) {
    instance.presenter = presenter;
  }

  public static void injectFormatter(AutopaymentBuilderFragment instance,
      IntentFactory formatter) {
    instance.formatter = formatter;
  }
}
