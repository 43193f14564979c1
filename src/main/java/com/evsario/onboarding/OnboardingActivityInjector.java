/*
 * Declares the inject call HiltActivityBase makes on its cast generated component.
 */
package com.evsario.onboarding;

public interface OnboardingActivityInjector {
  void inject(OnboardingActivity onboardingActivity);
}
