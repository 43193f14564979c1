/*
 * Holds a manager record of name, nickname, type and datetext plus a nested list of further
 * Manager objects. fromXml hands the element and this instance to XmlMapper.populateObject.
 * Equality, hashing and toString use only the four text fields, so two managers whose nested lists
 * differ still compare equal.
 */
package com.evsario.data.model;

import app.serialization.XmlMapper;
import app.xml.XmlReadable;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class Manager implements Serializable, XmlReadable {
    public String name, nickname, type, datetext;
    /**
     * Nested managers start as an empty list rather than null, and equals, hashCode and toString
     * all leave them out.
     */
    public List<Manager> list = new ArrayList<>();

    public static Builder newBuilder(Element element) {
        return new Builder(element);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Manager))
            return false;

        Manager manager = (Manager) o;

        if (!Objects.equals(name, manager.name))
            return false;
        if (!Objects.equals(nickname, manager.nickname))
            return false;
        if (!Objects.equals(type, manager.type))
            return false;
        return Objects.equals(datetext, manager.datetext);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over the same four fields that equals compares, so
        // equal managers always hash alike; a null field contributes 0.
        int result = (name != null ? name.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (datetext != null ? datetext.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Manager{" +
                "name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", type='" + type + '\'' +
                ", datetext='" + datetext + '\'' +
                '}';
    }

    @Override
    public Manager fromXml(Element element) {
        // Returns the same instance, so a caller can write new Manager().fromXml(e) in one
        // expression, as Managers does.
        XmlMapper.populateObject(element, this);
        return this;
    }

    public static class Builder {

        private final Element element;

        private Builder(Element element) {
            this.element = element;
        }

    }
}
