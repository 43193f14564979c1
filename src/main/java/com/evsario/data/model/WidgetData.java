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

public class WidgetData implements Externalizable {

    public List<Accumulator> accumulators = new ArrayList<Accumulator>();
    /**
     * null by default; it is written as null and read back as null.
     */
    public Balances balances = null;
    public long time;
    public com.evsario.data.ussdmenu.Error error;

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Read order is time, accumulators, balances, error, matching writeExternal; both must
        // change together.
        time = input.readLong();
        accumulators = a_2.s(input);
        balances = (Balances) input.readObject();
        error = (com.evsario.data.ussdmenu.Error) input.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        b_2 out = new b_2(output);
        out.writeLong(time);
        a_2.v(accumulators, out);
        out.writeObject(balances);
        out.writeObject(error);
    }

    public static class Builder {
        private Element element;
    }

}
