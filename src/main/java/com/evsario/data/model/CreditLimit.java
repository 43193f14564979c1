/*
 * Carries a credit limit size and its remaining amount, each as a number and as text, filled from
 * XML by XmlMapper and stored through Externalizable.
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

public class CreditLimit implements XmlReadable, Externalizable {

    /**
     * Starts at -1 until fromXml or readExternal assigns a value.
     */
    @XmlField
    public int size = -1;
    @XmlField
    public String sizeText;
    @XmlField
    public int rest = -1;
    @XmlField
    public String restText;

    @Override
    public CreditLimit fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // An exact class check; the ints are compared directly and the texts with Objects.equals,
        // so two nulls match.
        if (o == null || getClass() != o.getClass()) return false;
        CreditLimit that = (CreditLimit) o;
        return size == that.size &&
                rest == that.rest &&
                Objects.equals(restText, that.restText) &&
                Objects.equals(sizeText, that.sizeText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, rest, restText, sizeText);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        sizeText = in.readUTF();
        restText = in.readUTF();
        rest = in.readInt();
        size = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        DataOutput dataOutput = new DelegatingObjectOutput(out);
        dataOutput.writeUTF(sizeText);
        dataOutput.writeUTF(restText);
        dataOutput.writeInt(rest);
        dataOutput.writeInt(size);
    }
}
