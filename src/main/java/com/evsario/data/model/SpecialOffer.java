/*
 * Describes a special offer: texts, dates, an icon, an id, a banner URL and a list of Row entries.
 * Static helpers load a SpecialOffers list either from stored preferences or from an XML element.
 * Each offer and each Row fills itself from XML through XmlMapper.populateObject and writes itself
 * through Externalizable; an offer writes its rows last, via ParseUtils.writeList. Equality rests
 * on id alone.
 */
package com.evsario.data.model;

import androidx.annotation.Keep;

import app.annotations.XmlField;
import app.prefs.Preferences;
import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;
import java.util.Objects;
import app.xml.XmlReadable;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Информация о специальном предложении
 */
public class SpecialOffer implements XmlReadable, Externalizable {
    public static final String BUTTON_TYPE_OK = "OK";
    public static final String BUTTON_TYPE_OPT_IN = "OptIn";
    public static final String BUTTON_TYPE_TOP_UP = "TopUp";
    public String bannerText;
    public String categoryText;
    public String buttonText;
    public String buttonAccept;
    public String fillUpBalance;
    public String shortDescription;
    public int validity;
    public String selectionCode;
    public String startDate;
    public String endDate;
    public String title;
    public String longDescription;
    public String fillUpBalanceLink;
    @XmlField
    public int icon;
    @XmlField
    public String id;
    @XmlField
    public String bannerUrl;

    public List<Row> list = new ArrayList<>();

    public static SpecialOffers getSpecialOffers(Preferences preferences) {
        // Reads the value stored under the "SPECIAL_OFFERS" key and casts it to SpecialOffers.
        // When nothing is stored, the caller gets a new empty list instead of null.
        SpecialOffers specialOffers = (SpecialOffers) preferences.getSerializable("SPECIAL_OFFERS");
        return specialOffers == null ? new SpecialOffers() : specialOffers;
    }

    public static SpecialOffers parseOffers(Element element) {
        // Only the first offers element is read, and getElementsByTagName then matches offer
        // elements at any depth beneath it. With no offers element the result is an empty list.
        NodeList offerslist = element.getElementsByTagName("offers");
        if (offerslist.getLength() == 0) {
            return new SpecialOffers();
        }
        NodeList offer = ((Element) offerslist.item(0)).getElementsByTagName("offer");
        SpecialOffers offers = new SpecialOffers();
        for (int i = 0; i < offer.getLength(); i++) {
            offers.add(new SpecialOffer().fromXml((Element) offer.item(i)));
        }
        return offers;
    }

    @Override
    public SpecialOffer fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    public double getPrice() {
        // Returns the value of the first row whose type is "price" in any case, so a row typed
        // "PRICE" with value 9.5 yields 9.5. With no such row, or an empty list, the result is 0.
        for (Row row : list)
            if ("price".equalsIgnoreCase(row.type))
                return row.value;
        return 0d;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SpecialOffer))
            return false;

        SpecialOffer other = (SpecialOffer) o;
        // Equality and hashing look only at id. Two offers with the same id but different texts
        // are equal, and so are two offers with null ids; this decides what contains and remove
        // match on a SpecialOffers list.
        return Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    /**
     * Named list type that both getSpecialOffers and parseOffers return.
     */
    public static class SpecialOffers extends ArrayList<SpecialOffer> {
    }

    public static class Row implements XmlReadable, Externalizable {
        @XmlField
        public String type;
        public double value;
        public int icon;
        public String valuetext, label;

        @Keep
        public Row() {
        }

        @Override
        public Row fromXml(Element element) {
            XmlMapper.populateObject(element, this);
            return this;
        }

        @Override
        public void readExternal(ObjectInput input) throws IOException {
            // Field order here must mirror writeExternal: type, value, icon, valuetext, label.
            type = input.readUTF();
            value = input.readDouble();
            icon = input.readInt();
            valuetext = input.readUTF();
            label = input.readUTF();
        }

        @Override
        public void writeExternal(ObjectOutput output) throws IOException {
            DataOutput out = new DelegatingObjectOutput(output);
            out.writeUTF(type);
            out.writeDouble(value);
            out.writeInt(icon);
            out.writeUTF(valuetext);
            out.writeUTF(label);
        }
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Reads in the same order writeExternal writes, including buttonAccept before buttonText.
        // The row list comes last through ParseUtils.readList, so it must stay the final element
        // on both sides.
        id = input.readUTF();
        bannerUrl = input.readUTF();
        icon = input.readInt();
        bannerText = input.readUTF();
        categoryText = input.readUTF();
        buttonAccept = input.readUTF();
        buttonText = input.readUTF();
        fillUpBalance = input.readUTF();
        fillUpBalanceLink = input.readUTF();
        shortDescription = input.readUTF();
        validity = input.readInt();
        selectionCode = input.readUTF();
        startDate = input.readUTF();
        endDate = input.readUTF();
        title = input.readUTF();
        longDescription = input.readUTF();
        list = ParseUtils.readList(input);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        DelegatingObjectOutput out = new DelegatingObjectOutput(output);
        out.writeUTF(id);
        out.writeUTF(bannerUrl);
        out.writeInt(icon);
        out.writeUTF(bannerText);
        out.writeUTF(categoryText);
        out.writeUTF(buttonAccept);
        out.writeUTF(buttonText);
        out.writeUTF(fillUpBalance);
        out.writeUTF(fillUpBalanceLink);
        out.writeUTF(shortDescription);
        out.writeInt(validity);
        out.writeUTF(selectionCode);
        out.writeUTF(startDate);
        out.writeUTF(endDate);
        out.writeUTF(title);
        out.writeUTF(longDescription);
        ParseUtils.writeList(list, out);
    }
}
