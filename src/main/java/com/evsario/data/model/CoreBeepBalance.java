/*
 * Holds one balance entry that XmlMapper fills from an XML element and that can also be stored
 * through Java's Externalizable stream. fromXml copies the @XmlField-marked values into this same
 * instance and returns it, so the call can be chained. writeExternal and readExternal share one
 * fixed field order, and equals and hashCode cover all seven fields.
 */
package com.evsario.data.model;

import app.annotations.XmlField;
import app.xml.XmlReadable;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;

import java.util.Objects;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class CoreBeepBalance implements XmlReadable, Externalizable {

    private static final long serialVersionUID = -2979686067365798513L;

    @XmlField
    public String name = null;
    @XmlField
    public String currency;
    @XmlField
    public int value;
    @XmlField
    public String text;
    @XmlField
    public String type;
    @XmlField
    public long icon;
    @XmlField
    public boolean lowBalance;

    @Override
    public CoreBeepBalance fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // An exact class check, so an instance of a subclass never equals a CoreBeepBalance.
        if (o == null || getClass() != o.getClass()) return false;
        CoreBeepBalance that = (CoreBeepBalance) o;
        return value == that.value &&
                icon == that.icon &&
                lowBalance == that.lowBalance &&
                Objects.equals(name, that.name) &&
                Objects.equals(currency, that.currency) &&
                Objects.equals(text, that.text) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, currency, text, type, icon, lowBalance);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        name = in.readUTF();
        currency = in.readUTF();
        text = in.readUTF();
        type = in.readUTF();
        value = in.readInt();
        icon = in.readLong();
        lowBalance = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Every write goes through a DelegatingObjectOutput wrapped around the given stream.
        DataOutput dataOutput = new DelegatingObjectOutput(out);
        dataOutput.writeUTF(name);
        dataOutput.writeUTF(currency);
        dataOutput.writeUTF(text);
        dataOutput.writeUTF(type);
        dataOutput.writeInt(value);
        dataOutput.writeLong(icon);
        dataOutput.writeBoolean(lowBalance);
    }
}
