/*
 * A four-state result. Loading, Empty and Failure are typed Nothing, so the covariant out lets
 * them stand for any Result<T>.
 */
package com.evsario.components

sealed class Result<out T> {
    object Loading : Result<Nothing>()
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val exception: Throwable) : Result<Nothing>()
    object Empty : Result<Nothing>()
}
