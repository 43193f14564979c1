/*
 * Holds a title and message pair that XmlMapper fills from XML, with equality on both strings. It
 * implements only XmlReadable, so it has no stream form of its own.
 */
package com.evsario.data.model;

import app.xml.XmlReadable;
import app.serialization.XmlMapper;

import java.util.Objects;

import org.w3c.dom.Element;

public class FreemiumMessage implements XmlReadable {

	public String title;
	public String message;

	@Override
	public FreemiumMessage fromXml(Element element) {
		XmlMapper.populateObject(element, this);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		FreemiumMessage that = (FreemiumMessage) o;
		return Objects.equals(title, that.title) &&
				Objects.equals(message, that.message);
	}

	@Override
	public int hashCode() {
		return Objects.hash(title, message);
	}
}
