/*
 * Reports whether account linking is available; isAvailable defaults to false.
 */
package com.evsario.data.model;

import org.w3c.dom.Element;

public class LinkAccountStatus {
	public boolean isAvailable = false;

	public static class Builder {
		private Element element;
	}
}
