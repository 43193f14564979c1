/*
 * Models a block of links: a parent item whose children are link-to-command items, read from a DOM
 * element or a pull parser.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CrossLinks extends ParentItem {
    public CrossLinks()
    {
        super();
    }

    /**
     * getElementsByTagName matches linktocommand elements at any depth below e, not just direct
     * children, in document order and case-sensitively.
     */
    @Override
    public MenuItem loadAttributes(Element e)
    {
        super.loadAttributes(e);
        NodeList nodeList = e.getElementsByTagName("linktocommand");
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            addItem(new LinkToCommand().loadAttributes((Element) node));
        }
        return this;
    }

    /**
     * Walks events after the parent's parsing until </links>, matched case-sensitively, or until
     * the end of the document; the in-loop check covers a parser already on that end tag.
     */
    @Override
    public MenuItem parseXml(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        super.parseXml(parser);
        int event = parser.getEventType();
        do {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName().toLowerCase(Locale.getDefault());
                if ("linktocommand".equalsIgnoreCase(name)) {
                    addItem(new LinkToCommand().parseXml(parser));
                }
            }
            if (event == XmlPullParser.END_TAG && "links".equals(parser.getName())) {
                return this;
            }
            event = parser.next();
        } while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && "links".equals(parser.getName())));
        return this;
    }
}
