/*
 * Describes one interface language with a code, a display title and license text, built either
 * from a language element in a pull-parser stream or from a JSON object string.
 */
package com.evsario.data.ussdmenu;

import android.util.Log;

import androidx.core.text.HtmlCompat;

import java.io.IOException;
import java.io.Serializable;

import evsario.com.odp_utils.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Language implements Serializable {
	private String code;
	private String title;
	private String license;

	public Language(XmlPullParser parser) throws XmlPullParserException, IOException {
		int eventType = parser.getEventType();
		// Walks from the current event to the language end tag or the end of the document; the
		// text of a nested license element becomes the license.
		do {
			if (eventType == XmlPullParser.START_TAG) {
				final String tagName = parser.getName();
				if ("language".equalsIgnoreCase(tagName)) {
					final int attrCount = parser.getAttributeCount();
					for (int index = 0; index < attrCount; index++) {
						final String name = parser.getAttributeName(index);
						final String value = parser.getAttributeValue(index);
						if ("code".equalsIgnoreCase(name)) {
							code = value;
						} else if ("title".equalsIgnoreCase(name)) {
							// The title may hold HTML, and only its plain text is kept.
							title = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
						}
					}
				} else if ("license".equalsIgnoreCase(tagName)) {
					license = XmlUtils.readText(parser);
				}
			}
			eventType = parser.next();
		} while (eventType != XmlPullParser.END_DOCUMENT && !("language".equals(parser.getName()) && eventType == XmlPullParser.END_TAG));

	}

	public Language(final String json) {
		try {
			// The JSON keys differ from the XML ones: name fills title and locale fills code. A
			// missing key throws, is logged, and leaves that field and any later ones null.
			final JSONObject jo = new JSONObject(json);
			title = jo.getString("name");
			code = jo.getString("locale");
			license = jo.getString("license");
		} catch (JSONException e) {
			Log.e("language", Log.getStackTraceString(e));
		}
	}

	public String getLicense() {
		return license;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}
}
