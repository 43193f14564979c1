/*
 * Table row menu item with three text columns, set from a DOM element or by setAttribute, exposed
 * as CharSequence getters and written to a stream after the base class's fields.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class RowItem extends MenuItem {
    private String column1;
    private String column2;
    private String column3;

    @Override
    public MenuItem loadAttributes(Element element) {
        super.loadAttributes(element);

        // Each column becomes an empty string when its attribute is absent, because DOM
        // getAttribute returns that rather than null.
        column1 = element.getAttribute("column1");
        column2 = element.getAttribute("column2");
        column3 = element.getAttribute("column3");

        return this;
    }

    @Override
    protected void setAttribute(String nodeName, String value) {
        super.setAttribute(nodeName, value);
        // Exact, case-sensitive names; Column1 would not match.
        if ("column1".contentEquals(nodeName)) {
            column1 = value;
        } else if ("column2".contentEquals(nodeName)) {
            column2 = value;
        } else if ("column3".contentEquals(nodeName)) {
            column3 = value;
        }
    }

    public CharSequence getColumn1() {
        return column1;

    }

    public CharSequence getColumn2() {
        return column2;

    }

    public CharSequence getColumn3() {
        return column3;

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Columns come back in column1, column2, column3 order, matching writeExternal; nulls
        // written as empty strings read back as empty.
        column1 = in.readUTF();
        column2 = in.readUTF();
        column3 = in.readUTF();

    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeUTF(column1 != null ? column1 : "");
        out.writeUTF(column2 != null ? column2 : "");
        out.writeUTF(column3 != null ? column3 : "");
    }

}
