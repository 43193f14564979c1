/*
 * Balance record with numeric amounts, labels and flags, filled from XML by annotated fields or
 * restored through Externalizable. equals and hashCode cover the same seventeen fields. The
 * external stream carries those seventeen in an order that differs from the declaration order, so
 * the stream order has to be read from the two serialization methods, not from the field list.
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

import org.w3c.dom.Element;

public class Balance implements Externalizable, XmlReadable {
    private static final long serialVersionUID = 1830733910838731187L;
    public static final String BALANCE_TYPE_CURRENCY = "CURRENCY";
    public static final String BALANCE_TYPE_BEEP = "BEEP";
    public static final String BALANCE_TYPE_SECONDS = "SECONDS";
    public static final String BALANCE_TYPE_DATA = "DATA";
    public static final String BALANCE_TYPE_SMS = "SMS";

    @XmlField
    public String name = "";
    @XmlField
    public double value = 0;

    @XmlField
    public double rest = 0;
    @XmlField
    public double size = 0;
    @XmlField
    public String sizeText = "";
    @XmlField
    public String type = "";
    @XmlField
    public String currency = "";
    @XmlField
    public String text = "";
    @XmlField
    public double restPercent = 0.;       // % остатка

    @XmlField
    public boolean lowBalance = false;
    @XmlField
    public int groupId = -1;
    @XmlField
    public boolean isUnlim = false;

    /**
     * Unlike the string fields above, these four have no initial value and stay null until XML or
     * readExternal sets them.
     */
    @XmlField
    public String pricePlanId;
    @XmlField
    public String id;
    @XmlField
    public String expiration;
    @XmlField
    public String expirationSource;
    @XmlField
    public int priority;

    @Override
    public Balance fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        Balance balance = (Balance) o;
        // The four doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // consistent with the boxed hashes Objects.hash uses. All other fields must also match,
        // priority and isUnlim included.
        return Double.compare(balance.value, value) == 0 &&
                Double.compare(balance.rest, rest) == 0 &&
                Double.compare(balance.size, size) == 0 &&
                Double.compare(balance.restPercent, restPercent) == 0 &&
                lowBalance == balance.lowBalance &&
                groupId == balance.groupId &&
                priority == balance.priority &&
                isUnlim == balance.isUnlim &&
                Objects.equals(name, balance.name) &&
                Objects.equals(sizeText, balance.sizeText) &&
                Objects.equals(type, balance.type) &&
                Objects.equals(currency, balance.currency) &&
                Objects.equals(text, balance.text) &&
                Objects.equals(expiration, balance.expiration) &&
                Objects.equals(id, balance.id) &&
                Objects.equals(pricePlanId, balance.pricePlanId) &&
                Objects.equals(expirationSource, balance.expirationSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, rest, size, sizeText, type, currency, text, expiration,
                id, restPercent, lowBalance, groupId, pricePlanId, expirationSource, priority,
                isUnlim);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Stream order: name, currency, value, text, type, expiration, rest, restPercent, groupId,
        // id, lowBalance, pricePlanId, expirationSource, size, priority, sizeText, isUnlim. It
        // must match writeExternal exactly, because the stream holds no field names and a shift
        // would feed, for example, the currency text into value.
        name = in.readUTF();
        currency = in.readUTF();
        value = in.readDouble();
        text = in.readUTF();
        type = in.readUTF();
        expiration = in.readUTF();
        rest = in.readDouble();
        restPercent = in.readDouble();
        groupId = in.readInt();
        id = in.readUTF();
        lowBalance = in.readBoolean();
        pricePlanId = in.readUTF();
        expirationSource = in.readUTF();
        size = in.readDouble();
        priority = in.readInt();
        sizeText = in.readUTF();
        isUnlim = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        DataOutput dataOut = new DelegatingObjectOutput(out);

        // Written in the order readExternal expects. Adding, removing or moving a write here
        // without the same change there makes previously saved balances unreadable.
        dataOut.writeUTF(name);
        dataOut.writeUTF(currency);
        dataOut.writeDouble(value);
        dataOut.writeUTF(text);
        dataOut.writeUTF(type);
        dataOut.writeUTF(expiration);
        dataOut.writeDouble(rest);
        dataOut.writeDouble(restPercent);
        dataOut.writeInt(groupId);
        dataOut.writeUTF(id);
        dataOut.writeBoolean(lowBalance);
        dataOut.writeUTF(pricePlanId);
        dataOut.writeUTF(expirationSource);
        dataOut.writeDouble(size);
        dataOut.writeInt(priority);
        dataOut.writeUTF(sizeText);
        dataOut.writeBoolean(isUnlim);
    }

}
