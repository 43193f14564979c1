/*
 * A service plan that adds a removal indicator to Plan's fields. It is bound from XML by XmlBinder
 * and stored with Externalizable after Plan's own data.
 */
package com.evsario.model;

import com.evsario.interfaces.XmlParsable;
import com.evsario.annotations.JsonField;
import com.evsario.utils.XmlBinder;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class Service extends Plan implements XmlParsable, Externalizable {
    @SuppressWarnings("unused")
    private static final long serialVersionUID = -2983508500787631835L;

    @JsonField
    public String removeInd;

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        super.readExternal(objectInput);
        removeInd = objectInput.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        super.writeExternal(objectOutput);
        // A null removeInd is written as the empty string, so after a round trip it reads back as
        // empty rather than null.
        objectOutput.writeUTF(removeInd == null ? "" : removeInd);
    }

    @Override
    public Service fromXml(Element element) {
        XmlBinder.bind(element, this);

        return this;
    }
}
