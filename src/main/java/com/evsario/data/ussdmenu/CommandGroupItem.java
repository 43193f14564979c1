/*
 * Models a command group: a parent item carrying a title, service, price and item id, whose
 * children are USSD, SMS, link, phone and HTTP API items built from a DOM element or a pull
 * parser. Attribute parsing goes through the parent first, and then this class picks out its own
 * names. CardItem reaches the HTTP API child through findHttpApiItem.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommandGroupItem extends ParentItem {
    private String commandTitle;

    private String service;

    private String price;

    private int itemId;

    public CommandGroupItem() {
        super();
    }

    /**
     * Loads the parent's attributes, then this class's own, then the direct children. DOM
     * getAttribute gives the empty string for missing attributes, and text nodes or other tag
     * names are skipped.
     */
    @Override
    public MenuItem loadAttributes(Element e) {
        super.loadAttributes(e);
        service = e.getAttribute("service");
        commandTitle = e.getAttribute("commandtitle");
        this.itemId = ParseUtils.toInt(e.getAttribute("itemId"));
        price = e.getAttribute("price");
        NodeList nodeList = e.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            String nodeName = node.getNodeName();
            if ("ussd".equalsIgnoreCase(nodeName)) {
                addItem(new USSDItem().loadAttributes((Element) node));
            } else if ("sms".equalsIgnoreCase(nodeName)) {
                addItem(new SMSItem().loadAttributes((Element) node));
            } else if ("link".equalsIgnoreCase(nodeName)) {
                addItem(new Link().loadAttributes((Element) node));
            } else if ("phone".equalsIgnoreCase(nodeName)) {
                addItem(new Phone().loadAttributes((Element) node));
            } else if ("httpapi".equalsIgnoreCase(nodeName)) {
                addItem(HttpApiItem.builder().fromElement((Element) node));
            }
        }
        return this;
    }

    /**
     * Reads from the current event until </commandgroup>, matched in lower case and
     * case-sensitively, or until the end of the document; child tags are matched ignoring case.
     * The in-loop check covers a parser already sitting on that end tag.
     */
    @Override
    public MenuItem parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        super.parseXml(parser);
        int event = parser.getEventType();
        do {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName().toLowerCase(Locale.getDefault());
                if ("ussd".equalsIgnoreCase(name)) {
                    addItem(new USSDItem().parseXml(parser));
                } else if ("sms".equalsIgnoreCase(name)) {
                    addItem(new SMSItem().parseXml(parser));
                } else if ("link".equalsIgnoreCase(name)) {
                    addItem(new Link().parseXml(parser));
                } else if ("phone".equalsIgnoreCase(name)) {
                    addItem(new Phone().parseXml(parser));
                } else if ("httpapi".equalsIgnoreCase(name)) {
                    addItem(HttpApiItem.builder().fromParser(parser));
                }
            }
            if (event == XmlPullParser.END_TAG && "commandgroup".equals(parser.getName())) {
                return this;
            }
            event = parser.next();
        } while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && "commandgroup".equals(parser.getName())));
        return this;
    }

    @Override
    protected void setAttribute(String name, String value) {
        super.setAttribute(name, value);
        if ("commandtitle".contentEquals(name)) {
            this.commandTitle = value;
        } else if ("service".contentEquals(name)) {
            this.service = value;
        } else if ("itemId".contentEquals(name)) {
            this.itemId = ParseUtils.toInt(value);
        } else if ("price".contentEquals(name)) {
            this.price = value;
        }
    }

    /**
     * Gives the empty string instead of null, so callers can use the result directly as text.
     */
    public CharSequence getCommandTitle() {
        return StringUtils.nullToEmpty(this.commandTitle);
    }

    /**
     * Returns the first direct child that is an HttpApiItem, in insertion order, or null when
     * there is none.
     */
    public HttpApiItem findHttpApiItem() {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            MenuItem menuItem = getItem(i);
            if (menuItem instanceof HttpApiItem) {
                return (HttpApiItem) menuItem;
            }
        }
        return null;
    }

    /**
     * Mirrors writeExternal: parent fields, then title, service and item id. A title or service
     * saved as null comes back as the empty string.
     */
    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        super.readExternal(input);
        this.commandTitle = input.readUTF();
        this.service = input.readUTF();
        this.itemId = input.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        output.writeUTF(this.commandTitle != null ? this.commandTitle : "");
        output.writeUTF(this.service != null ? this.service : "");
        output.writeInt(this.itemId);
    }
}
