/*
 * Holds a pattern string and a list of ChangeNumberGroup objects built from an XML element.
 * newBuilder captures the element, setPattern optionally sets the pattern, and build turns each
 * group element into a group, giving every group the characters that AppUtils.getPatternChars
 * derives from the pattern.
 */
package com.evsario.model;

import java.util.ArrayList;
import java.util.List;

import com.evsario.utils.AppUtils;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Parcel
public class ChangeNumbers {
    public String pattern;

    /**
     * Starts as an empty list so build can add to it, though unparceling can still leave it null.
     */
    public List<ChangeNumberGroup> groups = new ArrayList<>();


    public static ChangeNumbersBuilder newBuilder(Element element) {
        return new ChangeNumbersBuilder(element);
    }

    public String getPattern() {
        return pattern;
    }


    public static class ChangeNumbersBuilder {
        final private Element element;
        /**
         * Stays the empty string when setPattern is never called.
         */
        private String pattern = "";

        private ChangeNumbersBuilder(Element element) {
            this.element = element;
        }

        public ChangeNumbersBuilder setPattern(String pattern) {
            this.pattern = pattern;
            return this;
        }

        public ChangeNumbers build() {
            ChangeNumbers changeNumbers = new ChangeNumbers();
            changeNumbers.pattern = pattern;
            String replacements = AppUtils.getPatternChars(pattern);

            // getElementsByTagName matches group elements at any depth below the element, in
            // document order.
            NodeList nodeList = element.getElementsByTagName("group");

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                final ChangeNumberGroup group = ChangeNumberGroup.newBuilder()
                        .setText(replacements)
                        .readElement((Element) node)
                        .build();
                changeNumbers.groups.add(group);
            }

            return changeNumbers;
        }
    }
}
