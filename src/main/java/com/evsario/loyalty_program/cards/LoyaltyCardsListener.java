/*
 * Callback that receives the LoyaltyCardItem for each delete click or card click.
 */
package com.evsario.loyalty_program.cards;

public interface LoyaltyCardsListener {

    void onDeleteClicked(LoyaltyCardItem card);

    void onCardClicked(LoyaltyCardItem card);
}
