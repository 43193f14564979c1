/*
 * A phone number with a code and a value, plus an HTML copy of the value in which chosen
 * characters sit inside font tags. NumberBuilder takes the pattern text and an XML element, and
 * build colorizes and returns the number. The font color is computed when the first builder is
 * created and is cached in a static field shared by all instances.
 */
package com.evsario.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.evsario.ODPApplication;
import com.evsario.model.Number.NumberBuilder;

import common.lang.text.Strings;

import ge.beeline.odp.R;

import org.parceler.Parcel;
import org.w3c.dom.Element;

@Parcel
public class Number {
    public String code;
    public String value;
    public String colorizedValue;

    @Override
    public String toString() {
        return "Number{" +
                "code='" + code + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    private static String colorizeColor = null;

    public static NumberBuilder newBuilder() {
        return new NumberBuilder();
    }

    private void colorize(String phoneNumberChars) {
        // An empty or null text leaves colorizedValue equal to value, with no markup.
        if (TextUtils.isEmpty(phoneNumberChars)) {
            colorizedValue = value;
        } else {
            // Each character of the normalized value is checked; with text 9 and a normalized
            // value 599, the 5 is appended plain and each 9 gets its own font tag.
            final String[] chars = Strings.normalize(value).split("");
            StringBuilder s = new StringBuilder();
            for (String c : chars) {
                if (phoneNumberChars.contains(c)) {
                    s.append("<font color='").append(colorizeColor).append("'>").append(c).append("</font>");
                } else {
                    s.append(c);
                }
            }
            colorizedValue = s.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Number)) return false;

        Number number = (Number) o;

        // Only value decides equality and the hash; code and colorizedValue are ignored.
        return !(value != null ? !value.equals(number.value) : number.value != null);

    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public static class NumberBuilder {

        private final Number number = new Number();
        private String text = "";

        private NumberBuilder() {
            if (colorizeColor == null) {
                try {
                    final Resources resources = ODPApplication.getInstance().getResources();
                    // Masking drops the alpha byte, so a color of 0xFF123456 ends up as #123456.
                    int color = resources.getColor(R.color.action_bar_background) & 0x00ffffff;
                    colorizeColor = "#" + Integer.toHexString(color);
                } catch (Exception e) {
                    // Any exception during the lookup falls back to this fixed color string.
                    colorizeColor = "#ffc301";
                }
            }
        }

        public NumberBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public NumberBuilder readElement(Element element) {
            number.code = element.getAttribute("code");
            number.value = element.getTextContent();
            return this;
        }

        /**
         * Each call colorizes and returns the same instance, so setText and readElement must be
         * called first.
         */
        public Number build() {
            number.colorize(text);
            return number;
        }
    }
}
