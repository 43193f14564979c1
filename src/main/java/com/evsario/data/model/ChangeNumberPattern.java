/*
 * Describes one number-change rule: a type, length bounds, a pattern that defaults to empty, a
 * template with hint, and localized name and description, with identity taken from ruleId.
 */
package com.evsario.data.model;

public class ChangeNumberPattern {
	public String type;
	public int ruleId;
	public int minLength;
	public int maxLength;
	public String pattern = "";
	public String template;
	public String templateHint;
	public String locName;
	public String locDescription;

	@Override
	public boolean equals(Object o) {
		// Equality rests on ruleId alone, so two patterns with the same ruleId but different text
		// or lengths count as equal and collapse to one in sets.
		if (this == o) return true;
		if (!(o instanceof ChangeNumberPattern)) return false;

		ChangeNumberPattern that = (ChangeNumberPattern) o;

		return ruleId == that.ruleId;
	}

	@Override
	public int hashCode() {
		return (int) (ruleId ^ (ruleId >>> 32));
	}
}
