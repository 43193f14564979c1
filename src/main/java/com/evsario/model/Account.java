/*
 * Holds account fields that are filled from an XML element through XmlBinder, from a builder, or
 * by Java externalization. writeExternal and readExternal must keep the same field order, because
 * the stream carries no field names.
 */
package com.evsario.model;

import com.evsario.interfaces.XmlParsable;
import com.evsario.utils.XmlBinder;
import com.evsario.io.ObjectOutputAdapter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class Account implements XmlParsable, Externalizable {
	private static final long serialVersionUID = 2835076790440935240L;

	public String name;
	public String nickname;
	public boolean ssoLoginDefault;
	public String type;
	public String creationDate;
	public int hierarchyType;

    /**
     * Only name and ssoLoginDefault can be set here; the remaining fields of a built account stay
     * at their Java defaults: null strings and a zero hierarchyType.
     */
    public static final class AccountBuilder {
		private String name;
		private String nickname;
		private boolean ssoLoginDefault;
		private String type;
		private String creationDate;
		private int hierarchyType;

		private AccountBuilder() {}

		public AccountBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public AccountBuilder setSsoLoginDefault(boolean ssoLoginDefault) {
			this.ssoLoginDefault = ssoLoginDefault;
			return this;
		}

		public Account build() {
			return new Account(this);
		}
	}

	public static AccountBuilder newBuilder() {
		return new AccountBuilder();
	}

	private Account(AccountBuilder builder){
		name = builder.name;
		nickname = builder.nickname;
		ssoLoginDefault = builder.ssoLoginDefault;
		type = builder.type;
		creationDate = builder.creationDate;
		hierarchyType = builder.hierarchyType;
	}

	/**
	 * Externalization needs this public no-argument constructor to create the instance that
	 * readExternal then fills.
	 */
	public Account(){}

	@Override
	public void readExternal(ObjectInput oi) throws IOException {
		name = oi.readUTF();
		nickname = oi.readUTF();
		ssoLoginDefault = oi.readBoolean();
		type = oi.readUTF();
		creationDate = oi.readUTF();
		hierarchyType = oi.readInt();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		// Writes go through ObjectOutputAdapter, while readExternal reads the raw ObjectInput
		// directly.
		ObjectOutput oo = new ObjectOutputAdapter(output);
		oo.writeUTF(name);
		oo.writeUTF(nickname);
		oo.writeBoolean(ssoLoginDefault);
		oo.writeUTF(type);
		oo.writeUTF(creationDate);
		oo.writeInt(hierarchyType);
	}

	@Override
	public Account fromXml(Element element) {
		XmlBinder.bind(element, this);
		return this;
	}
}
