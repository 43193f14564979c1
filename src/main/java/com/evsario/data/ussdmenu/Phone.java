/*
 * Menu item carrying a number and price, loaded from a DOM element or per-attribute setAttribute
 * calls, and serialized after the base class's fields.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class Phone extends MenuItem {
    private String number;
    /**
     * Starts empty because writeExternal writes price without a null check.
     */
    private String price = "";


    @Override
    public MenuItem loadAttributes(Element element) {
        super.loadAttributes(element);
        // An absent attribute yields an empty string from DOM getAttribute.
        number = element.getAttribute("number");
        price = element.getAttribute("price");
        return this;
    }

    @Override
    protected void setAttribute(String nodeName, String value) {
        super.setAttribute(nodeName, value);
        // Names are matched case-sensitively, unlike the ignore-case matching in the form items.
        if ("number".contentEquals(nodeName)) {
            number = value;
        } else if ("price".contentEquals(nodeName)) {
            price = value;
        }
    }

    public CharSequence getNumber() {
        return number;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        number = in.readUTF();
        price = in.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeUTF(number != null ? number : "");
        out.writeUTF(price);
    }
}
