package com.evsario.settings;

/**
 * f() must return an implementation of this, or inject() throws on the cast.
 */
public interface ChangeEmailInjector {
  void injectChangeEmailFragment(ChangeEmailFragment changeEmailFragment);
}
