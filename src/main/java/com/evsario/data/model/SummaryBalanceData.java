/*
 * Holds a list of Traffic entries read from XML and reorders them to follow
 * Balances.BALANCE_TYPES. That list is the whole Externalizable state, written and read through
 * ParseUtils.
 */
package com.evsario.data.model;

import app.annotations.SettingPath;
import app.serialization.XmlMapper;
import app.xml.XmlReadable;

import java.util.Objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;

public class SummaryBalanceData implements XmlReadable, Externalizable {

    private static final long serialVersionUID = -6623813003102051745L;

    @SettingPath(genericKey = "traffic", onlyChildren = true)
    public List<Traffic> trafficList = new ArrayList<>();

    @Override
    public SummaryBalanceData fromXml(Element element) {
        XmlMapper.populateObject(element, this);
        // Order traffic entries by their position in the known balance types
        Collections.sort(trafficList, new Comparator<Traffic>() {
            // The lookup list is built once per fromXml call and shared by every comparison in
            // that sort.
            final List<String> types = Arrays.asList(Balances.BALANCE_TYPES);

            @Override
            public int compare(Traffic o1, Traffic o2) {
                // indexOf returns -1 for a type not in BALANCE_TYPES, so such entries sort before
                // all known ones, and a type at index 2 sorts after one at index 0.
                // Collections.sort is stable, so entries with the same index keep the order
                // populateObject produced.
                return Integer.compare(types.indexOf(o1.type), types.indexOf(o2.type));
            }
        });
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        SummaryBalanceData that = (SummaryBalanceData) o;
        // List.equals compares element by element in order, so the same entries in a different
        // order are not equal.
        return Objects.equals(trafficList, that.trafficList);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(trafficList);
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        trafficList = ParseUtils.readList(input);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        ParseUtils.writeList(trafficList, output);
    }
}
