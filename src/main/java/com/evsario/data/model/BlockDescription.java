/*
 * Pairs a MenuItem subclass with a header flag that defaults to true.
 */
package com.evsario.data.model;

import com.evsario.data.ussdmenu.MenuItem;

public class BlockDescription {

	public Class<? extends MenuItem> clazz;
	public boolean hasHeader = true;
}
