/*
 * Lets a component inject its dependencies into a given ConfirmAccountFragment instance.
 */
package com.evsario.account.build;

public interface ConfirmAccountEntryPoint {
  void inject(ConfirmAccountFragment aConfirmAccountFragment);
}
