/*
 * A list of Subscription entries that also carries an error field, null until set.
 */
package com.evsario.data.model;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class Subscriptions extends ArrayList<Subscription> {
    public com.evsario.data.ussdmenu.Error error;
    public static class Builder {
        private Element element;
    }
}
