/*
 * Form button read from a pull-parser start tag as soon as it is constructed, taking title, email
 * address, email subject, button title and a numeric collapsed flag from the tag's attributes.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;

import lombok.SneakyThrows;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FormButton extends MenuItem {

    private String title;
    private String emailSubject;
    private String emailAddress;
    private String buttonTitle;

    /**
     * Stays 0 unless a collapsed attribute parses as an integer.
     */
    private int collapsed = 0;

    public FormButton(XmlPullParser parser) throws XmlPullParserException, IOException {
        parseXml(parser);
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    /**
     * SneakyThrows lets parser.next() throw its checked exceptions without a throws clause; names
     * match case-insensitively and unknown attributes are ignored.
     */
    @SneakyThrows
    @Override
    public MenuItem parseXml(XmlPullParser parser) {
        int count = parser.getAttributeCount();

        for (int i = 0; i < count; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);

            if ("title".equalsIgnoreCase(attrName)) {
                title = attrValue;
            } else if ("emailAddress".equalsIgnoreCase(attrName)) {
                emailAddress = attrValue;
            } else if ("emailSubject".equalsIgnoreCase(attrName)) {
                emailSubject = attrValue;
            } else if ("buttonTitle".equalsIgnoreCase(attrName)) {
                buttonTitle = attrValue;
            } else if ("collapsed".equalsIgnoreCase(attrName)) {
                try {
                    // A non-numeric value such as "yes" is swallowed and leaves collapsed at 0.
                    collapsed = Integer.parseInt(attrValue);
                } catch (Exception ignored) {
                }
            }
        }

        parser.next();
        return this;

    }
}
