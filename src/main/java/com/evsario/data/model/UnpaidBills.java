package com.evsario.data.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import app.serialization.DelegatingObjectOutput;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;

/**
 * An unpaid-bills summary: a total text, an error object and a list of UnpaidBill entries,
 * serialized by hand through Externalizable. The stream holds, in order, the total as UTF text,
 * the error as an object, then the list. readExternal must consume them in exactly that order or
 * later reads will misinterpret the bytes.
 */
public class UnpaidBills implements Externalizable {
    private static final long serialVersionUID = -3426488369085005519L;
    public List<UnpaidBill> unpaidBills = new ArrayList<UnpaidBill>();
    /**
     * Starts as a new Error instance rather than null, though readExternal replaces it with
     * whatever object the stream holds.
     */
    public com.evsario.data.ussdmenu.Error error = new com.evsario.data.ussdmenu.Error();
    public String totalUnpaidBillsText;
    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Mirrors writeExternal: total text first, then the error object, then the list.
        totalUnpaidBillsText = input.readUTF();
        // The cast fails with ClassCastException if the stream holds a different type at this
        // position.
        error = (com.evsario.data.ussdmenu.Error) input.readObject();
        unpaidBills = ParseUtils.readList(input);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        DelegatingObjectOutput out = new DelegatingObjectOutput(output);
        out.writeUTF(totalUnpaidBillsText);
        out.writeObject(error);
        // The list goes through ParseUtils.writeList here and comes back through ParseUtils.readList in readExternal.
        ParseUtils.writeList(unpaidBills, out);
    }

    public static class Builder {
        private Element element;
    }
}
