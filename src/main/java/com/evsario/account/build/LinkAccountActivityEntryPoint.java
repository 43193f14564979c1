/*
 * Lets a component inject dependencies into a given LinkAccountActivity instance.
 */
package com.evsario.account.build;

public interface LinkAccountActivityEntryPoint {
  void inject(LinkAccountActivity aLinkAccountActivity);
}
