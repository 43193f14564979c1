/*
 * Holds a bonus result read from XML, with XmlMapper filling the @XmlField fields of the instance
 * in place. Equality and hashing use all three fields, and a static TEST instance offers fixed
 * sample values.
 */
package com.evsario.data.model;

import app.annotations.XmlField;

import app.serialization.XmlMapper;

import app.xml.XmlReadable;

import java.util.Objects;

import org.w3c.dom.Element;

public class Bonus implements XmlReadable<Bonus>
{

    @XmlField
    public String message;
    @XmlField
    public boolean success;
    @XmlField
    public String title;


    @Override
    public Bonus fromXml(Element element) {
        // fromXml changes and returns this same instance rather than creating a new one.
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Because getClass is compared, a subclass instance is never equal to a plain Bonus.
        if(obj == null || this.getClass() != obj.getClass()) return false;
        final var other = (Bonus)obj;
        return this.success == other.success
                && Objects.equals(this.title, other.title)
                && Objects.equals(this.message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, success, message);
    }

    public static Bonus TEST;
    static {
        TEST = new Bonus();
        TEST.message = "TEST MESSAGE";
        TEST.success = true;
        TEST.title = "TEST TITLE";
    }

}
