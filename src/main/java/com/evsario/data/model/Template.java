/*
 * Holds a numeric template type and its list of TemplateItem entries, and stores them through
 * Externalizable. The entries come either from a DOM element or from a pull parser positioned
 * inside a template element. Builder.fromElement scans direct children. Builder.fromParser walks
 * parser events and hands each templateItem start tag to TemplateItem's builder, which consumes
 * events up to that item's end tag. writeExternal and readExternal must keep the same order: the
 * type int first, then the list through ParseUtils.
 */
package com.evsario.data.model;

import app.serialization.DelegatingObjectOutput;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.XmlUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Template implements Externalizable {

    public static final String XML_TAG = "template";
    private static final String TAG_TYPE = "type";
    public int type;
    /**
     * The initial capacity of 3 only sizes the backing array and is not a limit; readExternal
     * replaces this list with whatever ParseUtils.readList returns.
     */
    public List<TemplateItem> templateItems = new ArrayList<>(3);

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        type = in.readInt();
        templateItems = ParseUtils.readList(in);
    }

    @Override
    public String toString() {
        return "Template{" +
                "type=" + type +
                ", templateItems=" + templateItems +
                '}';
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        DelegatingObjectOutput data = new DelegatingObjectOutput(out);
        data.writeInt(type);
        ParseUtils.writeList(templateItems, data);
    }

    public static class Builder {
        /**
         * Only direct children are examined, and names match case-insensitively, so both Type and
         * type set the type. A later type child overwrites an earlier one, and each templateItem
         * child appends one item in document order. Text nodes match neither name and are skipped.
         */
        public Template fromElement(Element element) {
            Template tmpl = new Template();
            NodeList list = element.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if (TAG_TYPE.equalsIgnoreCase(node.getNodeName())) {
                    tmpl.type = ParseUtils.toInt(node.getTextContent());
                } else if (TemplateItem.XML_TAG.equalsIgnoreCase(node.getNodeName())) {
                    tmpl.templateItems.add(TemplateItem.newBuilder().fromElement((Element) node));
                }
            }
            return tmpl;
        }

        public Template fromParser(XmlPullParser parser) throws IOException, XmlPullParserException {
            Template tmpl = new Template();
            // Starts from the current event rather than calling next first, so a caller may pass
            // the parser while it is still on the template start tag.
            int event = parser.getEventType();
            do {
                if (event == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName().toLowerCase(Locale.getDefault());
                    if (TAG_TYPE.equalsIgnoreCase(nodeName)) {
                        tmpl.type = ParseUtils.toInt(XmlUtils.readText(parser));
                    } else if (TemplateItem.XML_TAG.equalsIgnoreCase(nodeName)) {
                        // TemplateItem's builder consumes events up to its own closing tag, so the
                        // following parser.next moves past that item instead of reading its tags
                        // again.
                        tmpl.templateItems.add(TemplateItem.newBuilder().fromParser(parser));
                    }
                }
                // Covers the case where the current event is already the closing template tag,
                // which the loop condition only checks after advancing. The closing name is
                // compared exactly, unlike the case-insensitive start-tag checks.
                if (event == XmlPullParser.END_TAG && XML_TAG.equals(parser.getName())) {
                    return tmpl;
                }
                event = parser.next();
            } while ((event != XmlPullParser.END_TAG || !XML_TAG.equals(parser.getName()))
                    && event != XmlPullParser.END_DOCUMENT);
            // Reached when the closing template tag follows a next call, or at END_DOCUMENT; in
            // both cases whatever was parsed so far is returned.
            return tmpl;
        }

        private Builder() {
        }
    }
}
