/*
 * Describes a balance group read from the attributes of a DOM element. fromXml fills every field
 * in place and returns the same instance, and value equality then covers all eight fields. The
 * class is Serializable so instances can be passed as serialized objects.
 */
package com.evsario.data.model

import java.io.Serializable
import evsario.com.odp_utils.ParseUtils
import org.w3c.dom.Element
import app.xml.XmlReadable

class BalanceGroup : XmlReadable<BalanceGroup>, Serializable {

	 /**
	  * Stays at -1 only until fromXml runs, which passes 0 as the default for id, priority and
	  * category.
	  */
	 var id = -1
		private set
	 var priority = 0
		private set

	private var category = 0
	 var title = ""
		private set
	private var titleType = ""
	 var titleAmount = ""
		private set
	 var isUnlim = false
		private set
	 var type = ""
		private set

	constructor()

	/**
	 * Overwrites every field on each call, so parsing a second element into the same object
	 * replaces the first. DOM getAttribute gives "" for a missing attribute, so the string fields
	 * never end up null.
	 */
	override fun fromXml(element: Element): BalanceGroup {
		id = ParseUtils.parseInt(element.getAttribute("id"), 0)
		priority = ParseUtils.parseInt(element.getAttribute("priority"), 0)
		category = ParseUtils.parseInt(element.getAttribute("category"), 0)
		title = element.getAttribute("title")
		titleType = element.getAttribute("titleType")
		titleAmount = element.getAttribute("titleAmount")
		isUnlim = ParseUtils.parseBoolean(element.getAttribute("isUnlim"), false)
		type = element.getAttribute("type")

		return this
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as BalanceGroup

		if (id != other.id) return false
		if (priority != other.priority) return false
		if (category != other.category) return false
		if (title != other.title) return false
		if (titleType != other.titleType) return false
		if (titleAmount != other.titleAmount) return false
		if (isUnlim != other.isUnlim) return false
		if (type != other.type) return false

		return true
	}

	/**
	 * Uses the same fields as equals, so calling fromXml on an instance held in a hashed
	 * collection changes its hash.
	 */
	override fun hashCode(): Int {
		var result = id
		result = 31 * result + priority
		result = 31 * result + category
		result = 31 * result + isUnlim.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + titleType.hashCode()
		result = 31 * result + titleAmount.hashCode()
		result = 31 * result + type.hashCode()
		return result
	}
}
