/*
 * Holds subscriber name and confirmation data, filled from XML through XmlBinder and serialized by
 * hand through Externalizable. writeExternal sends each field through an ObjectOutputAdapter that
 * wraps the stream, and readExternal reads the fields back. Both methods must list the seven
 * fields in the same order and with the same types, or stored data no longer lines up.
 */
package com.evsario.model;

import com.evsario.c.JsonField;
import com.evsario.i.XmlParsable;
import com.evsario.p.XmlBinder;
import com.evsario.q.ObjectOutputAdapter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class Subscriber implements XmlParsable, Externalizable {

    private static final long serialVersionUID = 3083599215958610425L;
    @JsonField
    public boolean confirmed;

    @JsonField
    public boolean isFIOregistered;

    @JsonField
    public String firstName;

    @JsonField
    public String lastName;

    @JsonField
    public String patronymicName;

    public String value;

    @JsonField
    public boolean nameAvailableModify;

    /**
     * Reads back in exactly the order writeExternal wrote: two booleans, four strings, then one
     * boolean. Reordering either side breaks data written before the change.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        confirmed = in.readBoolean();
        isFIOregistered = in.readBoolean();
        firstName = in.readUTF();
        lastName = in.readUTF();
        patronymicName = in.readUTF();
        value = in.readUTF();
        nameAvailableModify = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        final ObjectOutput safeOut = new ObjectOutputAdapter(out);
        safeOut.writeBoolean(confirmed);
        safeOut.writeBoolean(isFIOregistered);
        safeOut.writeUTF(firstName);
        safeOut.writeUTF(lastName);
        safeOut.writeUTF(patronymicName);
        safeOut.writeUTF(value);
        safeOut.writeBoolean(nameAvailableModify);
    }

    /**
     * Returns only value, so a subscriber prints as null when value is unset.
     */
    @Override
    public String toString() {
        return value;
    }

    @Override
    public Subscriber fromXml(Element root) {
        XmlBinder.bind(root, this);
        return this;
    }
}
