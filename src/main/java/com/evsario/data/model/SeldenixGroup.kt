/*
 * Holds one group's id, title, percentage and three text values, read either from the attributes
 * of a <group> element or from a Java externalizable stream. fromXml reads each attribute by name;
 * DOM getAttribute yields an empty string for an absent attribute, so missing text attributes
 * become empty rather than null, and the two numbers get -1 as the ParseUtils.parseInt fallback.
 * writeExternal and readExternal must keep the same field order, an int, a string, an int and then
 * three strings, or stored data is misread.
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
 * Группа апсейла
 */
class SeldenixGroup : XmlReadable<SeldenixGroup?>, Externalizable {
    /**
     * -1 marks an id that was never set; fromXml uses the same value as its fallback.
     */
    var id: Int = -1
        private set
    var title: String = ""
        private set

    /**
     * Starts at 0, but fromXml passes -1 as the fallback, so a fresh object holds 0 while XML
     * parsing without a usable value yields -1.
     */
    private var valuePercent: Int = 0

    var currentValueText: String = ""
        private set

    var seldenixValueText: String = ""
        private set
    private var seldenixValueDescriptionText = ""

    override fun fromXml(element: Element): SeldenixGroup {
        id = ParseUtils.parseInt(element.getAttribute("id"), -1)
        title = element.getAttribute("title")
        valuePercent = ParseUtils.parseInt(element.getAttribute("valuePercent"), -1)
        currentValueText = element.getAttribute("currentValueText")
        seldenixValueText = element.getAttribute("seldenixValueText")
        seldenixValueDescriptionText = element.getAttribute("seldenixValueDescriptionText")
        return this
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (null == o || javaClass != o.javaClass) return false

        val that = o as SeldenixGroup

        if (id != that.id) return false
        if (valuePercent != that.valuePercent) return false
        if (title != that.title) return false
        if (currentValueText != that.currentValueText) return false
        if (seldenixValueText != that.seldenixValueText) return false
        if (seldenixValueDescriptionText != that.seldenixValueDescriptionText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + valuePercent
        result = 31 * result + title.hashCode()
        result = 31 * result + currentValueText.hashCode()
        result = 31 * result + seldenixValueText.hashCode()
        result = 31 * result + seldenixValueDescriptionText.hashCode()
        return result
    }

    /**
     * With a null stream nothing is read and the current values stay in place.
     */
    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput?) {
        if (input != null) {
            id = input.readInt()
            title = input.readUTF()
            valuePercent = input.readInt()
            currentValueText = input.readUTF()
            seldenixValueText = input.readUTF()
            seldenixValueDescriptionText = input.readUTF()
        }
    }

    /**
     * writeUTF throws UTFDataFormatException for a string whose modified UTF-8 form exceeds 65535
     * bytes, so very long texts cannot be written.
     */
    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput?) {
        if (output != null) {
            output.writeInt(id)
            output.writeUTF(title)
            output.writeInt(valuePercent)
            output.writeUTF(currentValueText)
            output.writeUTF(seldenixValueText)
            output.writeUTF(seldenixValueDescriptionText)
        }
    }

    private companion object {
        private const val serialVersionUID = 5308512384459848167L
    }
}
