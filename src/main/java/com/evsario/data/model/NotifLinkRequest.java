/*
 * Carries a title, description and action, filled from XML through XmlMapper.populateObject and
 * persisted through Externalizable as three UTF strings.
 */
package com.evsario.data.model;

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

public class NotifLinkRequest implements XmlReadable, Externalizable {
    public String title;
    public String description;
    public String action;

    @Override
    public NotifLinkRequest fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // NotifLinkRequest, even with the same three strings.
        if (o == null || getClass() != o.getClass()) return false;
        NotifLinkRequest that = (NotifLinkRequest) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(description, that.description) &&
                Objects.equals(action, that.action);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, description, action);
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // Reads in exactly the order writeExternal writes (title, description, action); changing
        // one side alone would misalign every later field.
        title = input.readUTF();
        description = input.readUTF();
        action = input.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Writes go through a DelegatingObjectOutput wrapped around the stream rather than
        // straight to output.
        DataOutput out = new DelegatingObjectOutput(output);
        out.writeUTF(title);
        out.writeUTF(description);
        out.writeUTF(action);
    }
}
