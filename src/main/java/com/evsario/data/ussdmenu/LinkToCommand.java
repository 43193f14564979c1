/*
 * Adds link text and a numeric source id to a menu item, read from DOM or pulled attributes and
 * serialized after the base fields.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;

public class LinkToCommand extends MenuItem {
	private String linkText;
	private int sourceId;
	
	@Override
	public MenuItem loadAttributes(Element parser) {
		super.loadAttributes(parser);
		linkText = parser.getAttribute("linktext");
		// Here 0 is passed as the parse fallback, while the pulled-attribute path below keeps the
		// previous value on bad input.
		sourceId = ParseUtils.parseInt(parser.getAttribute("sourceid"), 0);
		return this;
	}

	@Override
	protected void setAttribute(String name, String value) {
		super.setAttribute(name, value);
		if ("linktext".contentEquals(name)) {
			linkText = value;
			return;
		}
		if ("sourceid".contentEquals(name)) {
			try {
				sourceId = Integer.parseInt(value);
			} catch (Exception ex) {
				// keep the previous value
			}
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		linkText = in.readUTF();
		sourceId = in.readInt();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Null link text is written as an empty string, because writeUTF rejects null, so it reads
		// back as empty.
		out.writeUTF(linkText != null ? linkText : "");
		out.writeInt(sourceId);
	}
}
