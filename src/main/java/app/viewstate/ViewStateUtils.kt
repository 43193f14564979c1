/*
 * Keeps a ViewState object in a tag on each view, created on first use, so views can be reset one
 * level down or across a whole subtree. A second tag holds a visibility flag.
 */
package app.viewstate

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

private val stateTagKey = R.id.state_tag
private val visibilityTagKey = R.id.visibility_tag

// Resets the state held by this view and every view below it
fun View.resetDescendants() {
    allViews.forEach { it.getOrCreateState().reset() }
}

/**
 * Resets only the direct children, not deeper descendants, unlike resetDescendants.
 */
fun ViewGroup.resetChildren() {
    children.forEach { it.getOrCreateState().reset() }
}

fun View.setVisibilityTag(flag: Boolean) {
    setTag(visibilityTagKey, flag)
}

private fun View.getOrCreateState(): ViewState {
    val state = getTag(stateTagKey) as ViewState?
    return if (state != null) state else ViewState().apply {
        // Storing the new state in the tag makes later calls on the same view return this same
        // instance.
        setTag(stateTagKey, this)
    }
}
