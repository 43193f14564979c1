/*
 * Menu item for an SMS, holding a destination number and message text from the smsnum and smstext
 * attributes, with the text doubling as its display text, and serialized after the base class's
 * fields.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class SMSItem extends MenuItem {
    private String smsNumber;
    private String smsText;

    @Override
    public MenuItem loadAttributes(Element element) {
        super.loadAttributes(element);
        // Attribute names differ from field names; a missing one gives an empty string, not null.
        smsNumber = element.getAttribute("smsnum");
        smsText = element.getAttribute("smstext");
        return this;
    }

    @Override
    protected void setAttribute(String nodeName, String value) {
        super.setAttribute(nodeName, value);
        if ("smsnum".contentEquals(nodeName)) {
            smsNumber = value;
        } else if ("smstext".contentEquals(nodeName)) {
            smsText = value;
        }
    }

    /**
     * Delegates to getSmsText, so display text follows the message body.
     */
    public CharSequence getDisplayText() {
        return getSmsText();
    }

    public CharSequence getSmsNumber() {
        return smsNumber;
    }

    public CharSequence getSmsText() {
        return smsText;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Null values saved as empty strings are restored as empty strings, not null.
        smsNumber = in.readUTF();
        smsText = in.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Field order must match readExternal; a null number or text is written as an empty string.
        super.writeExternal(out);
        out.writeUTF(smsNumber != null ? smsNumber : "");
        out.writeUTF(smsText != null ? smsText : "");
    }

}
