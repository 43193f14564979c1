package com.evsario.data.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import jc.b_2;

import mh.a_2;

import org.w3c.dom.Element;

public class UnpaidBills implements Externalizable {
    private static final long serialVersionUID = -3426488369085005519L;
    public List<UnpaidBill> unpaidBills = new ArrayList<UnpaidBill>();
    /**
     * Starts as a new Error, but readExternal replaces it with whatever object was written, which
     * can be null.
     */
    public com.evsario.data.ussdmenu.Error error = new com.evsario.data.ussdmenu.Error();
    public String totalUnpaidBillsText;
    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Read order is text, error, then list, matching writeExternal; both must change together.
        totalUnpaidBillsText = input.readUTF();
        error = (com.evsario.data.ussdmenu.Error) input.readObject();
        unpaidBills = a_2.s(input);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        b_2 out = new b_2(output);
        out.writeUTF(totalUnpaidBillsText);
        out.writeObject(error);
        // The list goes through a_2.v here and comes back through a_2.s in readExternal.
        a_2.v(unpaidBills, out);
    }

    public static class Builder {
        private Element element;
    }
}
