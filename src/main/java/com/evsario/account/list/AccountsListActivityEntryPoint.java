/*
 * Lets a component inject dependencies into a given AccountsListActivity instance.
 */
package com.evsario.account.list;

public interface AccountsListActivityEntryPoint {
  void inject(AccountsListActivity aAccountsListActivity);
}
