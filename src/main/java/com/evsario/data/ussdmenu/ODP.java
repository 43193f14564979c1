/*
 * Builds a response object by walking an XML pull parser from its current event until the closing
 * odp tag or the end of the document. Each start tag is matched by name, ignoring case. The error,
 * languages and app elements go to their own parsers, and heMSISDN is kept in a field. The prefix,
 * number-length and clientSwitcher values are written into the shared preferences instead of being
 * kept here. Afterwards the caller checks isSuccessful to see whether an error element with a
 * nonzero code came back.
 */
package com.evsario.data.ussdmenu;

import app.component.DataComponent;
import app.codes.CodeFilter;
import app.prefs.Preferences;

import java.io.IOException;
import java.io.Serializable;

import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.StringUtils;
import evsario.com.odp_utils.XmlUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ODP implements Serializable {
	
	public Error error;
	public Languages languages;
	public AppId app;
	public String heMsisdn = "";

	public ODP(XmlPullParser parser) throws XmlPullParserException,
			IOException {

		int eventType, position;
		String name;
		CodeFilter codeFilter = DataComponent.getComponent().getCache();
		Preferences prefs = DataComponent.getComponent().getPrefs();

		eventType = parser.getEventType();
		do {
			if (eventType == XmlPullParser.START_TAG) {
				name = parser.getName();
				if ("error".equalsIgnoreCase(name)) {
					this.error = Error.newBuilder().parseXml(parser);
				} else if ("languages".equalsIgnoreCase(name)) {
					this.languages = new Languages(parser);
				} else if ("app".equalsIgnoreCase(name)) {
					this.app = new AppId(parser);
				} else if ("heMSISDN".equalsIgnoreCase(name)) {
					heMsisdn = XmlUtils.readText(parser);
				} else if ("internationalPrefix".equalsIgnoreCase(name)) {
					String s = StringUtils.normalize(XmlUtils.readText(parser));
					s = s.trim();
					// Removes an N/A marker and appends a space, so the length check below passes
					// only when some prefix text is left; for example "N/A" becomes " " and is not
					// saved, while "+44" is saved as "+44 ".
					s = s.replace("N/A", "");
					s += " ";
					if (s.length() > 1) {
						prefs.putString("KEY_INTERNATIONAL_PREFIX", s);
					}
				} else if ("rootNumberLength".equalsIgnoreCase(name)) {
					String prefix = StringUtils.normalize(XmlUtils.readText(parser));
					prefix = prefix.trim();
					position = ParseUtils.parseInt(prefix, 10);
					prefs.putInt(
							"KEY_ROOT_NUMBER_LENGTH",
							position
					);
				} else if ("rootNumberMaxLength".equalsIgnoreCase(name)) {
					String s = StringUtils.normalize(XmlUtils.readText(parser));
					s = s.trim();
					position = ParseUtils.parseInt(s, 10);
					prefs.putInt(
							"KEY_ROOT_NUMBER_MAX_LENGTH",
							position
					);
				} else if ("clientSwitcher".equalsIgnoreCase(name)) {
					String sessionToken = XmlUtils.readText(parser);
					prefs.setSessionToken(sessionToken);
					// A new session token invalidates the cached codes, so the filter is cleared
					// right after the token is stored.
					codeFilter.clear();
				}
			}
			eventType = parser.next();
		} while (((eventType != XmlPullParser.END_TAG || !"odp"
				.equals(parser.getName())) && eventType != XmlPullParser.END_DOCUMENT));
	}
	
	public boolean isSuccessful() {
		// A response with no error element also counts as a success.
		return (this.error == null || this.error.getCode() == 0);
	}
	
}
