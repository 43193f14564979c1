/*
 * Lets a component inject dependencies into a given EditNickNameFragment instance.
 */
package com.evsario.account.list;

public interface EditNickNameFragmentEntryPoint {
  void inject(EditNickNameFragment aEditNickNameFragment);
}
