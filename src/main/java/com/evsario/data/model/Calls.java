/*
 * Collects one CallAggregate for each date element found under a calls element, in document order.
 */
package com.evsario.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Calls implements Serializable {

    public List<CallAggregate> callAggregates = new ArrayList<>();

    public static Builder builder(Element element) {
        return new Builder(element);
    }

    @Override
    public String toString() {
        return "Calls{" +
                "callAggregates=" + callAggregates +
                '}';
    }

    public static class Builder {
        private final Element element;

        public Calls build() {
            Calls calls = new Calls();

            // Searches all descendants, not only direct children; when there are no date elements
            // the list stays empty.
            NodeList nl = element.getElementsByTagName("date");
            for (int i = 0; i < nl.getLength(); i++) {
                Element item = (Element) nl.item(i);
                calls.callAggregates.add(CallAggregate.builder(item).build());
            }

            return calls;
        }

        private Builder(Element element) {
            this.element = element;
        }
    }
}
