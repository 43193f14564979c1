/*
 * Holds an email address with two flags, filled from XML by XmlBinder and saved and restored
 * through Java's Externalizable stream. readExternal reads the three values in the same order that
 * writeExternal writes them: the address, then confirmed, then the hint flag.
 */
package com.evsario.model;

import com.evsario.annotations.JsonField;
import com.evsario.interfaces.XmlParsable;
import com.evsario.utils.XmlBinder;
import com.evsario.io.ObjectOutputAdapter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class Email implements XmlParsable, Externalizable {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = 4339930031529539695L;

    public String email;

    @JsonField
    public boolean confirmed;

    @JsonField
    public boolean showEmailNotConfirmedHint = false;

    @Override
    public String toString() {
        // Concatenating with the empty string yields the text null when email is null instead of
        // throwing.
        return "" + email;
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput = new ObjectOutputAdapter(objectOutput);

        objectOutput.writeUTF(email);
        objectOutput.writeBoolean(confirmed);
        objectOutput.writeBoolean(showEmailNotConfirmedHint);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        email = objectInput.readUTF();
        confirmed = objectInput.readBoolean();
        showEmailNotConfirmedHint = objectInput.readBoolean();
    }

    @Override
    public Email fromXml(Element element) {
        // Binding changes this instance in place and returns it, so the call can be chained after
        // new Email().
        XmlBinder.bind(element, this);
        return this;
    }
}
