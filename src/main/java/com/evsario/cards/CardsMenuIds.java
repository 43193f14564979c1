/*
 * Exposes two menu resource ids; cardListMenu points at R.menu.submenu_1.
 */
package com.evsario.cards;

public final class CardsMenuIds {
    private CardsMenuIds() {
    }

    public static int cardsMenu;
    public static int cardListMenu;

    static {
        cardsMenu = R.menu.cards_menu;
        cardListMenu = R.menu.submenu_1;
    }
}
