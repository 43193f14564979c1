/*
 * Groups Numbers under a category with cost texts, built from an XML element by a builder that
 * applies one prefix to every Number. Equality and hash depend only on category, so groups with
 * different numbers but the same category compare equal.
 */
package com.evsario.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@Parcel
public class ChangeNumberGroup {
	public List<Number> numbers = new ArrayList<>();
	public String cost;
	public String category;
	public String costText;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ChangeNumberGroup)) return false;

		ChangeNumberGroup that = (ChangeNumberGroup) o;

		return category != null ? category.equals(that.category) : that.category == null;

	}

	@Override
	public int hashCode() {
		return category != null ? category.hashCode() : 0;
	}

	public static ChangeNumberGroupBuilder newBuilder() {
		return new ChangeNumberGroupBuilder();
	}

	public static class ChangeNumberGroupBuilder {
		private final ChangeNumberGroup group;
		/**
		 * setPrefix must be called before fromXml, because each Number takes the prefix that is
		 * current at that moment.
		 */
		private String prefix = "";

		private ChangeNumberGroupBuilder() {
			this.group = new ChangeNumberGroup();
		}

		public ChangeNumberGroupBuilder setPrefix(String prefix) {
			this.prefix = prefix;
			return this;
		}

		public ChangeNumberGroupBuilder fromXml(Element groupElement) {
			this.group.category = groupElement.getAttribute("category");
			this.group.cost = groupElement.getAttribute("cost");
			this.group.costText = groupElement.getAttribute("costText");

			// getElementsByTagName matches all descendants named "number", not only direct
			// children.
			NodeList numbers = groupElement.getElementsByTagName("number");
			for (int j = 0; j < numbers.getLength(); j++) {
				Element num = (Element) numbers.item(j);
				this.group.numbers.add(Number.newBuilder().fromXml(num).setPrefix(prefix).build());
			}

			return this;
		}

		/**
		 * Returns the builder's single group rather than a copy, so later fromXml calls keep
		 * adding to it.
		 */
		public ChangeNumberGroup build() {
			return this.group;
		}
	}

}
