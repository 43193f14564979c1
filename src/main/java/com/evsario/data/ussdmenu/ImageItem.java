/*
 * Adds a list of image names to a menu item, split from a comma-separated "image" attribute on
 * either the DOM or the pull-parser path and kept across serialization as a string list after the
 * base fields.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.StringUtils;

import org.w3c.dom.Element;

public class ImageItem extends MenuItem {
	public String[] images = null;

	@Override
	public MenuItem loadAttributes(Element parser) {
		super.loadAttributes(parser);
		// For "a.png,b.png" this yields two names; an absent attribute passes through nullToEmpty
		// before splitting.
		images = StringUtils.nullToEmpty(parser.getAttribute("image")).split(",");
		return this;
	}
	
	@Override
	protected void setAttribute(String name, String value) {
		super.setAttribute(name, value);
		// The base handler has already stored the raw string in its own image field, so both forms
		// are kept.
		if ("image".contentEquals(name)) {
			images = value.split(",");
		}		
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		images = (String[]) ParseUtils.readStringList(in).toArray(new String[0]);
	}
	
	@Override
	public String toString() {
		return "ImageItem{" +
				"images=" + Arrays.toString(images) +
				'}';
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		ParseUtils.writeStringList(Arrays.asList(images), out);
	}
}
