/*
 * Holds one template entry, an icon id and a title, read from the icon and title attributes of a
 * templateItem element by either the DOM builder or the pull-parser builder. Template's builders
 * create these items. Storage goes through Externalizable as a long followed by a UTF string, and
 * readExternal must read in the same order that writeExternal writes.
 */
package com.evsario.data.model;

import app.serialization.DelegatingObjectOutput;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TemplateItem implements Externalizable {

    public static final String XML_TAG = "templateItem";
    public static final String XML_ATTR_ICON = "icon";
    public static final String XML_ATTR_TITLE = "title";
    public long iconId;
    /**
     * Stays null when fromParser sees no title attribute. fromElement gets an empty string
     * instead, because DOM getAttribute returns an empty string for a missing attribute.
     */
    public String title;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        iconId = in.readLong();
        title = in.readUTF();
    }

    @Override
    public String toString() {
        return "TemplateItem{" +
                "iconId=" + iconId +
                ", title=" + title +
                '}';
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        DataOutput dout = new DelegatingObjectOutput(out);
        dout.writeLong(iconId);
        dout.writeUTF(title);
    }

    public static class Builder {
        public TemplateItem fromElement(Element element) {
            TemplateItem templateItem = new TemplateItem();
            templateItem.iconId = ParseUtils.toLong(element.getAttribute(XML_ATTR_ICON));
            templateItem.title = element.getAttribute(XML_ATTR_TITLE);
            return templateItem;
        }

        public TemplateItem fromParser(XmlPullParser parser) throws IOException, XmlPullParserException {
            TemplateItem templateItem = new TemplateItem();
            int event = parser.getEventType();
            do {
                // The loop begins with the current event and reads attributes from every start tag
                // up to the closing templateItem tag. A nested child carrying icon or title would
                // therefore overwrite the values taken from the item's own tag.
                if (event == XmlPullParser.START_TAG) {
                    // extract attrs
                    int attrCount = parser.getAttributeCount();
                    for (int i = 0; i < attrCount; i++) {
                        String attrName = parser.getAttributeName(i);
                        String attrValue = parser.getAttributeValue(i);
                        // Attribute names match case-insensitively; unknown attributes are
                        // ignored.
                        if (XML_ATTR_ICON.equalsIgnoreCase(attrName)) {
                            templateItem.iconId = ParseUtils.toLong(attrValue);
                        } else if (XML_ATTR_TITLE.equalsIgnoreCase(attrName)) {
                            templateItem.title = attrValue;
                        }
                    }
                }
                // The loop stops with the parser on the closing templateItem tag, so
                // Template.fromParser continues from there. At END_DOCUMENT it returns whatever
                // was collected.
                event = parser.next();
            } while ((event != XmlPullParser.END_TAG || !XML_TAG.equals(parser.getName()))
                    && event != XmlPullParser.END_DOCUMENT);
            return templateItem;
        }

        private Builder() {
        }
    }
}
