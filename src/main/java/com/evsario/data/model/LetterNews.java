/*
 * Builds a list of card items from the card elements under a DOM element, or starts empty.
 */
package com.evsario.data.model;

import com.evsario.data.ussdmenu.CardItem;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The letters reply: one card per letter, in reply order.
 */
public class LetterNews extends ArrayList<CardItem> {

    public LetterNews() {
    }

    public LetterNews(Element dataElement) {
        // getElementsByTagName finds card elements at any depth below dataElement, in document
        // order, so nested cards are also added.
        final NodeList nodeList = dataElement.getElementsByTagName("card");
        for (int i = 0; i < nodeList.getLength(); i++) {
            add(new CardItem().loadFromElement((Element) nodeList.item(i)));
        }
    }
}
