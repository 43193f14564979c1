/*
 * Name/value pair read from the name and value attributes of one XML element. The builder holds
 * the element, and each call to build() makes a new Aggregate. A missing attribute yields an empty
 * string under the DOM getAttribute contract.
 */
package com.evsario.data.model;

import java.io.Serializable;

import org.w3c.dom.Element;

public class Aggregate implements Serializable {
	public String name;
	public String value;

	public static Builder builder(Element element) {
		return new Builder(element);
	}

	public static class Builder {
		private final Element element;

		private Builder(final Element element) {
			this.element = element;
		}

		public Aggregate build() {
			final Aggregate aggregate = new Aggregate();
			// Reads the element at build time, not when the builder is created, so later changes
			// to the element show up.
			aggregate.name = element.getAttribute("name");
			aggregate.value = element.getAttribute("value");
			return aggregate;
		}
	}
}
