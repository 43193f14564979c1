/*
 * Holds a bank entry with two soc values and a title, filled either by mapping a DOM element onto
 * its public fields or by a builder reading pull-parser attributes. Serialization appends soc1 and
 * soc2 after the base menu fields; title8 is not written or read.
 */
package com.evsario.data.ussdmenu;

import app.xml.XmlReadable;

import app.serialization.XmlMapper;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpApiBank extends MenuItem implements XmlReadable {
	public String soc1;
	public String soc2;
	public String title8;

	@Override
	public HttpApiBank fromXml(final Element e) {
		XmlMapper.populateObject(e, this);
		return this;
	}

	@Override
	public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		super.readExternal(objectInput);
		soc1 = objectInput.readUTF();
		soc2 = objectInput.readUTF();
	}

	@Override
	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		super.writeExternal(objectOutput);
		// A null soc1 or soc2 is written as an empty string, because writeUTF cannot encode null.
		objectOutput.writeUTF(soc1 != null ? soc1 : "");
		objectOutput.writeUTF(soc2 != null ? soc2 : "");
	}

	/**
	 * Each builder wraps one item, so build and both from methods return that same instance.
	 */
	public static class Builder {
		private final HttpApiBank item = new HttpApiBank();

		public HttpApiBank build() {
			return item;
		}

		public HttpApiBank fromElement(Element element) {
			item.fromXml(element);
			return build();
		}

		/**
		 * Attribute names match in any case; title goes to title8 and unknown names are ignored.
		 * The parser then moves one event past the start tag, and a failure there is only printed,
		 * so the item is still returned.
		 */
		public HttpApiBank fromParser(XmlPullParser parser) {
			final int attrCount = parser.getAttributeCount();
			for (int i = 0; i < attrCount; i++) {
				final String name = parser.getAttributeName(i).toLowerCase(Locale.getDefault());
				final String value = parser.getAttributeValue(i);
				if ("soc1".equalsIgnoreCase(name)) {
					item.soc1 = value;
				} else if ("soc2".equalsIgnoreCase(name)) {
					item.soc2 = value;
				} else if ("title".equalsIgnoreCase(name)) {
					item.title8 = value;
				}
			}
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
