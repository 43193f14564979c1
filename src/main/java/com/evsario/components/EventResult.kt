package com.evsario.components

sealed class EventResult {
    data class Success(val value: Any?) : EventResult()
    /**
     * Failure carries an OnceValue, not a Throwable as in Result.
     */
    data class Failure(val event: OnceValue) : EventResult()
}
