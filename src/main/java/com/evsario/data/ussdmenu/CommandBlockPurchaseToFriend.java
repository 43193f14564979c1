/*
 * Menu entry holding a button title, description and code, filled from a DOM element, from a
 * pull-parser start tag, or by name through setAttribute, and saved through readExternal and
 * writeExternal, which put these three strings after the base class's data.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommandBlockPurchaseToFriend extends MenuItem {
    public String buttonTitle;
    public String description;
    public String code;


    /**
     * Overwrites all three fields; a DOM element returns an empty string for an absent attribute,
     * so nothing here ends up null.
     */
    public CommandBlockPurchaseToFriend loadFromElement(Element elem) {
        buttonTitle = elem.getAttribute("buttonTitle");
        description = elem.getAttribute("description");
        code = elem.getAttribute("code");
        return this;
    }

    /**
     * Only attributes present on the tag change fields, names match case-insensitively and unknown
     * ones are skipped; afterwards the parser moves one event on, and a failure there is printed
     * rather than thrown.
     */
    public CommandBlockPurchaseToFriend loadFromParser(XmlPullParser parser) {
        int attributesCount = parser.getAttributeCount();
        for (int i = 0; i < attributesCount; i++) {
            String attrName = parser.getAttributeName(i).toLowerCase(Locale.getDefault());
            String attrValue = parser.getAttributeValue(i);
            if ("description".equalsIgnoreCase(attrName)) {
                description = attrValue;
            } else if ("code".equalsIgnoreCase(attrName)) {
                code = attrValue;
            } else if ("buttonTitle".equalsIgnoreCase(attrName)) {
                buttonTitle = attrValue;
            }
        }

        try {
            parser.next();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Reads in the same order writeExternal writes, so a null field saved as an empty string
        // comes back as empty.
        buttonTitle = in.readUTF();
        code = in.readUTF();
        description = in.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeUTF(buttonTitle == null ? "" : buttonTitle);
        out.writeUTF(code == null ? "" : code);
        out.writeUTF(description == null ? "" : description);
    }

    @Override
    protected void setAttribute(String nodeName, String value) {
        super.setAttribute(nodeName, value);
        if ("buttonTitle".equalsIgnoreCase(nodeName)) {
            buttonTitle = value;
        } else if ("code".equalsIgnoreCase(nodeName)) {
            code = value;
        } else if ("description".equalsIgnoreCase(nodeName)) {
            description = value;
        }
    }
}
