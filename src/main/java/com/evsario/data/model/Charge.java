/*
 * One day's charge, copied as raw text from the date and value attributes of a day element;
 * BalanceReport parses value later.
 */
package com.evsario.data.model;

import java.io.Serializable;

import org.w3c.dom.Element;

public class Charge implements Serializable {
    public String value;
    public String date;

    public Charge() {

    }

    public static Builder builder(Element element) {
        return new Builder(element);
    }

    public static class Builder {
        private final Element element;

        public Charge build() {
            Charge charge = new Charge();

            // getAttribute returns an empty string for a missing attribute, so neither field ends
            // up null.
            charge.date = element.getAttribute("date");
            charge.value = element.getAttribute("value");

            return charge;
        }

        private Builder(Element element) {
            this.element = element;
        }
    }
}
