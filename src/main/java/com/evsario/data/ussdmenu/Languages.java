/*
 * Builds a list of languages either from a JSON array or from a languages element read with a pull
 * parser. The XML path also saves each language's license into preferences.
 */
package com.evsario.data.ussdmenu;

import app.prefs.Preferences;

import app.component.DataComponent;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Languages extends ArrayList<Language> {

	private static final long serialVersionUID = -8314716022046544364L;

	public Languages(final String s) throws JSONException {
		final JSONArray languages = new JSONArray(s);
		if (languages.length() > 0) {
			final int len = languages.length();
			for (int i = 0; i < len; i++) {
				// Each array element must be a string that holds a JSON object, which Language
				// parses.
				add(new Language(languages.getString(i)));
			}
		}
	}

	public Languages(XmlPullParser parser) throws XmlPullParserException, IOException {
		final Preferences preferences = DataComponent.getComponent().getPrefs();
		int eventType = parser.getEventType();
		do {
			if (eventType == XmlPullParser.START_TAG) {
				final String tagName = parser.getName();
				if ("language".equalsIgnoreCase(tagName)) {
					// Language consumes events up to its own end tag.
					final Language language = new Language(parser);
					add(language);
					// The key joins PUBLIC_OFFER_ with the code, so code en gives PUBLIC_OFFER_en;
					// a later language with the same code overwrites the stored license.
					preferences.putString("PUBLIC_OFFER_" + language.getCode(), language.getLicense());
				}
			}
			eventType = parser.next();
		} while (eventType != XmlPullParser.END_DOCUMENT && !("languages".equals(parser.getName()) && eventType == XmlPullParser.END_TAG));
	}

}
