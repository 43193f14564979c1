/*
 * A price plan that adds a current flag to the fields inherited from Plan. It is bound from XML by
 * XmlBinder and saved through Externalizable, with Plan's own data first.
 */
package com.evsario.model;

import android.text.TextUtils;

import com.evsario.interfaces.XmlParsable;
import com.evsario.annotations.JsonField;
import com.evsario.utils.XmlBinder;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class PricePlan extends Plan implements XmlParsable,
        Externalizable {
    @SuppressWarnings("unused")
    private static final long serialVersionUID = 6703587041816038689L;

    public String getName() {
        // Falls back from name to soc and then to the empty string; for example, an empty name
        // with soc X returns X.
        return !TextUtils.isEmpty(name) ? name : !TextUtils.isEmpty(soc) ? soc
                : "";
    }

    @JsonField
    public boolean current;

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // The superclass data comes first on both read and write, so current lines up at the same
        // place in the stream.
        super.readExternal(objectInput);
        current = objectInput.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        super.writeExternal(objectOutput);
        objectOutput.writeBoolean(current);
    }

    @Override
    public PricePlan fromXml(Element element) {
        XmlBinder.bind(element, this);
        return this;
    }
}
