/*
 * Assigns an AccountStore to a TeldeViaLayout's accountDataProvider field through a static method;
 * the private constructor only stores a javax Provider.
 */
package com.evsario.pick_amount;


import app.account3.AccountStore;

public final class TeldeViaLayout_MembersInjector {
  private final javax.inject.Provider layoutProvider;

  private TeldeViaLayout_MembersInjector(javax.inject.Provider layoutProvider) {
    this.layoutProvider = layoutProvider;
  }

  public static void injectAccountStore(TeldeViaLayout instance,
                                      AccountStore accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }
}
