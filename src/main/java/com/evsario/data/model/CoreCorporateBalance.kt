/*
 * Holds one corporate balance entry that can be filled from an XML element's attributes or
 * restored through Java externalization. fromXml copies the name, currency, text, type,
 * expiration, value and lowBalance attributes and returns the same instance for chaining.
 * writeExternal and readExternal stream the same seven fields in one fixed order, so the two must
 * change together. equals and hashCode compare every one of those fields.
 */
package com.evsario.data.model

import app.xml.XmlReadable
import evsario.com.odp_utils.ParseUtils
import org.w3c.dom.Element
import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

class CoreCorporateBalance : XmlReadable<CoreCorporateBalance>, Externalizable {

    /**
     * It holds the same constant in every instance, so it never changes the result of equals,
     * though it seeds hashCode.
     */
    private val serialVersionUID = -2572646065365798513L

    var name: String = ""
        private set
    private var currency: String = ""
    var text: String = ""
        private set
    private var type: String = ""
    private var expiration: String = ""
    private var value: Int = 0
    private var lowBalance = false

    override fun fromXml(element: Element): CoreCorporateBalance {
        // DOM getAttribute returns an empty string for an absent attribute, so the string fields
        // are never null.
        name = element.getAttribute("name")
        currency = element.getAttribute("currency")
        text = element.getAttribute("text")
        type = element.getAttribute("type")
        expiration = element.getAttribute("expiration")
        // 0 is passed to ParseUtils as the fallback for the value attribute.
        value = ParseUtils.parseInt(element.getAttribute("value"), 0)
        lowBalance = ParseUtils.parseBoolean(element.getAttribute("lowBalance"), false)
        return this
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        if (obj?.javaClass != CoreCorporateBalance::class.java) return false

        val balance = obj as CoreCorporateBalance?

        if (serialVersionUID != balance!!.serialVersionUID) return false
        if (value != balance.value) return false
        if (lowBalance != balance.lowBalance) return false
        if (name != balance.name) return false
        if (currency != balance.currency) return false
        if (text != balance.text) return false
        if (type != balance.type) return false
        return expiration == balance.expiration
    }

    override fun hashCode(): Int {
        var result = serialVersionUID.hashCode()
        result = 31 * result + value
        result = 31 * result + lowBalance.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + expiration.hashCode()
        return result
    }

    /**
     * Reads must follow exactly the order writeExternal uses, and a null stream leaves each field
     * at its empty, zero or false default.
     */
    override fun readExternal(`in`: ObjectInput?) {
        name = `in`?.readUTF() ?: ""
        currency = `in`?.readUTF() ?: ""
        text = `in`?.readUTF() ?: ""
        type = `in`?.readUTF() ?: ""
        expiration = `in`?.readUTF() ?: ""
        value = `in`?.readInt() ?: 0
        lowBalance = `in`?.readBoolean() ?: false
    }

    override fun writeExternal(out: ObjectOutput?) {
        out?.writeUTF(name)
        out?.writeUTF(currency)
        out?.writeUTF(text)
        out?.writeUTF(type)
        out?.writeUTF(expiration)
        out?.writeInt(value)
        out?.writeBoolean(lowBalance)
    }

}
