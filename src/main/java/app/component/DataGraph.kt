/*
 * Lists the shared objects the data graph hands out, reached through DataComponent.
 */
package app.component

import services.ContextService
import app.codes.CodeFilter
import app.prefs.Preferences
import icons.IconLoader

interface DataGraph{
    val prefs: Preferences
    val iconLoader: IconLoader
    val cache: CodeFilter
    val contactNameResolver: ContextService
}
