/*
 * Models a card in the USSD menu tree: a parent item with dates, a hint, a service list, a new
 * flag, a day count and an optional template, whose children are built from either a DOM element
 * or a pull parser. Both loaders dispatch on child tag names to the matching item type and add
 * results in document order, except that a template element is stored in its own field. The pull
 * path goes through the overridable parseChild hook, which Form extends. Object-stream
 * serialization writes the parent fields first, then the template and this class's fields in a
 * fixed order that readExternal repeats.
 */
package com.evsario.data.ussdmenu;

import com.evsario.data.model.Template;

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

public class CardItem extends ParentItem {
    private static final long serialVersionUID = -443104292705591105L;

    public boolean isNew = false;

    public String promoTitle;

    public String hint;

    public String startDate;

    public String endDate;

    public String socList;

    public int daysCount = 0;

    /**
     * Set from a template child rather than added as an item; it is null when none is parsed, and
     * a later template replaces an earlier one.
     */
    public Template template;

    /**
     * Runs the parent's handling first, then matches exact names. A String switch is
     * case-sensitive, so promotitle must be all lower case while startDate and the others keep
     * their camel case. Names not listed have no effect here.
     */
    @Override
    protected void setAttribute(String name, String value) {
        super.setAttribute(name, value);
        switch (name) {
            case "startDate":
                this.startDate = value;
                break;
            case "endDate":
                this.endDate = value;
                break;
            case "isNew":
                this.isNew = ParseUtils.parseBoolean(value, false);
                break;
            case "hint":
                this.hint = value;
                break;
            case "daysCount":
                this.daysCount = ParseUtils.parseInt(value, 0);
                break;
            case "socList":
                this.socList = value;
                break;
            case "promotitle":
                this.promoTitle = value;
                break;
        }
    }

