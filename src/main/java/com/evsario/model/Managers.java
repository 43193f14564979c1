/*
 * A list of Manager objects that fromXml appends to, reading every manager element under the first
 * managers element found anywhere below the given element.
 */
package com.evsario.model;

import com.evsario.interfaces.XmlParsable;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Managers extends ArrayList<Manager> implements XmlParsable {
    @Override
    public Managers fromXml(Element element) {
        final NodeList managersNodeList = element.getElementsByTagName("managers");
        if (managersNodeList.getLength() > 0) {
            final Element managersElement = (Element) managersNodeList.item(0);
            final NodeList nodeList = managersElement.getElementsByTagName("manager");

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                // Entries are appended without clearing, so calling fromXml twice on one list
                // duplicates them; with no managers element the list is left unchanged.
                add(new Manager().fromXml((Element) node));
            }
        }
        return this;
    }
}
