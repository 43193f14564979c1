package com.evsario.model;

import android.support.annotation.Keep;

import com.evsario.ussdmenu.data.NewsCard;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LetterNews extends ArrayList<NewsCard> {

    @Keep
    public LetterNews() {
    }

    public LetterNews(Element dataElement) {
        final NodeList nodeList = dataElement.getElementsByTagName("card");

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            add(new NewsCard().fromXml((Element) node));
        }
    }

    /**
     * Linear search that returns the first card with a matching id, or null when none matches.
     */
    public NewsCard findById(long id) {
        for (NewsCard newsCard : this) {
            if (id == newsCard.getId()) return newsCard;
        }
        return null;
    }
}
