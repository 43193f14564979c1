/*
 * Reads a funcBlock element from a pull parser into a parent item whose children are
 * FunctionalItem entries. After the parent's own parsing, it walks events, builds and adds a child
 * for each item start tag, and stops at the funcBlock end tag or the end of the document.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FunctionalCardItem extends ParentItem {

	@Override
	public MenuItem parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
		super.parseXml(parser);
		int eventType = parser.getEventType();
		do {
			
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName().toLowerCase(Locale.getDefault()); 
				// Item tags match in any case, but the funcBlock end tag must match exactly.
				if ("item".equalsIgnoreCase(name)) {
					addItem(new FunctionalItem().parseXml(parser));
				}
			}
			if (eventType == XmlPullParser.END_TAG) {
				String name = parser.getName();
				if ("funcBlock".equals(name)) {
					return this;
				}
			}
			eventType = parser.next();
		} while ((eventType != XmlPullParser.END_TAG || !"funcBlock".equals(parser.getName())) && eventType != XmlPullParser.END_DOCUMENT);
		return this;
	}
}
