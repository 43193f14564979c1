/*
 * Builds a PinPukData from an XML element. newBuilder wraps the element, and Builder.build
 * collects error entries from the first errors element and account entries from the first accounts
 * element, then orders the accounts. Each build call starts from a fresh PinPukData, so repeated
 * calls never share lists.
 */
package com.evsario.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PinPukData implements Serializable {
    public List<PinPuk> pinPuks = new ArrayList<>();
    public List<com.evsario.data.ussdmenu.Error> errors = new ArrayList<>();

    public static Builder newBuilder(Element element) {
        return new Builder(element);
    }

    public static class Builder {

        private final Element element;

        public PinPukData build() {
            PinPukData pinPukData = new PinPukData();
            // Only the first errors element is used; without one, errors stays an empty list.
            NodeList nl = element.getElementsByTagName("errors");
            if (nl.getLength()>0){
                NodeList childNodes = ((Element) nl.item(0)).getElementsByTagName("error");
                for (int i = 0; i < childNodes.getLength(); i++) {
                    pinPukData.errors.add(com.evsario.data.ussdmenu.Error.newBuilder()
                            .parseElement((Element) childNodes.item(i)));
                }
            }
            nl = element.getElementsByTagName("accounts");
            if (nl.getLength()>0) {
                NodeList childNodes = ((Element) nl.item(0)).getElementsByTagName("account");
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node item = childNodes.item(i);
                    // Each account element is handed to PinPuk.Companion.fromXml, and the results
                    // are appended in document order.
                    PinPuk pinPuk = PinPuk.Companion.fromXml((Element) item);
                    pinPukData.pinPuks.add(pinPuk);
                }
            }
            // Boolean.compare puts false before true, so accounts whose isMain() is false come
            // first and main accounts last. The sort is stable, so accounts with the same flag
            // keep their document order.
            Collections.sort(pinPukData.pinPuks, (o1, o2) -> Boolean.compare(o1.isMain(), o2.isMain()));
            return pinPukData;
        }

        private Builder(Element element) {
            this.element = element;
        }

    }
}
