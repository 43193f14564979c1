/*
 * Reads a platform description from XML attributes and exposes it through getters. The constructor
 * scans from the parser's current event to the closing platform tag. On every start tag along the
 * way, nested ones included, it copies any known attribute into its field, so a later tag with the
 * same attribute overwrites an earlier one. Fields with no matching attribute stay null.
 */
package com.evsario.data.ussdmenu;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Platform implements Serializable {

    String title;
    String version;
    String date;
    String minVersionAllowed;
    String link;
    String details;

    public String getDetails() {
        return details;
    }

    public String getLink() {
        return link;
    }

    public String getMinVersionAllowed() {
        return minVersionAllowed;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Platform{" +
                "title='" + title + '\'' +
                ", version='" + version + '\'' +
                ", date='" + date + '\'' +
                ", minVersionAllowed='" + minVersionAllowed + '\'' +
                ", link='" + link + '\'' +
                ", details='" + details + '\'' +
                '}';
    }

    public Platform(XmlPullParser parser) throws XmlPullParserException, IOException {

        int eventType;
        String name;
        String value;
        int count;

        eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                count = parser.getAttributeCount();
                for (int i = 0; i < count; i++) {
                    name = parser.getAttributeName(i);
                    value = parser.getAttributeValue(i);
                    // title, version and date are matched ignoring case, while minVersionAllowed,
                    // link and details must match exactly.
                    if ("title".equalsIgnoreCase(name)) {
                        this.title = value;
                    } else if ("version".equalsIgnoreCase(name)) {
                        this.version = value;
                    } else if ("date".equalsIgnoreCase(name)) {
                        this.date = value;
                    } else if ("minVersionAllowed".equals(name)) {
                        this.minVersionAllowed = value;
                    } else if ("link".equals(name)) {
                        this.link = value;
                    } else if ("details".equals(name)) {
                        this.details = value;
                    }
                }
            }
            // The loop stops at the closing platform tag, matched case-sensitively, or at the end
            // of the document, so if the closing tag is missing the rest of the input is read.
            eventType = parser.next();
        } while (((eventType != XmlPullParser.END_TAG || !"platform"
                .equals(parser.getName())) && eventType != XmlPullParser.END_DOCUMENT));
    }

    /**
     * Leaves every field null.
     */
    @Keep
    public Platform() {
    }

}
