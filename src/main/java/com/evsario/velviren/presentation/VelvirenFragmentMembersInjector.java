package com.evsario.velviren.presentation;

import I6.DependencyProvider;

import app.navigation2.ContentUriProvider;

import app.eventbus.EventBroker;

/**
 * Static setters assign fragment fields directly, with no null checks.
 */
public final class VelvirenFragmentMembersInjector {
  private final DependencyProvider presenterProvider;

  private final DependencyProvider formatterProvider;

  private VelvirenFragmentMembersInjector(DependencyProvider presenterProvider,
      DependencyProvider formatterProvider) {
    this.presenterProvider = presenterProvider;
    this.formatterProvider = formatterProvider;
  }

  /**
   * Writes the deeplinks field, and injectPresenter writes eventBroker; renaming either field
   * breaks these setters.
   */
  public static void injectFormatter(VelvirenFragment instance,
      ContentUriProvider formatter) {
    instance.deeplinks = formatter;
  }

  public static void injectPresenter(VelvirenFragment instance,
      EventBroker presenter) {
    instance.eventBroker = presenter;
  }
}
