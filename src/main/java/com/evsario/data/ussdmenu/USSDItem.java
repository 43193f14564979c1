/*
 * Models a menu item holding a USSD string, which getUssdText resolves through the database's
 * localized string source.
 */
package com.evsario.data.ussdmenu;

import com.evsario.data.db.RoomDB;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class USSDItem extends MenuItem
{
	private String ussd;

	@Override
	public MenuItem loadAttributes(Element element)
	{
		super.loadAttributes(element);
		ussd = element.getAttribute("ussd");
		return this;
	}

	@Override
	protected void setAttribute(String lowerCaseName, String value)
	{
		super.setAttribute(lowerCaseName, value);
		
		if ("ussd".contentEquals(lowerCaseName))
			ussd = value;
	}

	public CharSequence getUssdText()
	{
		return RoomDB.Companion.getInstance().locStringsSource().getStringFromText(ussd);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);

		// writeExternal stores null as an empty string, so a null ussd comes back empty after a
		// round trip.
		ussd = in.readUTF();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);

		// writeUTF does not accept a null string, which is why an empty string is written instead.
		out.writeUTF(ussd != null ? ussd : "");
	}

}
