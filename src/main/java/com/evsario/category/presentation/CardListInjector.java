package com.evsario.category.presentation;

/**
 * Implemented by the object generatedComponent() returns; HiltCardListFragment.inject casts to it.
 */
public interface CardListInjector {
    void injectCardListFragment(CardListFragment fragment);
}
