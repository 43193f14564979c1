/*
 * Link-text form entry built from the current pull-parser start tag, reading only title,
 * description and a collapsed integer, with every other attribute ignored.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;

import lombok.SneakyThrows;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FormLinkText extends MenuItem {

    private String title;
    private String description;

    private int collapsed = 0;

    /**
     * The parser must sit on this element's start tag, since parseXml reads attributes from the
     * current event.
     */
    public FormLinkText(XmlPullParser parser) throws XmlPullParserException, IOException {
        parseXml(parser);
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @SneakyThrows
    @Override
    public MenuItem parseXml(XmlPullParser parser) {
        int count = parser.getAttributeCount();

        for (int i = 0; i < count; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);

            if ("title".equalsIgnoreCase(attrName)) {
                title = attrValue;
            } else if ("description".equalsIgnoreCase(attrName)) {
                description = attrValue;
            } else if ("collapsed".equalsIgnoreCase(attrName)) {
                try {
                    // A malformed number is dropped silently, keeping collapsed at 0.
                    collapsed = Integer.parseInt(attrValue);
                } catch (Exception ignored) {
                }
            }
        }

        // Steps one event forward so the caller continues after the start tag.
        parser.next();
        return this;

    }
}
