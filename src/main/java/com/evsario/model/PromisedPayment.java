/*
 * A promised payment offer with an amount, a currency and an availability flag. It is bound from
 * XML and stored with Externalizable in the order amount, currency, available.
 */
package com.evsario.model;

import com.evsario.annotations.JsonField;
import com.evsario.interfaces.XmlParsable;
import com.evsario.utils.AppUtils;
import com.evsario.utils.XmlBinder;
import com.evsario.io.ObjectOutputAdapter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class PromisedPayment implements XmlParsable,
        Externalizable {
    @SuppressWarnings("unused")
    private static final long serialVersionUID = 1277402029916016682L;

    @JsonField
    public double amount;

    @JsonField
    public String currency;

    @JsonField
    public boolean available;

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        amount = objectInput.readDouble();
        currency = objectInput.readUTF();
        available = objectInput.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput = new ObjectOutputAdapter(objectOutput);

        objectOutput.writeDouble(amount);
        objectOutput.writeUTF(currency);
        objectOutput.writeBoolean(available);
    }

    @Override
    public PromisedPayment fromXml(Element element) {
        XmlBinder.bind(element, this);

        // This runs after bind so that amount > 0 uses the bound amount, and the result of
        // AppUtils.parseBoolean on the available attribute replaces whatever bind set for that
        // field.
        available = AppUtils.parseBoolean(element.getAttribute("available"), amount > 0);
        return this;
    }
}
