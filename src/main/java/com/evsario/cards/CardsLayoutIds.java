/*
 * Holds three layout resource ids, copied from R into public static fields the first time the
 * class is initialised.
 */
package com.evsario.cards;

public final class CardsLayoutIds {
    private CardsLayoutIds(){}

    public static int bankCardsLayout;
    public static int cardItemLayout;
    public static int cardListLayout;

    static {
        bankCardsLayout= R.layout.bank_cards_layout;
        cardItemLayout= R.layout.card_item_layout;
        cardListLayout= R.layout.card_list_layout;
    }
}
