/*
 * Holds a menu item with soc, title and operation strings. A builder fills it from a DOM element
 * or from the attributes of the current pull-parser tag, and it is serialized after the MenuItem
 * fields.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommandGroupWithURL extends MenuItem {
    public String soc;

    public String urlTitle;

    public String operation;

    public CommandGroupWithURL() {
        super();
    }

    /**
     * Reads the three strings in write order; because writeExternal replaces null with the empty
     * string, none of them is null after reading.
     */
    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        super.readExternal(input);
        this.soc = input.readUTF();
        this.urlTitle = input.readUTF();
        this.operation = input.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        output.writeUTF(this.soc == null ? "" : this.soc);
        output.writeUTF(this.urlTitle == null ? "" : this.urlTitle);
        output.writeUTF(this.operation == null ? "" : this.operation);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Wraps one instance, and both parse methods and build return that same object. The parse
     * methods are package-private, for callers in this package such as CardItem.
     */
    public static class Builder {
        private final CommandGroupWithURL item;

        private Builder() {
            this.item = new CommandGroupWithURL();
        }

        public CommandGroupWithURL build() {
            return this.item;
        }

        CommandGroupWithURL parseElement(Element e) {
            this.item.soc = e.getAttribute("soc");
            this.item.urlTitle = e.getAttribute("title");
            this.item.operation = e.getAttribute("operation");
            return build();
        }

        /**
         * Reads only the current tag's attributes, with the title attribute going into urlTitle.
         * The parser then moves one event on; a failure there is printed and swallowed, so the
         * item is still returned.
         */
        CommandGroupWithURL parseXml(XmlPullParser parser) {
            for (int i = 0, l = parser.getAttributeCount(); i < l; i++) {
                String name = parser.getAttributeName(i).toLowerCase(Locale.getDefault());
                String value = parser.getAttributeValue(i);
                if ("soc".equalsIgnoreCase(name)) {
                    this.item.soc = value;
                } else if ("operation".equalsIgnoreCase(name)) {
                    this.item.operation = value;
                } else if ("title".equalsIgnoreCase(name)) {
                    this.item.urlTitle = value;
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
