/*
 * Declares the call HiltPricePlanFragment.injectIfNeeded makes on the generated component.
 */
package com.evsario.price_plan;

/**
 * Injector for {@link com.evsario.price_plan.PricePlanInfoFragment}.
 */
public interface PricePlanInfoFragmentInjector {
  void injectPricePlanInfoFragment(PricePlanInfoFragment fragment);
}
