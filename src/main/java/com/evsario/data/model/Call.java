/*
 * One call or charge record of the detalization, filled from an XML element by XmlMapper through
 * its @XmlField fields. fromXml then derives contactName, and CallAggregate's builder attaches an
 * icon afterwards.
 */
package com.evsario.data.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.annotations.XmlField;
import app.component.DataComponent;
import app.serialization.XmlMapper;

import app.xml.XmlReadable;

import java.io.Serializable;

import org.w3c.dom.Element;

public class Call implements Serializable, XmlReadable {

    @XmlField
    public String date;

    /**
     * Mapped from the lowercase datetext attribute, not from the field name.
     */
    @XmlField(key = "datetext")
    public String dateText;

    @XmlField
    public String serviceType;

    @XmlField
    public String serviceTypeText;

    @XmlField
    public String number;

    @XmlField
    public String trafficVolume;

    @XmlField
    public String billedTraffic;

    @XmlField
    public int flag;

    @XmlField
    public boolean isPhoneNumber;

    @XmlField
    public double price;

    @XmlField
    public String valueChange;

    @XmlField
    public String balanceName;

    @XmlField
    public int isCoreBalance;

    /**
     * Not mapped from XML; fromXml sets it from number.
     */
    public String contactName;

    @XmlField
    public String balls;

    @XmlField
    public String amount;

    @XmlField
    public String durationText;

    @XmlField
    public String inTrafficText;

    @XmlField
    public String outTrafficText;

    @XmlField
    public double inTraffic;

    @XmlField
    public double outTraffic;

    @XmlField
    public boolean bankOperation;

    /**
     * Transient, so Java serialization drops it and it comes back null; CallAggregate's builder
     * sets it.
     */
    public transient Drawable icon;

    @XmlField
    public String priceText;

    @XmlField
    public String type;

    public Call() {
    }

    @Override
    public Call fromXml(Element element) {
        // Populating comes first because the lookup below needs number and isPhoneNumber.
        XmlMapper.populateObject(element, this);
        // phone numbers are shown by the matching contact's name
        if (isPhoneNumber && !TextUtils.isEmpty(number)) {
            contactName = DataComponent.getComponent().getContactNameResolver().resolveName(number);
        } else {
            contactName = number;
        }
        return this;
    }

    @Override
    public String toString() {
        // Leaves out price, priceText, type, isPhoneNumber, isCoreBalance and the icon.
        return "Call{" +
                "date='" + date + '\'' +
                ", dateText='" + dateText + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", serviceTypeText='" + serviceTypeText + '\'' +
                ", number='" + number + '\'' +
                ", trafficVolume='" + trafficVolume + '\'' +
                ", billedTraffic='" + billedTraffic + '\'' +
                ", flag=" + flag +
                ", valueChange='" + valueChange + '\'' +
                ", balanceName='" + balanceName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", balls='" + balls + '\'' +
                ", amount='" + amount + '\'' +
                ", durationText='" + durationText + '\'' +
                ", inTrafficText='" + inTrafficText + '\'' +
                ", outTrafficText='" + outTrafficText + '\'' +
                ", inTraffic=" + inTraffic +
                ", outTraffic=" + outTraffic +
                ", bankOperation=" + bankOperation +
                '}';
    }
}
