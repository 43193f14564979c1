/*
 * Holds a list of Soc entries, each with an item id, pay type, code and international flag.
 */
package com.evsario.data.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class RoamingSocs {
    public List<Soc> socs = new ArrayList<Soc>();
    public static class Builder {
        private Element element;
    }

    public static class Soc {
        public long itemId;
        String payType;
        String soc;
        boolean isInternational;
    }
}
