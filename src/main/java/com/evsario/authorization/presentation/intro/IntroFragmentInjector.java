package com.evsario.authorization.presentation.intro;

/**
 * Implemented by the generated component. IntroFragmentBase.inject calls it at most once per
 * fragment.
 */
public interface IntroFragmentInjector {
  void injectIntroFragment(IntroFragment fragment);
}
