package com.evsario.card_list_layout_interface

/** A card's list of items; the tag names the card, e.g. as the title of the image viewer it opens. */
interface ICardListLayout {
    val tagString: String
}
