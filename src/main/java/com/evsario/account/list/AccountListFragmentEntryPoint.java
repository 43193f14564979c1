/*
 * Lets a component inject dependencies into a given AccountListFragment instance.
 */
package com.evsario.account.list;

public interface AccountListFragmentEntryPoint {
  void inject(AccountListFragment aAccountListFragment);
}
