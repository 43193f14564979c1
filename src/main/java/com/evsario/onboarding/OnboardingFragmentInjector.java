/*
 * Declares the inject call HiltFragmentBase makes on its cast generated component.
 */
package com.evsario.onboarding;

public interface OnboardingFragmentInjector {
  void inject(BaseOnboardingFragment baseOnboardingFragment);
}
