/*
 * Stacks a centered letters icon and a top-end count text, and shows the stored count from
 * construction on. Attaching starts collecting broker events in the view tree's lifecycle scope,
 * and detaching cancels that collection.
 */
package com.evsario.letter_news

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.prefs.PreferencesImpl
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The letters icon with the number of unread letters ("LETTER_NEWS_COUNT", written when the
 * letters are read or refreshed); the number is read again on every event of the app.
 */
class LetterNewsMenuItem(context: Context) : FrameLayout(context) {

    private val prefs = PreferencesImpl(context)
    private val counter = TextView(context)
    private var events: Job? = null

    init {
        addView(ImageView(context).apply {
            id = R.id.iconImage
            setImageResource(LetterNewsDrawables.iconDefault)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(counter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        showCount()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The count may have changed while the view was detached.
        showCount()
        val broker = EntryPointAccessors.fromApplication(context.applicationContext, ScreenDataProvider::class.java).getSource()
        // With no lifecycle owner in the tree, events stays null and the count is not updated
        // until the next attach.
        events = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            broker.eventFlow.collect { showCount() }
        }
    }

    override fun onDetachedFromWindow() {
        // Each attach launches a new collector, so cancelling here keeps collectors from piling up
        // across reattaches while the owner's scope stays alive.
        events?.cancel()
        super.onDetachedFromWindow()
    }

    private fun showCount() {
        val count = prefs.getIntOrZero("LETTER_NEWS_COUNT")
        counter.text = count.toString()
        // Zero or less hides the badge: a count of 3 shows "3", and 0 hides it.
        counter.isVisible = count > 0
    }
}
