/*
 * Account model, filled from XML by XmlMapper or restored through Externalizable; its identity
 * rests only on the normalized name.
 */
package com.evsario.data.model;

import app.serialization.DelegatingObjectOutput;
import app.serialization.XmlMapper;

import app.xml.XmlReadable;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;

public class Account implements Externalizable, XmlReadable {
	private static final long serialVersionUID = 2835076790440935240L;

	public String name;
	public String nickname;
	public String type;
	public boolean ssoLoginDefault;
	public boolean isMain;

	public String creationDate;
	public int hierarchyType;

	@Override
	public Account fromXml(Element element) {
		XmlMapper.populateObject(element, this);
		return this;
	}

	/**
	 * Copies only name, nickname and type; every other field keeps its default.
	 */
	private Account(Builder builder) {
		name = builder.name;
		nickname = builder.nickname;
		type = builder.type;
	}

	public Account() {
	}


	/**
	 * The constructor is private and there are no setters, so only Account's own code can create
	 * or fill one.
	 */
	public static final class Builder {
		private String name;
		private String nickname;
		private String type;

		private Builder() {
		}
	}

	/**
	 * Two accounts are equal when ParseUtils.normalize gives equal names, or when both names are
	 * null; all other fields are ignored. hashCode uses the same normalized name, so equal
	 * accounts hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o instanceof Account) {
			Account account = (Account) o;
			if (name != null) {
				return ParseUtils.normalize(name).equals(ParseUtils.normalize(account.name));
			} else if (account.name == null)
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return name != null ? ParseUtils.normalize(name).hashCode() : 0;
	}

	/**
	 * Reads in exactly the order writeExternal writes: name, nickname, the two flags, type,
	 * creationDate, then hierarchyType. Reordering only one side corrupts restored accounts.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		name = in.readUTF();
		nickname = in.readUTF();
		ssoLoginDefault = in.readBoolean();
		isMain = in.readBoolean();
		type = in.readUTF();
		creationDate = in.readUTF();
		hierarchyType = in.readInt();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		DataOutput dataOut = new DelegatingObjectOutput(out);

		dataOut.writeUTF(name);
		dataOut.writeUTF(nickname);
		dataOut.writeBoolean(ssoLoginDefault);
		dataOut.writeBoolean(isMain);
		dataOut.writeUTF(type);
		dataOut.writeUTF(creationDate);
		dataOut.writeInt(hierarchyType);
	}

}
