/*
 * Menu item that also keeps a button title, set from a "buttonTitle" attribute matched
 * case-insensitively, with a null value stored as an empty string.
 */
package com.evsario.data.ussdmenu

import java.io.ObjectInput
import java.io.ObjectOutput

class Promo : MenuItem() {

    var buttonTitle: String = ""
        private set

    override fun setAttribute(name: String, value: String?) {
        super.setAttribute(name, value)

        if ("buttonTitle".equals(name, true)) {
            buttonTitle = value ?: ""
        }
    }

    override fun writeExternal(output: ObjectOutput?) {
        super.writeExternal(output)
        output?.writeUTF(buttonTitle)
    }

    override fun readExternal(input: ObjectInput?) {
        super.readExternal(input)
        // Must be read after the base fields, in the same order writeExternal wrote them; a null
        // input leaves the title empty.
        buttonTitle = input?.readUTF() ?: ""
    }

    companion object
}
