/*
 * Static setters assign a ContentUriProvider and an EventBroker directly onto a VelvirenFragment's
 * fields, which therefore cannot be private; the private constructor just stores two Provider
 * references.
 */
package com.evsario.velviren.presentation;


import app.navigation2.ContentUriProvider;

import app.eventbus.EventBroker;

public final class VelvirenFragment_MembersInjector {
  private final javax.inject.Provider presenterProvider;

  private final javax.inject.Provider formatterProvider;

  private VelvirenFragment_MembersInjector(javax.inject.Provider presenterProvider,
      javax.inject.Provider formatterProvider) {
    this.presenterProvider = presenterProvider;
    this.formatterProvider = formatterProvider;
  }

  /**
   * Writes the deeplinks field, and injectEventBus writes eventBroker; renaming either field
   * breaks these setters.
   */
  public static void injectScreenNavigator(VelvirenFragment instance,
      ContentUriProvider deeplinks) {
    instance.deeplinks = deeplinks;
  }

  /**
   * Each call overwrites the fragment's current broker; a null argument is stored unchanged.
   */
  public static void injectEventBus(VelvirenFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }
}