    /**
     * Delegates to the first direct child that is a CommandGroupItem and returns its answer as is,
     * even null. Later command groups are not searched, and a card with no command group yields
     * null.
     */
    public HttpApiItem findHttpApiItem() {

        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            MenuItem menuItem = getItem(i);
            if (menuItem instanceof CommandGroupItem) {
                return ((CommandGroupItem) menuItem).findHttpApiItem();
            }
        }
        return null;
    }

    /**
     * Fills the card from a DOM element after loading the parent's attributes. getAttribute
     * returns the empty string for a missing attribute, so on this path the string fields end up
     * empty rather than null.
     */
    public CardItem loadFromElement(Element element) {
        super.loadAttributes(element);
        this.startDate = element.getAttribute("startDate");
        this.endDate = element.getAttribute("endDate");
        this.promoTitle = element.getAttribute("promotitle");
        this.hint = element.getAttribute("hint");
        this.socList = element.getAttribute("socList");
        this.isNew = ParseUtils.parseBoolean(element.getAttribute("isNew"), false);
        this.daysCount = ParseUtils.parseInt(element.getAttribute("daysCount"), 0);
        // getChildNodes lists only direct children, text and comment nodes included. Their names
        // (#text, #comment) match no branch, so the Element casts apply only to matched element
        // names. Unknown tags are skipped, and matching ignores case.
        NodeList nodeList = element.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            String nodeName = node.getNodeName();
            if ("text".equalsIgnoreCase(nodeName)) {
                addItem(new TextItem().loadAttributes((Element) node));
            } else if ("image".equalsIgnoreCase(nodeName)) {
                addItem(new ImageItem().loadAttributes((Element) node));
            } else if ("commandgroup".equalsIgnoreCase(nodeName)) {
                addItem(new CommandGroupItem().loadAttributes((Element) node));
            } else if ("ussd".equalsIgnoreCase(nodeName)) {
                addItem(new USSDItem().loadAttributes((Element) node));
            } else if ("sms".equalsIgnoreCase(nodeName)) {
                addItem(new SMSItem().loadAttributes((Element) node));
            } else if ("link".equalsIgnoreCase(nodeName)) {
                addItem(new Link().loadAttributes((Element) node));
            } else if ("phone".equalsIgnoreCase(nodeName)) {
                addItem(new Phone().loadAttributes((Element) node));
            } else if ("table".equalsIgnoreCase(nodeName)) {
                addItem(new TableItem().loadAttributes((Element) node));
            } else if ("links".equalsIgnoreCase(nodeName)) {
                addItem(new CrossLinks().loadAttributes((Element) node));
            } else if ("commandGroupWithURL".equalsIgnoreCase(nodeName)) {
                addItem(CommandGroupWithURL.newBuilder().parseElement((Element) node));
            } else if ("bannerImage".equalsIgnoreCase(nodeName)) {
                addItem(BannerImage.newBuilder().parseElement((Element) node));
            } else if ("template".equalsIgnoreCase(nodeName)) {
                this.template = Template.newBuilder().fromElement((Element) node);
            } else if ("httpapicard".equalsIgnoreCase(nodeName)) {
                addItem(new HttpApiCard.Builder().fromElement((Element) node));
            } else if ("httpApiBank".equalsIgnoreCase(nodeName)) {
                addItem(new HttpApiBank.Builder().fromElement((Element) node));
            } else if ("commandBlockPurchaseToFriend".equalsIgnoreCase(nodeName)) {
                addItem(new CommandBlockPurchaseToFriend().loadFromElement((Element) node));
            } else if ("promocodeShow".equalsIgnoreCase(nodeName)) {
                addItem(new Promo().loadAttributes((Element) node));
            } else if ("promocodeUse".equalsIgnoreCase(nodeName)) {
                addItem(new PromoUse().loadAttributes((Element) node));
            } else if ("schoolCardPayment".equalsIgnoreCase(nodeName)) {
                addItem(new SchoolCardPayment().loadAttributes((Element) node));
            }
        }
        return this;
    }

    /**
     * Fills the card from a pull parser: the parent's parseXml runs first, then the loop walks
     * events from wherever that left the parser and hands each start tag to parseChild, which lets
     * subclasses add tag names.
     */
    public CardItem loadFromParser(XmlPullParser parser) throws IOException, XmlPullParserException {
        super.parseXml(parser);
        int event = parser.getEventType();
        do {
            if (event == XmlPullParser.START_TAG) {
                // Lowercasing does not change dispatch, because parseChild compares names ignoring
                // case; it does mean an override receives names such as formtextfield in lower
                // case.
                String name = parser.getName().toLowerCase(Locale.getDefault());
                parseChild(name, parser);
            }
            // Handles a parser already resting on </card> as the loop begins. After that, the
            // while condition ends the loop at </card>, matched case-sensitively, or at the end of
            // the document.
            if (event == XmlPullParser.END_TAG && "card".equals(parser.getName())) {
                return this;
            }
            event = parser.next();
        } while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && "card".equals(parser.getName())));
        return this;
    }

    /**
     * Must read in exactly the order writeExternal writes: parent fields, template, the five
     * strings, isNew, daysCount.
     */
    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        super.readExternal(input);
        this.template = (Template) input.readObject();
        // Missing values are written as empty strings and restored as null
        this.startDate = input.readUTF();
        // An empty string that came from a missing DOM attribute is also restored as null; for
        // example, a startDate loaded as "" reads back as null.
        if (this.startDate.isEmpty()) this.startDate = null;
        this.endDate = input.readUTF();
        if (this.endDate.isEmpty()) this.endDate = null;
        this.promoTitle = input.readUTF();
        if (this.promoTitle.isEmpty()) this.promoTitle = null;
        this.hint = input.readUTF();
        if (this.hint.isEmpty()) this.hint = null;
        this.socList = input.readUTF();
        if (this.socList.isEmpty()) this.socList = null;
        this.isNew = input.readBoolean();
        this.daysCount = input.readInt();
    }

    /**
     * Builds one child from the parser positioned on its start tag, and each child parser consumes
     * that child's events. Names not listed are ignored.
     */
    protected void parseChild(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
        if ("text".equalsIgnoreCase(name)) {
            addItem(new TextItem().parseXml(parser));
        } else if ("image".equalsIgnoreCase(name)) {
            addItem(new ImageItem().parseXml(parser));
        } else if ("commandgroup".equalsIgnoreCase(name)) {
            addItem(new CommandGroupItem().parseXml(parser));
        } else if ("ussd".equalsIgnoreCase(name)) {
            addItem(new USSDItem().parseXml(parser));
        } else if ("sms".equalsIgnoreCase(name)) {
            addItem(new SMSItem().parseXml(parser));
        } else if ("link".equalsIgnoreCase(name)) {
            addItem(new Link().parseXml(parser));
        } else if ("phone".equalsIgnoreCase(name)) {
            addItem(new Phone().parseXml(parser));
        } else if ("table".equalsIgnoreCase(name)) {
            addItem(new TableItem().parseXml(parser));
        } else if ("links".equalsIgnoreCase(name)) {
            addItem(new CrossLinks().parseXml(parser));
        } else if ("commandGroupWithURL".equalsIgnoreCase(name)) {
            addItem(CommandGroupWithURL.newBuilder().parseXml(parser));
        } else if ("bannerImage".equalsIgnoreCase(name)) {
            addItem(BannerImage.newBuilder().parseXml(parser));
        } else if ("httpapicard".equalsIgnoreCase(name)) {
            addItem(new HttpApiCard.Builder().fromParser(parser));
        } else if ("httpApiBank".equalsIgnoreCase(name)) {
            addItem(new HttpApiBank.Builder().fromParser(parser));
        } else if ("commandBlockPurchaseToFriend".equalsIgnoreCase(name)) {
            addItem(new CommandBlockPurchaseToFriend().loadFromParser(parser));
        } else if ("template".equalsIgnoreCase(name)) {
            this.template = Template.newBuilder().fromParser(parser);
        } else if ("promocodeShow".equalsIgnoreCase(name)) {
            addItem(new Promo().parseXml(parser));
        } else if ("promocodeUse".equalsIgnoreCase(name)) {
            addItem(new PromoUse().parseXml(parser));
        } else if ("schoolCardPayment".equalsIgnoreCase(name)) {
            addItem(new SchoolCardPayment().parseXml(parser));
        }
    }

    /**
     * writeUTF cannot take null, so each optional string goes through nullToEmpty; writeObject
     * accepts a null template.
     */
    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        output.writeObject(this.template);
        output.writeUTF(StringUtils.nullToEmpty(this.startDate));
        output.writeUTF(StringUtils.nullToEmpty(this.endDate));
        output.writeUTF(StringUtils.nullToEmpty(this.promoTitle));
        output.writeUTF(StringUtils.nullToEmpty(this.hint));
        output.writeUTF(StringUtils.nullToEmpty(this.socList));
        output.writeBoolean(this.isNew);
        output.writeInt(this.daysCount);
    }
}
