/*
 * Lets a component inject dependencies into a given LinkAccountFragment instance.
 */
package com.evsario.account.build;

public interface LinkAccountFragmentEntryPoint {
  void inject(LinkAccountFragment aLinkAccountFragment);
}
