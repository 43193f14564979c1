/*
 * Holds a banner menu item with an image id, a title and a collapsed flag. Its builder fills it
 * from a DOM element or a pull parser, and it is written to or read from an object stream after
 * the MenuItem fields.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BannerImage extends MenuItem {

    public long bannerImageId;

    public String bannerTitle;

    public int collapsed;

    public BannerImage() {
        super();
    }

    /**
     * Reads fields in the same order writeExternal writes them; a title saved as null comes back
     * as the empty string.
     */
    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        super.readExternal(input);
        this.bannerImageId = input.readLong();
        this.bannerTitle = input.readUTF();
        this.collapsed = input.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        output.writeLong(this.bannerImageId);
        output.writeUTF(this.bannerTitle != null ? this.bannerTitle : "");
        output.writeInt(this.collapsed);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Wraps a single BannerImage; build and both parse methods return that same instance, so one
     * builder serves one item.
     */
    public static class Builder {
        private final BannerImage item;

        private Builder() {
            this.item = new BannerImage();
        }

        public BannerImage build() {
            return this.item;
        }

        /**
         * An absent attribute reaches ParseUtils as the empty string, with 0 given as the default
         * for both numbers.
         */
        public BannerImage parseElement(Element e) {
            this.item.collapsed = ParseUtils.parseInt(e.getAttribute("collapsed"), 0);
            this.item.bannerTitle = e.getAttribute("title");
            this.item.bannerImageId = ParseUtils.parseLong(e.getAttribute("bannerImage"), 0L);
            return build();
        }

        /**
         * Reads only the attributes of the current start tag, then moves the parser one event on;
         * a failure there is printed and swallowed, so the item is still returned.
         */
        public BannerImage parseXml(XmlPullParser parser) {
            for (int i = 0, l = parser.getAttributeCount(); i < l; i++) {
                String name = parser.getAttributeName(i).toLowerCase(Locale.getDefault());
                String value = parser.getAttributeValue(i);
                if ("collapsed".equalsIgnoreCase(name)) {
                    this.item.collapsed = ParseUtils.parseInt(value, 0);
                } else if ("bannerImage".equalsIgnoreCase(name)) {
                    this.item.bannerImageId = ParseUtils.parseLong(value, 0L);
                } else if ("title".equalsIgnoreCase(name)) {
                    this.item.bannerTitle = value;
                }
            }
            try {
                parser.next();
            } catch (XmlPullParserException | IOException ex) {
                ex.printStackTrace();
            }
            return build();
        }
    }
}
