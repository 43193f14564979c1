/*
 * Menu item that records placeholder and default attribute values after passing every attribute to
 * the base class's setAttribute; the two names are matched case-sensitively.
 */
package com.evsario.data.ussdmenu;

public class FormText extends MenuItem {

    private String placeholder;
    private String defaultValue;

    @Override
    protected void setAttribute(String nodeName, String value) {
        super.setAttribute(nodeName, value);
        if ("placeholder".contentEquals(nodeName)) {
            placeholder = value;
        } else if ("default".contentEquals(nodeName)) {
            defaultValue = value;
        }
    }
}
