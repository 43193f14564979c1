/*
 * Contract for a component that sets a PhoneNumberSetupFragment's fields.
 */
package com.evsario.authorization.presentation.registration;

public interface PhoneNumberSetupFragmentInjector {
  void inject(PhoneNumberSetupFragment testRegisterPhone);
}
