package app.xml;

import org.w3c.dom.Element;

/**
 * A model that fills itself from an XML element and returns the filled instance.
 */
public interface XmlReadable<T> {
    T fromXml(Element element);
}
