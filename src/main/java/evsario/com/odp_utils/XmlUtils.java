package evsario.com.odp_utils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reading helpers for the pull and DOM parsers.
 */
public final class XmlUtils {

    private XmlUtils() {
    }

    /** The text of the current tag; leaves the parser on its end tag. */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /** Text of the first descendant with this tag, "" when there is none. */
    public static String getTagText(String tag, Element element) {
        NodeList list = element.getElementsByTagName(tag);
        return list.getLength() > 0 ? list.item(0).getTextContent() : "";
    }

    public static boolean isTrue(String value) {
        return ParseUtils.parseBoolean(value, false);
    }
}
