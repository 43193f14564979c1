/*
 * Models one functional entry read from pulled attributes, with text, link, command fields and a
 * card id, and resolves the card id to a Treenodes row through the Room database. Identity rests
 * on the card id alone: equals and hashCode both use it, so two entries with the same card id
 * count as equal in hash-based collections.
 */
package com.evsario.data.ussdmenu;

import java.util.Objects;

import com.evsario.data.db.RoomDB;
import com.evsario.data.db.tables.Treenodes;

import java.io.IOException;

import evsario.com.odp_utils.ParseUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FunctionalItem extends MenuItem {
	private long cardId;
	private String text;
	private String link;
	private int cmdId;
	private Treenodes treenode;
	private boolean useCmd;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionalItem)) {
			return false;
		}
		FunctionalItem item = (FunctionalItem) obj;
		return cardId == item.cardId;
	}
	
	@Override
	public MenuItem parseXml(XmlPullParser parser) throws IOException, XmlPullParserException {
		try {
			return super.parseXml(parser);
		} finally {
			treenode = RoomDB.Companion.getInstance().treenodeDao().findByTreenodeId(cardId);
		}
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(cardId);
	}

	@Override
	protected void setAttribute(String name, String value) {
		super.setAttribute(name, value);
		// Names arrive lowercased from the base parseXml, and each branch returns once its
		// attribute is handled.
		if ("card_id".equalsIgnoreCase(name)) {
			cardId = ParseUtils.parseLong(value);
			treenode = RoomDB.Companion.getInstance().treenodeDao().findByTreenodeId(cardId);
			return;
		}
		if ("cmd_id".equalsIgnoreCase(name)) {
			cmdId = ParseUtils.toInt(value);
			return;
		}
		if ("use_cmd".equalsIgnoreCase(name)) {
			useCmd = ParseUtils.parseBoolean(value, false);
			return;
		}
		if ("text".equalsIgnoreCase(name)) {
			text = value;
			return;
		}
		if ("link".equalsIgnoreCase(name)) {
			link = value;
			return;
		}
	}

	public String getLink() {
		return link;
	}

	public String getText() {
		return text;
	}

	public Treenodes getTreenodes() {
		return treenode;
	}


}
