/*
 * Models a table menu item whose children are RowItem objects. It can be filled from a DOM element
 * through loadAttributes, from a pull parser through parseXml, or one attribute at a time through
 * setAttribute. Its externalized form adds its type and first-row-title flag to the parent's data.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TableItem extends ParentItem
{
	private int type;
	private boolean useFirstRowAsTitle;

	public TableItem()
	{
		super();
		// The type defaults to 1, and the first row is not treated as a title.
		type = 1;
		useFirstRowAsTitle = false;
	}
	
	@Override
	public MenuItem loadAttributes(Element element)
	{
		super.loadAttributes(element);

		String typeStr = element.getAttribute("type");
		type = ParseUtils.parseInt(typeStr, 1);

		// getElementsByTagName returns every descendant named row, not only direct children, and
		// each one is appended after any children already present.
		NodeList children = element.getElementsByTagName("row");
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			MenuItem rowItem = (new RowItem()).loadAttributes((Element)child);
			addItem(rowItem);
		}

		return this;
	}

	@Override
	public MenuItem parseXml(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		super.parseXml(parser);

		int eventType;
		eventType = parser.getEventType();
		do {
			// Row start tags are matched ignoring case, but the table end tag below must be
			// lowercase.
			if ((eventType == XmlPullParser.START_TAG)
					&& "row".equalsIgnoreCase(parser.getName().toLowerCase(Locale.getDefault()))) {

				MenuItem child = (new RowItem()).parseXml(parser);
				addItem(child);

			}
			if ((eventType == XmlPullParser.END_TAG)
					&& "table".equals(parser.getName())) {
				return this;
			}
			eventType = parser.next();

		} while ((eventType != XmlPullParser.END_TAG || !"table"
				.equals(parser.getName()))
				&& eventType != XmlPullParser.END_DOCUMENT);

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
				type = Integer.parseInt(value);
			}
			catch (Exception e)
			{
				// A type that is not an integer falls back to 1.
				type = 1;
			}
		}
		else if ("usefirstrowastitle".contentEquals(lowerCaseName))
		{
			// The flag is true only when toFlag returns 1.
			useFirstRowAsTitle = ParseUtils.toFlag(value) == 1 ? true : false;
		}
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		
		// Reads in the same order that writeExternal writes: superclass state, then the type, then
		// the flag.
		type = in.readInt();
		useFirstRowAsTitle = in.readBoolean();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);

		out.writeInt(type);
		out.writeBoolean(useFirstRowAsTitle);
	}
}
