/*
 * Base for the menu entry types: holds the fields they share and a parent link. Fields are filled
 * from a DOM element through loadAttributes or from a pull parser through parseXml, which feeds
 * each attribute to the overridable setAttribute; subclasses extend both by calling the base first
 * and then handling their own names. It implements Externalizable with a fixed field order that
 * subclasses append to, so reads and writes must stay in step.
 */
package com.evsario.data.ussdmenu;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import app.serialization.DelegatingObjectOutput;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.StringUtils;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MenuItem implements Externalizable {
	private static final long serialVersionUID = -405481349851205287L;

	private int id;
	private String title;
	private String image;
	private String description;
	private String linkToWebsite;
	private int icon;
	private boolean showInRoaming = true;
	private boolean hot = false;
	private int collapsed;
	/**
	 * Set only through setParent and not part of the serialized form.
	 */
	private ParentItem parent = null;

	public int getCollapsed() {
		return collapsed;
	}

	public CharSequence getDescription() {
		return description;
	}

	/**
	 * The title may contain HTML; it is parsed in legacy mode, and a null title passes through
	 * nullToEmpty first.
	 */
	public Spanned getSpannedTitle() {
		return HtmlCompat.fromHtml(StringUtils.nullToEmpty(title), HtmlCompat.FROM_HTML_MODE_LEGACY);
	}

	public int getId() {
		return id;
	}

	public ParentItem getParent() {
		return parent;
	}

	public CharSequence getTitle() {
		return title;
	}

	public void setTitle(final CharSequence title) {
		this.title = title != null ? title.toString() : null;
	}

	public MenuItem loadAttributes(final Element parser) {
		id = ParseUtils.parseInt(parser.getAttribute("id"), 0);
		title = parser.getAttribute("title");
		image = parser.getAttribute("image");
		description = parser.getAttribute("description");
		linkToWebsite = parser.getAttribute("linktowebsite");
		icon = ParseUtils.parseInt(parser.getAttribute("icon"), 0);
		// Flags become true for any nonzero number; each numeric attribute uses 0 as the parse
		// fallback.
		showInRoaming = ParseUtils.parseInt(parser.getAttribute("showinroaming"), 0) != 0;
		hot = ParseUtils.parseInt(parser.getAttribute("hot"), 0) != 0;
		collapsed = ParseUtils.parseInt(parser.getAttribute("collapsed"), 0);
		return this;
	}

	public MenuItem parseXml(final XmlPullParser parser) throws IOException, XmlPullParserException {
		final int attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			// Names are lowercased here, so setAttribute and its overrides compare against
			// lowercase constants.
			final String name = parser.getAttributeName(i).toLowerCase(Locale.getDefault());
			final String value = parser.getAttributeValue(i);
			setAttribute(name, value);
		}
		// Steps past the start tag, leaving the parser on the next event for callers that keep
		// reading.
		parser.next();
		return this;
	}

	/**
	 * contentEquals is case-sensitive, and an unknown name matches no branch and is ignored, which
	 * lets subclasses call this first and then match their own names.
	 */
	protected void setAttribute(final String name, final String value) {
		if ("id".contentEquals(name)) {
			id = ParseUtils.parseInt(value, 0);
			return;
		}
		if ("title".contentEquals(name)) {
			title = value;
			return;
		}
		if ("image".contentEquals(name)) {
			image = value;
			return;
		}
		if ("description".contentEquals(name)) {
			description = value;
			return;
		}
		if ("linktowebsite".contentEquals(name)) {
			linkToWebsite = value;
			return;
		}
		if ("icon".contentEquals(name)) {
			try {
				icon = Integer.parseInt(value);
			} catch (final Exception e) {
				// A bad icon resets to 0, while the flags and collapsed below keep their previous
				// values on bad input.
				icon = 0;
			}
			return;
		}
		if ("showinroaming".contentEquals(name)) {
			try {
				showInRoaming = Integer.parseInt(value) != 0;
			} catch (final NumberFormatException ignored) {
			}
			return;
		}
		if ("hot".contentEquals(name)) {
			try {
				hot = Integer.parseInt(value) != 0;
			} catch (final NumberFormatException ignored) {
			}
			return;
		}
		if ("collapsed".contentEquals(name)) {
			try {
				collapsed = Integer.parseInt(value);
			} catch (final NumberFormatException ignored) {
			}
		}
	}

	public void setParent(final ParentItem parentItem) {
		parent = parentItem;
	}

	/**
	 * A String argument binds to this overload rather than the CharSequence one; both store the
	 * same value.
	 */
	public void setTitle(final String title) {
		this.title = title;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		id = in.readInt();
		title = in.readUTF();
		image = in.readUTF();
		description = in.readUTF();
		linkToWebsite = in.readUTF();
		icon = in.readInt();
		showInRoaming = in.readBoolean();
		hot = in.readBoolean();
		collapsed = in.readInt();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		final DataOutput dataOut = new DelegatingObjectOutput(out);
		dataOut.writeInt(id);
		dataOut.writeUTF(title);
		dataOut.writeUTF(image);
		dataOut.writeUTF(description);
		dataOut.writeUTF(linkToWebsite);
		dataOut.writeInt(icon);
		dataOut.writeBoolean(showInRoaming);
		dataOut.writeBoolean(hot);
		dataOut.writeInt(collapsed);
	}
}
