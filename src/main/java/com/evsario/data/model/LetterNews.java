package com.evsario.data.model;

import androidx.annotation.Keep;

import com.evsario.data.ussdmenu.CardItem;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LetterNews extends ArrayList<CardItem> {

    @Keep
    public LetterNews() {
    }

    public LetterNews(Element dataElement) {
        final NodeList nodeList = dataElement.getElementsByTagName("card");

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            add(new CardItem().loadFromElement((Element) node));
        }
    }

    /**
     * Linear search that returns the first card with a matching id, or null when none matches.
     */
    public CardItem findById(long id) {
        for (CardItem newsCard : this) {
            if (id == newsCard.getId()) return newsCard;
        }
        return null;
    }
}
