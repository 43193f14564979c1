package com.evsario.cards;

/**
 * Implemented by the object generatedComponent() returns; HiltBankCardsFragment.inject casts to it.
 */
public interface BankCardsInjector {
    void injectBankCardsFragment(BankCardsFragment fragment);
}
