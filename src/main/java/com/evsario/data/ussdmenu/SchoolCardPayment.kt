/*
 * Menu item that also holds a button title, taken case-insensitively from the "buttonTitle"
 * attribute, with null stored as an empty string.
 */
package com.evsario.data.ussdmenu

import java.io.ObjectInput
import java.io.ObjectOutput

class SchoolCardPayment : MenuItem() {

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
        // Reads the title after the base fields, matching the order writeExternal used; a null
        // input gives an empty title.
        buttonTitle = input?.readUTF() ?: ""
    }

    companion object
}
