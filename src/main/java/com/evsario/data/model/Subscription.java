package com.evsario.data.model;

import ic.a_2;

import java.io.Serializable;

import jc.c_2;

import org.w3c.dom.Element;

/**
 * No serialVersionUID is declared, so changing the field set changes the default one and
 * previously serialized instances no longer read.
 */
public class Subscription implements a_2, Serializable {
    @yb.a_2   public long id;
    @yb.a_2   public String tryPriceText;
    @yb.a_2   public String buyPriceText;
    @yb.a_2   public String name;
    @yb.a_2   public String providerName;
    @yb.a_2   public String providerContact;
    @yb.a_2   public boolean isTryMode;
    @yb.a_2   public String startDate;
    @yb.a_2   public String endFreeDate;
    @yb.a_2   public String endDate;
    @yb.a_2   public String type;

    @Override
    public Subscription fromXml(Element el) {
        // Returns this same instance, not a new one.
        c_2.b(el, this);
        return this;
    }
}
