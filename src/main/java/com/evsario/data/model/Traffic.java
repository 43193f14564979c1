/*
 * Describes one traffic entry: a remaining percentage, two titles, a type string and an unlimited
 * flag. The entry is filled from XML by XmlMapper and stored through Externalizable. equals and
 * hashCode cover the same five fields. readExternal reads them in the exact order writeExternal
 * writes them: int, three UTF strings, boolean.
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

public class Traffic implements XmlReadable, Externalizable {

    /**
     * Externalizable classes still carry this id in the stream's class descriptor, so changing it
     * makes previously written data fail to load.
     */
    private static final long serialVersionUID = 4973274313514162702L;
    @XmlField
    public int restPercent = 0;
    @XmlField
    public String title = "";
    @XmlField
    public String typeTitle = "";
    @XmlField
    public String type = "";
    @XmlField
    public boolean isUnlim = false;

    @Override
    public Traffic fromXml(Element el) {
        // XmlMapper fills the @XmlField fields from el. Returning this lets new
        // Traffic().fromXml(el) be used in one expression.
        XmlMapper.populateObject(el, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a plain Traffic.
        if (o == null || getClass() != o.getClass()) return false;
        Traffic traffic = (Traffic) o;
        return restPercent == traffic.restPercent &&
                isUnlim == traffic.isUnlim &&
                Objects.equals(title, traffic.title) &&
                Objects.equals(typeTitle, traffic.typeTitle) &&
                Objects.equals(type, traffic.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(restPercent, title, typeTitle, type, isUnlim);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        restPercent = in.readInt();
        title = in.readUTF();
        typeTitle = in.readUTF();
        type = in.readUTF();
        isUnlim = in.readBoolean();
    }

    @Override
    public String toString() {
        return "Traffic{" +
                "restPercent=" + restPercent +
                ", title='" + title + '\'' +
                ", typeTitle='" + typeTitle + '\'' +
                ", type='" + type + '\'' +
                ", isUnlim=" + isUnlim +
                '}';
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        DataOutput dout = new DelegatingObjectOutput(out);
        dout.writeInt(restPercent);
        dout.writeUTF(title);
        dout.writeUTF(typeTitle);
        dout.writeUTF(type);
        dout.writeBoolean(isUnlim);
    }
}
