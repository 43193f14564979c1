/*
 * Represents an error reply with a numeric code, text and operation token, filled from a DOM
 * element, a pull parser, JSON through Gson field names, or an object stream. The nested builder
 * owns one Error and sets its fields through the package-level static setters, and its parse
 * methods return that same object. Only code and text go through object-stream serialization.
 */
package com.evsario.data.ussdmenu;

import androidx.annotation.Keep;

import app.xml.XmlReadable;

import app.serialization.DelegatingObjectOutput;

import java.util.Objects;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.gson.annotations.SerializedName;

public class Error implements Externalizable, XmlReadable {
    private static final long serialVersionUID = -7827042341452392164L;

    /**
     * Gson reads this from a JSON field named code, or from status as an alternate name.
     */
    @SerializedName(alternate = "status", value = "code")
    private int code = 0;

    @SerializedName(alternate = "message", value = "text")
    private String text = "";

    @SerializedName("operationToken")
    private String operationToken = "";

    @Keep
    public Error() {
        this.value = 0;
    }

    static void setCode(Error error, int v) {
        error.code = v;
    }

    static void setText(Error error, String t) {
        error.text = t;
    }

    /**
     * Uses the fixed code 13 with a fixed message and involves no parsing.
     */
    public static Error createInternalError() {
        Error e = new Error();
        e.code = 13;
        e.text = "Internal error!";
        return e;
    }

    /**
     * True only when exactly one error element exists among the descendants; zero or two of them
     * both give false.
     */
    public static boolean hasErrorElement(Element element) {
        return element.getElementsByTagName("error").getLength() == 1;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getCode() {
        return code;
    }

    public String getOperationToken() {
        return operationToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return false;
        Error t = (Error) obj;
        if (this.code != t.code) return false;
        if (!Objects.equals(this.text, t.text)) return false;
        if (!Objects.equals(this.operationToken, t.operationToken)) return false;
        return true;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public XmlReadable fromXml(Element element) {
        Builder builder = Error.newBuilder();
        return builder.parseElement(element);
    }

    /**
     * True for codes 18 and 6 only; every other code, 0 included, gives false.
     */
    public boolean isRetryable() {
        return code == 18 || code == 6;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.code, text, operationToken, this.value);
    }

    /**
     * 0 is the initial code, so false means no nonzero code was parsed or set.
     */
    public boolean hasCode() {
        return this.code != 0;
    }

    public boolean isCode34() {
        return 34 == code;
    }

    public void setOperationToken(String operationToken) {
        this.operationToken = operationToken;
    }

    /**
     * Reads code then text, the order writeExternal writes them; operationToken and value keep
     * their initial values.
     */
    @Override
    public void readExternal(ObjectInput input) throws IOException {
        this.code = input.readInt();
        this.text = input.readUTF();
    }

    @Override
    public String toString() {
        return "Error{" +
                "code=" + code +
                ", text='" + text + '\'' +
                '}';
    }

    @SerializedName("value")
    private final int value;

    /**
     * Writes code then text, matching the order readExternal reads them.
     */
    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        DataOutput dout = new DelegatingObjectOutput(output);
        dout.writeInt(this.code);
        dout.writeUTF(this.text);
    }

    public static class Builder {
        private final Error error = new Error();

        public Error build() {
            return this.error;
        }

        /**
         * An element without a code attribute is treated as a wrapper, and the first descendant
         * error element is used instead. If there is none, the error keeps code 0 and empty text.
         */
        public Error parseElement(Element element) {

            // The element may be a wrapper that contains the <error> node
            if (!element.hasAttribute("code")) {
                Element nested = (Element) element.getElementsByTagName("error").item(0);
                if (nested == null) {
                    return this.error;
                }
                element = nested;
            }

            Error.setCode(this.error, ParseUtils.toInt(element.getAttribute("code")));
            Error.setText(this.error, element.getAttribute("text"));
            return this.error;
        }

        /**
         * Scans every start tag until </error> (in any case) or the end of the document, so nested
         * tags may overwrite code or text. A code that Integer.parseInt rejects, such as "abc",
         * becomes 99.
         */
        public Error parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
            int eventType = parser.getEventType();
            do {
                if (eventType == XmlPullParser.START_TAG) {
                    for (int i = 0, l = parser.getAttributeCount(); i < l; i++) {
                        String name = parser.getAttributeName(i);
                        String value = parser.getAttributeValue(i);
                        if ("code".equalsIgnoreCase(name)) {
                            try {
                                Error.setCode(this.error, Integer.parseInt(value));
                            } catch (NumberFormatException e) {
                                Error.setCode(this.error, 99);
                            }
                        } else if ("text".equalsIgnoreCase(name)) {
                            Error.setText(this.error, value);
                        }
                    }
                }
                eventType = parser.next();
            } while (eventType != XmlPullParser.END_DOCUMENT && !(eventType == XmlPullParser.END_TAG && "error".equalsIgnoreCase(parser.getName())));
            return this.error;
        }

        public Builder setCode(int code) {
            Error.setCode(this.error, code);
            return this;
        }

        public Builder setText(String text) {
            Error.setText(this.error, text);
            return this;
        }

        private Builder() {}
    }
}
