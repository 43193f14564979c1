/*
 * Groups the calls of one date. build reads the date attributes, turns each call element under it
 * into a Call, and gives each call the icon for its service type.
 */
package com.evsario.data.model;

import android.graphics.drawable.Drawable;

import androidx.collection.LongSparseArray;

import app.component.DataComponent;

import evsario.com.odp_utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import icons.IconLoader;

public class CallAggregate implements Serializable {

    public String date;
    public String dateText;
    public List<Call> calls = new ArrayList<>();
    /**
     * Taken from the data component when the aggregate is created; build uses it for icons that
     * are not yet cached.
     */
    private final IconLoader iconLoader = DataComponent.getComponent().getIconLoader();

    private CallAggregate() {
    }

    public static Builder builder(Element element) {
        return new Builder(element);
    }

    @Override
    public String toString() {
        return "CallAggregate{" +
                "date='" + date + '\'' +
                ", dateText='" + dateText + '\'' +
                ", calls=" + calls +
                '}';
    }

    public static class Builder {
        private final Element element;
        // icons already loaded for a service type
        private final LongSparseArray<Drawable> icons = new LongSparseArray<>();

        public CallAggregate build() {
            CallAggregate callAggregate = new CallAggregate();

            callAggregate.date = element.getAttribute("date");
            callAggregate.dateText = element.getAttribute("dateText");

            // Matches call elements at any depth under the date element, in document order.
            NodeList nl = element.getElementsByTagName("call");
            for (int i = 0; i < nl.getLength(); i++) {
                Element item = (Element) nl.item(i);
                final Call call = (new Call()).fromXml(item);
                callAggregate.calls.add(call);
                // The cache lives only in this Builder, so each date element loads its icons
                // again; because containsKey tests the key, a null icon is also cached and not
                // requested twice.
                final long key = ParseUtils.toLongKey(call.serviceType);
                if (icons.containsKey(key)) {
                    call.icon = icons.get(key);
                } else {
                    final Drawable icon = callAggregate.iconLoader.getIcon(key);
                    icons.put(key, icon);
                    call.icon = icon;
                }
            }
            return callAggregate;
        }

        private Builder(Element element) {
            this.element = element;
        }
    }
}
