package com.evsario.main_navigation.presentation;

/**
 * generatedComponent() in NavigationFragmentBase must return an implementation of this.
 */
public interface NavigationFragmentInjector {
  void injectNavigationFragment(NavigationFragment navigationFragment);
}
