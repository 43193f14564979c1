/*
 * Creates a new ContextStorage for the given Context on each call, typed as ContextService.
 */
package app.factory.context

import services.ContextService
import app.context.ContextStorage

import android.content.Context

class StorageFactory {
    fun createStorage(context: Context): ContextService {
        return ContextStorage(context)
    }
}
