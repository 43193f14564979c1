/*
 * Check-box form entry that the constructor fills straight from the parser's current start tag:
 * title, description, placeholder and an integer collapsed value, with the title returned by
 * getTitle.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;

import lombok.SneakyThrows;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FormCheckBox extends MenuItem {

    private String title;
    private String description;
    private String placeholder;

    /**
     * Default when the attribute is missing or not a valid integer.
     */
    private int collapsed = 0;

    public FormCheckBox(XmlPullParser parser) throws XmlPullParserException, IOException {
        parseXml(parser);
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @SneakyThrows
    @Override
    public MenuItem parseXml(XmlPullParser parser) {
        // Matching ignores case, so Title and TITLE both fill title.
        int count = parser.getAttributeCount();

        for (int i = 0; i < count; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);

            if ("title".equalsIgnoreCase(attrName)) {
                title = attrValue;
            } else if ("description".equalsIgnoreCase(attrName)) {
                description = attrValue;
            } else if ("placeholder".equalsIgnoreCase(attrName)) {
                placeholder = attrValue;
            } else if ("collapsed".equalsIgnoreCase(attrName)) {
                try {
                    collapsed = Integer.parseInt(attrValue);
                } catch (Exception ignored) {
                }
            }
        }

        // Moves the parser past this tag's start event before returning; SneakyThrows rethrows its
        // checked exceptions unchanged.
        parser.next();
        return this;

    }
}
