/*
 * Pairs a display title with a string value for one transaction entry and writes both as UTF
 * strings, title first, which is the order readExternal follows.
 */
package com.evsario.data.model;

import androidx.annotation.Keep;

import app.serialization.DelegatingObjectOutput;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TransactionField implements Externalizable {

    public String title = "";
    public String value = "";

    @Keep
    public TransactionField() {
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        title = in.readUTF();
        value = in.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        DataOutput dataOut = new DelegatingObjectOutput(out);
        dataOut.writeUTF(title);
        dataOut.writeUTF(value);
    }
}
