/*
 * Success carries a value, while Failure wraps its Throwable in a OnceValue.
 */
package com.evsario.components

sealed class EventResult<out T> {
    data class Success<out T>(val value: T) : EventResult<T>()
    data class Failure<out T>(val event: OnceValue<Throwable>) : EventResult<T>()
}
