/*
 * Extends Service with price-plan fields (a current flag, an FMC flag, an image id, a color and a
 * Seldenix object), filled from XML through XmlMapper.populateObject. The Externalizable methods
 * call the superclass first, so Service's data always comes before these fields in the stream.
 * equals and hashCode likewise build on the Service versions.
 */
package com.evsario.data.model;

import android.text.TextUtils;

import app.annotations.SettingKey;
import app.annotations.XmlField;
import app.serialization.XmlMapper;
import app.xml.XmlReadable;

import java.util.Objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

/**
 * Price plan information
 */
public class PricePlan extends Service implements Externalizable, XmlReadable {
    private static final long serialVersionUID = 5408576180459848167L;
    @XmlField
    public boolean current;
    @XmlField
    public boolean isFMC;
    @XmlField
    public long imageId;
    @XmlField
    public String color;

    @Override
    public PricePlan fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    /**
     * Falls back from name to soc, then to an empty string, so it never returns null.
     * TextUtils.isEmpty treats null and "" alike: a plan with name "" and soc "ABC" shows "ABC",
     * and a plan with neither shows "".
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(name))
            return name;
        if (!TextUtils.isEmpty(soc))
            return soc;
        return "";
    }


    /**
     * Contains information about seldenix
     */
    @SettingKey
    public Seldenix seldenix = null;

    @Override
    public boolean equals(Object o) {
        // Combining a getClass check with super.equals means the Service fields and the fields
        // below must all match, and a plain Service never equals a PricePlan.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PricePlan pricePlan = (PricePlan) o;
        return current == pricePlan.current &&
                isFMC == pricePlan.isFMC &&
                imageId == pricePlan.imageId &&
                Objects.equals(color, pricePlan.color) &&
                Objects.equals(seldenix, pricePlan.seldenix);
    }

    @Override
    public int hashCode() {
        // Folds in super.hashCode so that the hash covers the same state that equals compares.
        return Objects.hash(super.hashCode(), current, isFMC, imageId, color, seldenix);
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        super.readExternal(input);
        current = input.readBoolean();
        isFMC = input.readBoolean();
        imageId = input.readLong();
        // writeExternal writes a null color as "", so after a round trip color reads back as ""
        // rather than null.
        color = input.readUTF();
        // seldenix travels via writeObject and readObject, not writeUTF, so it holds a full object
        // and may be null.
        seldenix = (Seldenix) input.readObject();
    }

    @Override
    public String toString() {
        // Shows inherited fields plus current. isFMC, imageId, color and seldenix are not printed.
        return "PricePlan{" +
                "name='" + name + '\'' +
                ", entityName='" + entityName + '\'' +
                ", price=" + price +
                ", current=" + current +
                ", priceText='" + priceText + '\'' +
                ", category='" + category + '\'' +
                ", soc='" + soc + '\'' +
                ", expiration='" + expiration + '\'' +
                ", dueDateText='" + dueDateText + '\'' +
                ", duePriceText='" + duePriceText + '\'' +
                ", showOnMainBand=" + showOnMainBand +
                ", expiring=" + expiring +
                '}';
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Written in the same order readExternal reads: Service fields, then current, isFMC,
        // imageId, color, seldenix.
        super.writeExternal(output);
        output.writeBoolean(current);
        output.writeBoolean(isFMC);
        output.writeLong(imageId);
        output.writeUTF(color == null ? "" : color);
        output.writeObject(seldenix);
    }
}
