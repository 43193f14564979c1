/*
 * A payment entry with name, date text and amount text, filled from an XML element.
 */
package com.evsario.data.model;

import xml.XmlParsable;

import binding.XmlBinder;

import org.w3c.dom.Element;

public class Payment implements XmlParsable {
	@annotation.XmlValue
	public String name;
	@annotation.XmlValue
	public String dateText;
	@annotation.XmlValue
	public String amountText;

	@Override
	public Payment fromXml(Element root) {
		// XmlBinder fills the annotated fields from root, and the same instance is returned, so
		// calling this overwrites the receiver's values.
		XmlBinder.bind(root, this);
		return this;
	}
}
