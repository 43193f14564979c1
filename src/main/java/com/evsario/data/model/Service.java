/*
 * Extends BaseService with a removal indicator, category, periodicity, payment method and a few
 * display fields. They are filled from XML via XmlMapper.populateObject and stored via
 * Externalizable after BaseService's own data. PricePlan appends its fields after these, so the
 * order here is part of its stream layout too.
 */
package com.evsario.data.model;

import app.annotations.XmlField;
import app.serialization.XmlMapper;
import app.xml.XmlReadable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

/**
 * Information about service
 */
public class Service extends BaseService implements Externalizable, XmlReadable {
    private static final long serialVersionUID = 7952747382096781071L;
    @XmlField
    public String removeInd;
    public String typeText;
    public int sizeMax;
    public String shareText;
    @XmlField
    public long categoryId;
    @XmlField
    public String periodicity;
    @XmlField
    public int paymentMethod;

    public boolean isRemoved() {
        // Only "Y", in either case, counts as removed; null, "N" or any other value gives false.
        return "Y".equalsIgnoreCase(removeInd);
    }

    @Override
    public Service fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        super.readExternal(input);
        removeInd = input.readUTF();
        typeText = input.readUTF();
        sizeMax = input.readInt();
        shareText = input.readUTF();
        categoryId = input.readLong();
        periodicity = input.readUTF();
        paymentMethod = input.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        // Null strings are written as "", so after a round trip they come back as "" rather than
        // null.
        output.writeUTF(removeInd == null ? "" : removeInd);
        output.writeUTF(typeText == null ? "" : typeText);
        output.writeInt(sizeMax);
        output.writeUTF(shareText == null ? "" : shareText);
        output.writeLong(categoryId);
        output.writeUTF(periodicity == null ? "" : periodicity);
        output.writeInt(paymentMethod);
    }
}
