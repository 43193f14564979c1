/*
 * Widget state: a list of Accumulator entries, a Balances object, a time value and an error,
 * serialized by hand through Externalizable. The stream order is time as a long, the accumulator
 * list via ParseUtils.writeList, then balances and error as objects. readExternal replays that
 * order, so a change to one method must be repeated in the other.
 */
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

public class WidgetData implements Externalizable {

    public List<Accumulator> accumulators = new ArrayList<Accumulator>();
    /**
     * Starts as null, unlike accumulators, which starts as an empty list.
     */
    public Balances balances = null;
    public long time;
    public com.evsario.data.ussdmenu.Error error;

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Read order mirrors writeExternal: time, accumulators, balances, error.
        time = input.readLong();
        accumulators = ParseUtils.readList(input);
        // These casts throw ClassCastException if the object at that stream position is of another
        // type.
        balances = (Balances) input.readObject();
        error = (com.evsario.data.ussdmenu.Error) input.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        DelegatingObjectOutput out = new DelegatingObjectOutput(output);
        out.writeLong(time);
        ParseUtils.writeList(accumulators, out);
        out.writeObject(balances);
        out.writeObject(error);
    }

    public static class Builder {
        private Element element;
    }

}
