/*
 * Holds a state code, a display text and an unblock flag. fromXml fills the fields through
 * XmlMapper.populateObject, and the Externalizable methods write and read them in the order state,
 * stateText, allowUnblock.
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

public class State implements Externalizable, XmlReadable {
    public static final String ACTIVE = "A";
    public String state;
    @XmlField
    public String stateText;
    @XmlField
    public boolean allowUnblock;

    @Override
    public State fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass, so a subclass never compares equal. All three fields take part, matching
        // hashCode.
        if (o == null || getClass() != o.getClass()) return false;
        State state1 = (State) o;
        return allowUnblock == state1.allowUnblock &&
                Objects.equals(state, state1.state) &&
                Objects.equals(stateText, state1.stateText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(state, allowUnblock, stateText);
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // Must follow the write order: state, stateText, then allowUnblock.
        state = input.readUTF();
        stateText = input.readUTF();
        allowUnblock = input.readBoolean();
    }

    @Override
    public String toString() {
        // Leaves out stateText, so two states that differ only in their text print the same.
        return "State{" +
                "state='" + state + '\'' +
                ", allowUnblock=" + allowUnblock +
                '}';
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        DataOutput out = new DelegatingObjectOutput(output);
        out.writeUTF(state);
        out.writeUTF(stateText);
        out.writeBoolean(allowUnblock);
    }
}
