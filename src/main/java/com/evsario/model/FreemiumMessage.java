/*
 * Holds a title and a message, which fromXml fills in place through XmlBinder before returning the
 * same instance.
 */
package com.evsario.model;

import com.evsario.interfaces.XmlParsable;
import com.evsario.utils.XmlBinder;

import org.w3c.dom.Element;

public class FreemiumMessage implements XmlParsable {
    public String title;
    public String message;

    @Override
    public FreemiumMessage fromXml(Element element) {
        XmlBinder.bind(element, this);
        return this;
    }
}
