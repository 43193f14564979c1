/*
 * Holds a promised-payment offer made of an amount, a currency and an availability flag. fromXml
 * fills the fields through XmlMapper.populateObject and then recomputes available. The
 * Externalizable methods write and read the three values in a fixed order.
 */
package com.evsario.data.model;

import app.annotations.XmlField;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;
import app.xml.XmlReadable;

import java.util.Objects;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;

public class PromisedPayment implements Externalizable, XmlReadable {
    private static final long serialVersionUID = 1277402029916016682L;
    @XmlField
    public double amount;
    @XmlField
    public String currency;
    @XmlField
    public boolean available;

    @Override
    public PromisedPayment fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        // This must run after populateObject so that amount is already parsed. The available
        // attribute goes to ParseUtils.parseBoolean with amount > 0 as the second argument, which
        // is true for an amount of 50.0 and false for 0 or any negative amount.
        available = ParseUtils.parseBoolean(element.getAttribute("available"), amount > 0);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        PromisedPayment that = (PromisedPayment) o;
        // Unlike ==, Double.compare treats two NaN amounts as equal and 0.0 and -0.0 as different,
        // which matches how the boxed Double hashes in hashCode.
        return Double.compare(amount, that.amount) == 0 &&
                available == that.available &&
                Objects.equals(currency, that.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, currency, available);
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // Order must match writeExternal: amount, currency, then available.
        amount = input.readDouble();
        currency = input.readUTF();
        available = input.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        DataOutput out = new DelegatingObjectOutput(output);
        out.writeDouble(amount);
        out.writeUTF(currency);
        out.writeBoolean(available);
    }
}
