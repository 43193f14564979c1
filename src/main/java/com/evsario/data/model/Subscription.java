/*
 * Subscription details filled from an XML element: fromXml passes the element to
 * XmlMapper.populateObject, which sets this instance's @XmlField fields. It mutates and returns
 * the same object instead of creating a new one, so a call can be chained after construction.
 */
package com.evsario.data.model;

import app.xml.XmlReadable;

import java.io.Serializable;

import app.annotations.XmlField;
import app.serialization.XmlMapper;

import org.w3c.dom.Element;

public class Subscription implements XmlReadable<Subscription>, Serializable {
    @XmlField  public long id;
    @XmlField  public String tryPriceText;
    @XmlField  public String buyPriceText;
    @XmlField  public String name;
    @XmlField  public String providerName;
    @XmlField  public String providerContact;
    @XmlField  public boolean isTryMode;
    @XmlField  public String startDate;
    @XmlField  public String endFreeDate;
    @XmlField  public String endDate;
    @XmlField  public String type;

    @Override
    public Subscription fromXml(Element el) {
        XmlMapper.populateObject(el, this);
        return this;
    }
}
