/*
 * Mirrors card view ids from R into public static int fields, grouped by first letter after the
 * card prefix. The fields are not final, so they get their values from the static block when the
 * class is first initialised. The first read of any field triggers that initialisation.
 */
package com.evsario.cards;

// Sorted.
public final class CardsViewIds {
    /**
     * The private constructor means the class cannot be instantiated from outside; it only carries
     * static fields.
     */
    private CardsViewIds() {
    }

    // A

    public static int cardAdd;

    // B

    public static int cardBadge;

    // C

    public static int cardCancel     ;
    public static int cardCount      ;

    // D

    public static int cardDelete     ;
    public static int cardDivider    ;

    // E

    public static int cardEdit       ;
    public static int cardEmpty      ;
    public static int cardExpiry     ;

    // F

    public static int cardFilter     ;
    public static int cardFooter     ;

    // H

    public static int cardHeader     ;
    public static int cardHolder     ;

    // I

    public static int cardIcon       ;

    // L

    public static int cardList       ;

    // M

    public static int cardMenu;

    // N

    public static int cardNumber;

    // P

    public static int cardProgress;

    // R

    public static int cardRoot;

    // S

    public static int cardSave;
    public static int cardSearch;

    // T

    public static int cardTitle;
    public static int cardToolbar;

    static {
        // Sorted

        // A
        cardAdd= R.id.card_add;

        // B
        cardBadge= R.id.card_badge;

        // C
        cardCancel= R.id.card_cancel;
        // A field declared above but not assigned in this block keeps the int default 0. Each new
        // id therefore needs both a declaration and an assignment here.
        cardCount= R.id.card_count;

        // D
        cardDelete= R.id.card_delete;
        cardDivider= R.id.card_divider;

        // E
        cardEdit= R.id.card_edit;
        cardEmpty= R.id.card_empty;
        cardExpiry= R.id.card_expiry;

        // F
        cardFilter= R.id.card_filter;
        cardFooter= R.id.card_footer;

        // H
        cardHeader= R.id.card_header;
        cardHolder= R.id.card_holder;

        // I
        cardIcon= R.id.card_icon;

        // L
        cardList= R.id.card_list;

        // M
        cardMenu= R.id.card_menu;

        // N
        cardNumber= R.id.card_number;

        // P
        cardProgress= R.id.card_progress;

        // R
        cardRoot= R.id.card_root;

        // S
        cardSave= R.id.card_save;
        cardSearch= R.id.card_search;

        // T

        cardTitle= R.id.card_title;
        cardToolbar= R.id.card_toolbar;
    }
}
