/*
 * A serializable table row with label, value text, an int value and a type.
 */
package com.evsario.data.model;

import java.io.Serializable;

public class PontisTableRow implements Serializable {
	public String label;
	public String valueText;
	public int value;
	public String type;

	/**
	 * Mirrors the row's four fields, and its private constructor restricts creation to
	 * PontisTableRow.
	 */
	public static final class Builder {
		private String label;
		private String valueText;
		private int value;
		private String type;

		private Builder() {
		}
	}
}
