/*
 * A priced service entry with XML-mapped fields. Equality and hashing use its soc alone, and
 * Externalizable writes the fields in a fixed order. Subclasses can build it through the protected
 * constructor, which copies values from a Builder that holds the source element.
 */
package com.evsario.data.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import app.annotations.XmlField;
import app.serialization.DelegatingObjectOutput;

import org.w3c.dom.Element;

import java.util.Objects;

public class BaseService implements Externalizable {

    @XmlField
    public String name;

    @XmlField
    public String entityName;

    @XmlField
    public double price = 0;

    @XmlField
    public String priceText = "";

    @XmlField
    public String category;

    @XmlField
    public String soc;

    @XmlField
    public String expiration;

    @XmlField
    public String dueDateText;

    @XmlField
    public String duePriceText;

    @XmlField
    public boolean showOnMainBand;

    @XmlField
    public boolean expiring;

    @XmlField
    public double duePrice = 0;

    /**
     * Copies each Builder field one to one; priceText has no initializer in Builder, so an unset
     * value arrives here as null instead of the field's empty default.
     */
    protected BaseService(Builder builder) {
        name = builder.name;
        entityName = builder.entityName;
        price = builder.price;
        priceText = builder.priceText;
        category = builder.category;
        soc = builder.soc;
        expiration = builder.expiration;
        dueDateText = builder.dueDateText;
        duePriceText = builder.duePriceText;
        showOnMainBand = builder.showOnMainBand;
        expiring = builder.expiring;
        duePrice = builder.duePrice;
    }

    /**
     * Public no-argument constructor, which Externalizable needs in order to create the object
     * before readExternal runs.
     */
    public BaseService() {
    }

    public static class Builder {
        protected final Element element;
        private String name;
        private String entityName;
        private double price = 0;
        private String priceText;
        private String category;
        private String soc;
        private String expiration;
        private String dueDateText;
        private String duePriceText;
        private boolean showOnMainBand;
        private boolean expiring;
        private double duePrice = 0;

        protected Builder(Element element) {
            this.element = element;
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on soc only: services with the same soc are equal whatever their name or
        // price, and instanceof lets subclass instances match too.
        if (this == obj) return true;

        if (obj instanceof BaseService) {
            return Objects.equals(((BaseService) obj).soc, this.soc);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes soc alone to agree with equals; a null soc hashes to 0.
        return Objects.hashCode(soc);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the twelve fields in exactly the order writeExternal writes them; reordering
        // either side misaligns the stream.
        name = in.readUTF();
        entityName = in.readUTF();
        price = in.readDouble();
        priceText = in.readUTF();
        category = in.readUTF();
        soc = in.readUTF();
        expiration = in.readUTF();
        dueDateText = in.readUTF();
        duePriceText = in.readUTF();
        showOnMainBand = in.readBoolean();
        expiring = in.readBoolean();
        duePrice = in.readDouble();
    }

    @Override
    public String toString() {
        // Prints only the identifying and price fields.
        return "BaseService{" +
                "name='" + name + '\'' +
                ", entityName='" + entityName + '\'' +
                ", price=" + price +
                ", priceText='" + priceText + '\'' +
                ", category='" + category + '\'' +
                ", soc='" + soc + '\'' +
                '}';
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes go through a DelegatingObjectOutput that wraps the given stream.
        out = new DelegatingObjectOutput(out);
        out.writeUTF(name);
        out.writeUTF(entityName);
        out.writeDouble(price);
        out.writeUTF(priceText);
        out.writeUTF(category);
        out.writeUTF(soc);
        out.writeUTF(expiration);
        out.writeUTF(dueDateText);
        out.writeUTF(duePriceText);
        out.writeBoolean(showOnMainBand);
        out.writeBoolean(expiring);
        out.writeDouble(duePrice);
    }
}
