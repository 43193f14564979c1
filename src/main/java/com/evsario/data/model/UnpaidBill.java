/*
 * Text fields of one unpaid bill plus an expiry flag, serialized by hand through Externalizable.
 * writeExternal writes the five fields in a fixed order through a DelegatingObjectOutput wrapper,
 * and readExternal reads them back in that same order. Because the stream has no field names,
 * adding, removing or reordering a field must be done identically in both methods.
 */
package com.evsario.data.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import app.serialization.DelegatingObjectOutput;

import org.w3c.dom.Element;

public class UnpaidBill implements Externalizable {
    /**
     * Fixes the serialization version so stored streams stay readable across recompiles of this
     * class.
     */
    private static final long serialVersionUID = -292190504330042902L;
    public String dateText;
    public boolean isExpired;
    public String expDateText;
    public String amountBillText;
    public String amountUnpaidBillText;

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Read order must mirror writeExternal exactly: date, expiry flag, expiry date, bill
        // amount, unpaid amount.
        dateText = input.readUTF();
        isExpired = input.readBoolean();
        expDateText = input.readUTF();
        amountBillText = input.readUTF();
        amountUnpaidBillText = input.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Writes pass through the DelegatingObjectOutput wrapper rather than directly to the given
        // stream.
        DelegatingObjectOutput out = new DelegatingObjectOutput(output);
        out.writeUTF(dateText);
        out.writeBoolean(isExpired);
        out.writeUTF(expDateText);
        out.writeUTF(amountBillText);
        out.writeUTF(amountUnpaidBillText);
    }

    public static class Builder {
        private Element element;
    }
}
