/*
 * Holds an HTTP API menu entry with a soc code, a title and an operation switch, filled either by
 * mapping a DOM element onto its public fields through XmlMapper or by a builder reading
 * pull-parser attributes. Callers get builders only through builder(), since the builder's
 * constructor is private. Serialization writes the three strings after the base menu fields.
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

public class HttpApiItem extends MenuItem implements XmlReadable {
	public String soc;
	public String title9;
	public String operation;

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public HttpApiItem fromXml(final Element e) {
		XmlMapper.populateObject(e, this);
		return this;
	}


	/**
	 * True only when operation is "on" in any letter case; null or any other value gives false.
	 */
	public boolean isEnabled() {
		return "on".equalsIgnoreCase(operation);
	}

	@Override
	public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		// Base fields come first, then soc, title9 and operation, the order writeExternal uses;
		// strings written from null come back as empty.
		super.readExternal(objectInput);
		soc = objectInput.readUTF();
		title9 = objectInput.readUTF();
		operation = objectInput.readUTF();
	}

	@Override
	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		// A null soc, title9 or operation is written as an empty string, because writeUTF cannot encode null.
		super.writeExternal(objectOutput);
		objectOutput.writeUTF(soc != null ? soc : "");
		objectOutput.writeUTF(title9 != null ? title9 : "");
		objectOutput.writeUTF(operation != null ? operation : "");
	}

	public static class Builder {
		private HttpApiItem item = new HttpApiItem();

		public HttpApiItem build() {
			return item;
		}

		public HttpApiItem fromElement(Element element) {
			item.fromXml(element);
			return build();
		}

		/**
		 * Reads only soc, operation and title (into title9), matching names in any case, then
		 * moves the parser one event on; a failure there is printed and the item is still
		 * returned.
		 */
		public HttpApiItem fromParser(XmlPullParser parser) {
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

		private Builder() {
		}
	}
}
