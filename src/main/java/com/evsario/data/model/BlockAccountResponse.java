/*
 * Pairs an Error with a State; both fields stay null until assigned.
 */
package com.evsario.data.model;

import org.w3c.dom.Element;

public class BlockAccountResponse {
	public com.evsario.data.ussdmenu.Error error = null;
	public State state = null;
	
	public static class Builder {
		private Element element;
	}
}
