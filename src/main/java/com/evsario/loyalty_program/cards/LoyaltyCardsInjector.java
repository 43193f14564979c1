package com.evsario.loyalty_program.cards;

public interface LoyaltyCardsInjector {
    /**
     * Called with the fragment after the result of generatedComponent() is cast to this type.
     */
    public void injectLoyaltyCardsFragment(com.evsario.loyalty_program.cards.LoyaltyCardsFragment fragment);
}
