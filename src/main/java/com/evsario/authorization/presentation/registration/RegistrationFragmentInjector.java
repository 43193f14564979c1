/*
 * Contract for a component that sets a RegistrationFragment's fields.
 */
package com.evsario.authorization.presentation.registration;

public interface RegistrationFragmentInjector {
  void inject(RegistrationFragment testRegister);
}
