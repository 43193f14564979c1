/*
 * Holds a list of Esim entries together with an optional service Error kept private. Each
 * overridden member only delegates to ArrayList, and the empty companion object gives a place for
 * extension functions.
 */
package com.evsario.data.model

import com.evsario.data.ussdmenu.Error

/**
 * Wrapper class of eSIM list and service error response.
 *
 * Extends [ArrayList]
 */
class EsimResponse (private val message: Error?) : ArrayList<Esim>() {

    override val size: Int
        get() = super.size

    override fun contains(element: Esim): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Esim): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Esim): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Esim): Boolean {
        return super.remove(element)
    }

    companion object
}
