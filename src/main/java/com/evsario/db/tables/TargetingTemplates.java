/*
 * Holds one targeting template, loaded from a TARGETING_TEMPLATES row in fromCursorOne, bound from
 * XML through XmlBinder in fromXml, and stored by save with an insert that replaces on conflict.
 * Equality and hashing depend only on templateId, so two templates with the same id match even
 * when their other fields differ. Static helpers count the rows and fetch one by id.
 */
package com.evsario.db.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsario.annotation.ColumnName;
import com.evsario.db.DatabaseHelper;
import com.evsario.db.DbHelper;
import com.evsario.parsing.XmlParsable;
import com.evsario.util.XmlBinder;

import org.w3c.dom.Element;

public class TargetingTemplates implements DbRow, XmlParsable {
	private static final String TABLE_NAME = "TARGETING_TEMPLATES";
	@ColumnName(value = "TEMPLATE_ID")
	public long templateId;
	@ColumnName(value = "REGION_LIST")
	public String regionList;
	@ColumnName(value = "SEGMENT_MASK")
	public int segmentMask;
	@ColumnName(value = "SHOW_BY_DEFAULT")
	public boolean showByDefault;
	@ColumnName(value = "SUBSCRIBER_RULES")
	public String subscriberRules;
	@ColumnName(value = "LANG_LIST")
	public String langList;
	@ColumnName(value = "NAME")
	public String name;
	/**
	 * The column name keeps the spelling IS_ROUMING, and fromCursorOne and save use that same
	 * name.
	 */
	@ColumnName(value = "IS_ROUMING")
	public boolean isRoaming;

	public static String getTableName() {
		return "TARGETING_TEMPLATES";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TargetingTemplates)) return false;

		TargetingTemplates templates = (TargetingTemplates) o;

		// Fields other than the id are ignored, in line with hashCode.
		return templateId == templates.templateId;
	}

	public static int count() {
		return DbHelper.count(getTableName());
	}

	@Override
	public int hashCode() {
		int result = 0;
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves; the starting 0 adds
		// nothing, so an id of 5 hashes to 5.
		result = 31 * result + (int) (templateId ^ (templateId >>> 32));
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TargetingTemplates{");
		sb.append("templateId=").append(templateId);
		sb.append(", regionList='").append(regionList).append('\'');
		sb.append(", segmentMask=").append(segmentMask);
		sb.append(", showByDefault=").append(showByDefault);
		sb.append(", subscriberRules='").append(subscriberRules).append('\'');
		sb.append(", langList='").append(langList).append('\'');
		sb.append(", name='").append(name).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public TargetingTemplates fromCursorOne(Cursor c) {
		templateId = c.getLong(c.getColumnIndex("TEMPLATE_ID"));
		regionList = c.getString(c.getColumnIndex("REGION_LIST"));
		segmentMask = c.getInt(c.getColumnIndex("SEGMENT_MASK"));
		// Booleans are stored as integers, and only 1 counts as true.
		showByDefault = c.getInt(c.getColumnIndex("SHOW_BY_DEFAULT")) == 1;
		subscriberRules = c.getString(c.getColumnIndex("SUBSCRIBER_RULES"));
		langList = c.getString(c.getColumnIndex("LANG_LIST"));
		name = c.getString(c.getColumnIndex("NAME"));
		isRoaming = c.getInt(c.getColumnIndex("IS_ROUMING")) == 1;
		return this;
	}

	public void save() {
		final ContentValues values = new ContentValues();
		values.put("TEMPLATE_ID", templateId);
		values.put("REGION_LIST", regionList);
		values.put("SEGMENT_MASK", segmentMask);
		values.put("SHOW_BY_DEFAULT", showByDefault);
		values.put("SUBSCRIBER_RULES", subscriberRules);
		values.put("LANG_LIST", langList);
		values.put("NAME", name);
		values.put("IS_ROUMING", isRoaming);
		// CONFLICT_REPLACE deletes a conflicting row before inserting, so saving a template again
		// replaces it instead of failing.
		DatabaseHelper.getInstance().getWritableDatabase().insertWithOnConflict(getTableName(), null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	@Override
	public TargetingTemplates fromXml(Element xml) {
		XmlBinder.bind(xml, this);
		// When the XML gives no subscriber rules, the text true is stored in their place.
		if (subscriberRules == null) subscriberRules = "true";
		return this;
	}

	public static TargetingTemplates getByTemplateId(long id) {
		// The numeric id is written straight into the condition, and the first matching row is
		// returned as a template.
		return (TargetingTemplates) DbHelper.findFirst(TargetingTemplates.class, getTableName(), "TEMPLATE_ID=" + id);
	}
}
