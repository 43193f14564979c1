/*
 * A CurrentBalance with an expiration text, filled from XML by XmlMapper and serialized as the
 * parent's fields followed by expiration.
 */
package com.evsario.data.model;

import app.serialization.XmlMapper;

import java.util.Objects;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import app.annotations.XmlField;

import org.w3c.dom.Element;

public class BonusBalance extends CurrentBalance {

    private static final long serialVersionUID = 1535601497691535086L;

    @XmlField
    public String expiration = "";

    public BonusBalance() {
    }

    @Override
    public BonusBalance fromXml(Element node) {
        XmlMapper.populateObject(node, this);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Checks the exact class, so a BonusBalance never equals a plain CurrentBalance even when
        // the shared fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BonusBalance bonusBalance = (BonusBalance) obj;
        return Objects.equals(expiration, bonusBalance.expiration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), expiration);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Parent fields come first, mirroring writeExternal, so expiration is the last item read
        // from the stream.
        super.readExternal(in);
        expiration = in.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeUTF(expiration);
    }
}
