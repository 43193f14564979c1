/*
 * A list of LinkRequest entries with a nested Builder holding an Element.
 */
package com.evsario.data.model;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class LinkRequests extends ArrayList<LinkRequest> {

	public static class Builder {
		private Element element;
	}
}
