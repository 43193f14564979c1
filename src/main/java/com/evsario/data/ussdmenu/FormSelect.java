/*
 * Models a select control whose rows are read from a pull parser as child items.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FormSelect extends ParentItem {

    public FormSelect() {
        super();
    }

    /**
     * After the parent's parsing, each row start tag (in any case) becomes a FormSelectRow. The
     * walk ends at </formSelect>, matched case-sensitively, or at the end of the document.
     */
    @Override
    public MenuItem parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        super.parseXml(parser);
        int event = parser.getEventType();
        do {
            if (event == XmlPullParser.START_TAG && "row".equalsIgnoreCase(parser.getName())) {
                addItem(new FormSelectRow().parseXml(parser));
            }
            if (event == XmlPullParser.END_TAG && "formSelect".equals(parser.getName())) {
                return this;
            }
            event = parser.next();
        } while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && "formSelect".equals(parser.getName())));
        return this;
    }
}
