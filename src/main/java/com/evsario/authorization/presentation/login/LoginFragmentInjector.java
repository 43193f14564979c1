/*
 * Contract for a component that sets a LoginFragment's fields.
 */
package com.evsario.authorization.presentation.login;

public interface LoginFragmentInjector {
  void inject(LoginFragment fragment);
}
