/*
 * A list of HomeTab entries with a nested Builder that holds an Element.
 */
package com.evsario.data.model;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class HomeTabs extends ArrayList<HomeTab> {

	public static class Builder {
		private Element element;
	}
}
