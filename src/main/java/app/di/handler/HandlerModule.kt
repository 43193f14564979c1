/*
 * Supplies an IntentHandler: each call builds a new AdjustTracker from context.
 */
package app.di.handler

import android.content.Context
import app.intent.AdjustTracker
import intent.IntentHandler

class HandlerModule {

    fun createHandler(context: Context): IntentHandler = AdjustTracker(context)
}
