/*
 * Holds an account state code and an unblock flag, filled from an XML element through XmlBinder.
 * isActive counts the state as active only when it equals "A" ignoring case, so a null state reads
 * as inactive.
 */
package com.evsario.model;

import com.evsario.c.JsonField;
import com.evsario.i.XmlParsable;
import com.evsario.p.XmlBinder;

import java.io.Serializable;

import org.w3c.dom.Element;

public class State implements XmlParsable, Serializable {

    public static final String ACTIVE = "A";

    public String state;

    @JsonField
    public boolean allowUnblock;

    public boolean isActive() {
        return ACTIVE.equalsIgnoreCase(state);
    }

    @Override
    public State fromXml(Element root) {
        XmlBinder.bind(root, this);
        return this;
    }

    @Override
    public String toString() {
        return "State{" +
                "state='" + state + '\'' +
                ", allowUnblock=" + allowUnblock +
                '}';
    }
}
