/*
 * A list of Account entries that also carries an Error, null until assigned.
 */
package com.evsario.data.model;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class Accounts extends ArrayList<Account> {
	public com.evsario.data.ussdmenu.Error error = null;
	
	public static class Builder {
		private Element element;
	}
}
