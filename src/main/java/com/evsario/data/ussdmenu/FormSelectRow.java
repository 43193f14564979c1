/*
 * Adds a default-selected flag to a menu item; it is true only when the "default" attribute parses
 * to 1, after the base handler has seen every attribute.
 */
package com.evsario.data.ussdmenu;

import evsario.com.odp_utils.ParseUtils;

public class FormSelectRow extends MenuItem {
	private boolean defaultSelected;
	
	@Override
	protected void setAttribute(String name, String value) {
		super.setAttribute(name, value);
		if ("default".contentEquals(name)) {
			defaultSelected = ParseUtils.toInt(value) == 1;
		}		
	}
}
