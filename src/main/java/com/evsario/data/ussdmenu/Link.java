/*
 * Represents a menu entry that opens a URL. The url may come from the constructor, a DOM attribute
 * or a pulled attribute, and each path expands the user's language and phone numbers into it and
 * then drops two query parameters used only by the app. The result is serialized as one string
 * after the base fields.
 */
package com.evsario.data.ussdmenu;

import app.prefs.AppPrefs;

import android.net.Uri;
import android.text.TextUtils;

import com.evsario.data.db.RoomDB;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;

public class Link extends MenuItem {
	private String url;
	public Link() {

	}

	public Link(final String url) {
		setLinkUrl(url);
	}

	// Replaces {LANG}, {CTN_MAIN}, {CTN_ACTIVE} and their ":N" (last N digits) forms
	private String expandPlaceholders(String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				final String main = ParseUtils.digitsOnly(AppPrefs.getLogin());
				final String active = ParseUtils.digitsOnly(AppPrefs.getCtn());

				// Plain tags are replaced first; their patterns need the closing brace right after
				// the name, so the :N forms survive for the matcher passes below.
				url = url.trim();
				url = url.replaceAll("\\{LANG\\}", AppPrefs.getLanguage());
				url = url.replaceAll("\\{CTN_MAIN\\}", main);
				url = url.replaceAll("\\{CTN_ACTIVE\\}", active);
				final Pattern p1 = Pattern.compile("\\{CTN_MAIN:\\d+\\}");
				final Matcher m1 = p1.matcher(url);
				final StringBuffer sb = new StringBuffer();
				while (m1.find()) {
					final String s = ParseUtils.digitsOnly(m1.group());
					if (s.isEmpty()) {
						continue;
					}
					final int n = ParseUtils.parseInt(s, -1);
					// Keeps the last n characters: with a main value of 12345678 and the tag
					// {CTN_MAIN:4} the result is 5678; when n exceeds the length, Math.max keeps
					// the whole number.
					m1.appendReplacement(sb, main.substring(Math.max(0, main.length() - n)));
				}
				m1.appendTail(sb);
				url = sb.toString();

				final Pattern p2 = Pattern.compile("\\{CTN_ACTIVE:\\d+\\}");
				final Matcher m2 = p2.matcher(url);
				// The buffer is reused, so it must be emptied before the second pass.
				sb.delete(0, sb.length());
				while (m2.find()) {
					final String s = ParseUtils.digitsOnly(m2.group());
					if (s.isEmpty()) {
						continue;
					}
					final int n = ParseUtils.parseInt(s, -1);
					m2.appendReplacement(sb, active.substring(Math.max(0, active.length() - n)));
				}
				m2.appendTail(sb);
				url = sb.toString();
			}
		} catch (Exception e) {
			// On any failure the url is returned as far as it had been expanded.
			e.printStackTrace();
		}
		return url;
	}

	public String getUrl() {
		return url;
	}

	// Stores the expanded url without the app-only query parameters
	private void setLinkUrl(String url) {
		this.url = expandPlaceholders(url);
		// An empty or null result is stored as it is, and the query cleanup is skipped.
		if (TextUtils.isEmpty(this.url)) return;
		try {
			final Uri uri = Uri.parse(this.url);
			final Set<String> parameterSet = uri.getQueryParameterNames();
			final Uri.Builder builder = uri.buildUpon().clearQuery();
			for (String key : parameterSet) {
				// Key matching ignores case; kept keys are re-added with their first value, so a
				// repeated key collapses to one.
				if (!"showlinkasbutton".equalsIgnoreCase(key) && !"openinsideapp".equalsIgnoreCase(key)) {
					builder.appendQueryParameter(key, uri.getQueryParameter(key));
				}
			}
			this.url = builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public MenuItem loadAttributes(Element parser) {
		super.loadAttributes(parser);
		final String text = parser.getAttribute("link");
		setLinkUrl(text);
		return this;
	}

	@Override
	protected void setAttribute(String name, String value) {
		super.setAttribute(name, value);
		if ("link".contentEquals(name)) {
			setLinkUrl(value);
		}
	}


	public CharSequence getDisplayText() {
		return RoomDB.Companion.getInstance().locStringsSource().getStringFromText(url);
	}


	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		url = in.readUTF();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeUTF(url);
	}
}
