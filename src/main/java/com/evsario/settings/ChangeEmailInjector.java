package com.evsario.settings;

/**
 * generatedComponent() must return an implementation of this, or inject() throws on the cast.
 */
public interface ChangeEmailInjector {
  void injectChangeEmailFragment(ChangeEmailFragment changeEmailFragment);
}
