package com.evsario.loyalty_program.cards.builder;

/**
 * Implemented by the object generatedComponent() returns; BuildLoyaltyCardFragmentBase casts to it before
 * injecting.
 */
public interface BuildLoyaltyCardInjector {
  void injectBuildLoyaltyCardFragment(BuildLoyaltyCardFragment buildLoyaltyCardFragment);
}
