/*
 * Models a text menu item with an integer type that defaults to 0. The type can be set from a DOM
 * element, from a single attribute, or from externalized state.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;

public class TextItem extends MenuItem
{
	private int type;
	
	public TextItem()
	{
		super();
		type = 0;
	}
	
	@Override
	public MenuItem loadAttributes(Element element)
	{
		super.loadAttributes(element);

		String typeStr = element.getAttribute("type");
		type = ParseUtils.parseInt(typeStr, 0);

		return this;
	}
	
	@Override
	protected void setAttribute(String lowerCaseName, String value)
	{
		super.setAttribute(lowerCaseName, value);
		
		if ("type".contentEquals(lowerCaseName))
		{
			try
			{
				// A value that cannot be parsed leaves the previous type unchanged.
				type = Integer.parseInt(value);
			}
			catch (Exception e)
			{
			}
		}
	}
	
	public int getType()
	{
		return type;
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		
		// Must read in the same order that writeExternal writes.
		type = in.readInt();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);

		out.writeInt(type);
	}

}
