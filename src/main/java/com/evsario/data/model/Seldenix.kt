/*
 * Collects a list of SeldenixGroup objects from an XML element and can also write and read them as
 * a Java externalizable object. fromXml uses only the first <groups> element and builds a
 * SeldenixGroup for each <group> beneath it in document order, appending to seldenixGroups.
 * readExternal instead clears the list before refilling it through ParseUtils. Equality and hash
 * depend only on that list.
 */
package com.evsario.data.model

import evsario.com.odp_utils.ParseUtils
import app.xml.XmlReadable
import org.w3c.dom.Element
import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Апсейл
 */
class Seldenix : XmlReadable<Seldenix?>, Externalizable {
    val seldenixGroups = ArrayList<SeldenixGroup?>(4)

    override fun fromXml(element: Element): Seldenix {
        val groupsList = element.getElementsByTagName("groups")

        // An element with no <groups> child leaves the list unchanged.
        if (null != groupsList && groupsList.getLength() > 0) {
            val nGroup = groupsList.item(0) as Element
            // getElementsByTagName searches all descendants, so <group> elements nested deeper
            // under the first <groups> are collected too.
            val groups = nGroup.getElementsByTagName("group")

            var i = 0
            val length = groups.getLength()
            while (i < length) {
                // The list is not cleared beforehand, so calling fromXml twice on one instance
                // appends the groups a second time.
                seldenixGroups.add(SeldenixGroup().fromXml(groups.item(i) as Element))
                i++
            }
        }

        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals an Seldenix.
        if (null == other || javaClass != other.javaClass) return false

        val seldenix = other as Seldenix

        return seldenixGroups == seldenix.seldenixGroups
    }

    override fun hashCode(): Int {
        return seldenixGroups.hashCode()
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readExternal(`in`: ObjectInput?) {
        // Clearing first makes the stream the only source of groups when an instance is reused.
        seldenixGroups.clear()
        seldenixGroups.addAll(ParseUtils.readList(`in`))
    }

    @Throws(IOException::class)
    override fun writeExternal(out: ObjectOutput?) {
        ParseUtils.writeList(seldenixGroups, out)
    }
}
