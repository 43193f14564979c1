/*
 * Defines a card whose pull-parser path also knows form controls: parseChild checks form tag names
 * first and passes any other name on to CardItem's dispatch.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Form extends CardItem {
    /**
     * equalsIgnoreCase matters because loadFromParser lowercases names before this call, so
     * formTextfield arrives as formtextfield. FormSelect's parseXml returns the same object, so
     * adding f after the call adds the filled item.
     */
    @Override
    protected void parseChild(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
        if (name.equalsIgnoreCase("formTextfield")) {
            addItem(new FormText().parseXml(parser));
        } else if (name.equalsIgnoreCase("formButton")) {
            FormButton f = new FormButton(parser);
            addItem(f);
        } else if (name.equalsIgnoreCase("formButtonWithNumberField")) {
            FormButtonWithNumber f = new FormButtonWithNumber(parser);
            addItem(f);
        } else if (name.equalsIgnoreCase("formSelect")) {
            FormSelect f = new FormSelect();
            f.parseXml(parser);
            addItem(f);
        } else if (name.equalsIgnoreCase("formNumberFieldChecked")) {
            FormCheckBox f = new FormCheckBox(parser);
            addItem(f);
        } else if (name.equalsIgnoreCase("linkText")) {
            FormLinkText f = new FormLinkText(parser);
            addItem(f);
        } else {
            super.parseChild(name, parser);
        }
    }
}
