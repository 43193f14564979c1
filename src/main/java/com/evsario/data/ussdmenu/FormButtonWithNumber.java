/*
 * Form entry with a title, description, placeholder and collapsed flag, parsed from the current
 * pull-parser start tag by the constructor; getTitle returns the title attribute, or null when the
 * tag has none.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;

import lombok.SneakyThrows;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FormButtonWithNumber extends MenuItem {

    private String title;
    private String description;
    private String placeholder;

    private int collapsed = 0;

    public FormButtonWithNumber(XmlPullParser parser) throws XmlPullParserException, IOException {
        parseXml(parser);
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @SneakyThrows
    @Override
    public MenuItem parseXml(XmlPullParser parser) {
        // Each attribute is matched by name ignoring case; anything unrecognised is skipped.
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
                    // Parse failures are ignored, so collapsed="x" keeps the default 0.
                    collapsed = Integer.parseInt(attrValue);
                } catch (Exception ignored) {
                }
            }
        }

        // Advances one event past the start tag; its checked exceptions escape through
        // SneakyThrows.
        parser.next();
        return this;

    }
}
