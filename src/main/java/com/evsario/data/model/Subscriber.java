/*
 * Holds a subscriber's name parts (first, last, patronymic), a value string and three flags.
 * fromXml fills them through XmlMapper.populateObject, and the Externalizable methods write and
 * read all seven fields in one fixed order. toString returns only value, so wherever a Subscriber
 * is turned into text, that string is what appears.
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

/**
 * Информация о абонента
 */
public class Subscriber implements Externalizable, XmlReadable {
    private static final long serialVersionUID = 3083599215958610425L;
    @XmlField
    public boolean confirmed;
    @XmlField
    public boolean isFIOregistered;
    @XmlField
    public String firstName;
    @XmlField
    public String lastName;
    @XmlField
    public String patronymicName;
    public String value;
    @XmlField
    public boolean nameAvailableModify;

    @Override
    public Subscriber fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by getClass over all seven fields, the same set that hashCode uses, so equal
        // subscribers hash alike.
        if (o == null || getClass() != o.getClass()) return false;
        Subscriber that = (Subscriber) o;
        return confirmed == that.confirmed &&
                isFIOregistered == that.isFIOregistered &&
                nameAvailableModify == that.nameAvailableModify &&
                Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName) &&
                Objects.equals(patronymicName, that.patronymicName) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(confirmed, isFIOregistered, firstName, lastName, patronymicName, nameAvailableModify, value);
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // Order must match writeExternal exactly: confirmed, isFIOregistered, the three name
        // parts, value, then nameAvailableModify. Shifting any one field makes every later read
        // return the wrong data.
        confirmed = input.readBoolean();
        isFIOregistered = input.readBoolean();
        firstName = input.readUTF();
        lastName = input.readUTF();
        patronymicName = input.readUTF();
        value = input.readUTF();
        nameAvailableModify = input.readBoolean();
    }

    @Override
    public String toString() {
        // Returns value as it is, which is null until set; string concatenation then shows "null".
        return value;
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        DataOutput out = new DelegatingObjectOutput(output);
        out.writeBoolean(confirmed);
        out.writeBoolean(isFIOregistered);
        out.writeUTF(firstName);
        out.writeUTF(lastName);
        out.writeUTF(patronymicName);
        out.writeUTF(value);
        out.writeBoolean(nameAvailableModify);
    }
}
