/*
 * Adapts a lambda into a DataStore CorruptionHandler: when the stored data cannot be read,
 * whatever the lambda returns becomes the replacement data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class DataProducer(
    private val producer: (exception: CorruptionException) -> Any?
) : CorruptionHandler<Any?> {
    override suspend fun handleCorruption(exception: CorruptionException): Any? {
        return producer(exception)
    }
}
