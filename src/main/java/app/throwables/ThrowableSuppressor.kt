/*
 * Holds two overridable helpers. One adds a suppressed exception through a reflected Throwable
 * method. The other returns the standard library's internal FallbackThreadLocalRandom, which this
 * file can reference because of the Suppress annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.throwables

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {

    /**
     * Because this is a Kotlin object, the reflective lookup runs once, on first use.
     */
    private object SuppressedMethods {

        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            // Looks up the suppression methods of Throwable by reflection
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.find { method ->
                method.name == "getSuppressed"
            }
        }

    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Does nothing if addSuppressed was not found. Errors thrown inside the call come back
        // wrapped in InvocationTargetException.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newRandom(): Random {
        return kotlin.random.FallbackThreadLocalRandom()
    }

}
