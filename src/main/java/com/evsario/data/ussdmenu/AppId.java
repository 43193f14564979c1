/*
 * Reads an application id from XML: the parsing constructor walks pull-parser events until the
 * closing app tag or the end of the document, and the id stays the empty string when no id
 * attribute is seen.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppId implements Serializable
{
    private String id = "";

    private AppId() {}

    public String getId()
    {
        return id;
    }

    /**
     * Any start tag before </app> may set id, nested ones included, so the last id attribute seen
     * wins; the attribute name is matched ignoring case.
     */
    public AppId(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        int event = parser.getEventType();
        do {
            if (event == XmlPullParser.START_TAG) {
                for (int i = 0, size = parser.getAttributeCount(); i < size; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeVal = parser.getAttributeValue(i);
                    if ("id".equalsIgnoreCase(attributeName)) {
                        this.id = attributeVal;
                    }
                }
            }
            event = parser.next();
        } while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && "app".equals(parser.getName())));
    }
}
