/*
 * Extends the HTTP API item with a pay-from-balance flag and a price, built from DOM through the
 * inherited mapping or from pull-parser attributes by its own builder. Serialization appends only
 * the flag after the inherited fields, so price is not kept.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.StringUtils;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpApiCard extends HttpApiItem {
	public boolean allowPayFromBalance = false;
	public String price;

	@Override
	public boolean isEnabled() {
		return "on".equalsIgnoreCase(operation);
	}

	@Override
	public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		super.readExternal(objectInput);
		allowPayFromBalance = objectInput.readBoolean();
	}

	@Override
	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		super.writeExternal(objectOutput);
		objectOutput.writeBoolean(allowPayFromBalance);
	}

	/**
	 * A separate builder from HttpApiItem.Builder, with a public default constructor; besides soc,
	 * operation and title9 it also reads allowPayFromBalance and price.
	 */
	public static class Builder {
		private final HttpApiCard item = new HttpApiCard();

		public HttpApiCard build() {
			return item;
		}

		public HttpApiCard fromElement(Element element) {
			item.fromXml(element);
			return build();
		}

		public HttpApiCard fromParser(XmlPullParser parser) {
			final int attrCount = parser.getAttributeCount();
			for (int i = 0; i < attrCount; i++) {
				final String name = parser.getAttributeName(i).toLowerCase(Locale.getDefault());
				final String value = parser.getAttributeValue(i);
				if ("soc".equalsIgnoreCase(name)) {
					item.soc = value;
				} else if ("operation".equalsIgnoreCase(name)) {
					item.operation = value;
				} else if ("title".equalsIgnoreCase(name)) {
					item.title9 = value;
				} else if ("allowPayFromBalance".equalsIgnoreCase(name)) {
					item.allowPayFromBalance = ParseUtils.toBoolean(value, false);
				} else if ("price".equalsIgnoreCase(name)) {
					item.price = StringUtils.nullToEmpty(value);
				}
			}
			// Steps past the start tag; parse failures are printed and the item is still returned.
			try {
				parser.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return build();
		}
	}
}
