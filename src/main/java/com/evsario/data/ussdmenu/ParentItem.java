/*
 * Holds an ordered list of child menu items and sets itself as the parent of each added child that
 * has none. It extends MenuItem's externalization with the child list.
 */
package com.evsario.data.ussdmenu;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import evsario.com.odp_utils.ParseUtils;

public class ParentItem extends MenuItem
{
	private static final long serialVersionUID = 6368418630912963383L;
	protected List children;
	
	public ParentItem()
	{
		super();
		children = new ArrayList();
	}
	
	protected void addItem(MenuItem item)
	{
		// A child that already has a parent keeps that parent, but it is still added to this list.
		if (item.getParent() == null)
			item.setParent(this);

		children.add(item);
	}
	
	public List getItems()
	{
		// Returns a copy, so callers cannot change the children through it.
		return new ArrayList(children);
	}

	public MenuItem getItem(int position)
	{
		return position >= 0 && position < getItemCount() ? (MenuItem)children.get(position) : null;
	}

	public int getItemCount()
	{
		return children.size();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		
		children = ParseUtils.readList(in);
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);

		ParseUtils.writeList(children, out);
	}
}
