package com.evsario.components

sealed class Result {
    object Loading : Result()
    /**
     * A Success with a null value is distinct from Empty.
     */
    data class Success(val value: Any?) : Result()
    data class Failure(val exception: Throwable) : Result()
    object Empty : Result()
}
