/*
 * A two-tab switch built from a title view and a subtitle view, where the selected state marks the
 * active tab. The first tab is marked selected when the view is first attached. Selecting a tab,
 * by tap or by call, is posted to the view's queue. The listener gets 0 or 1 only when the
 * selection actually changes.
 */
package com.evsario.invite_friend.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.viewbinding.invite.LinearTextBinding

internal class InviteFriendTabsLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    companion object

    interface TabListener {

        fun onTabSelected(position: Int)
    }

    private lateinit var binding: LinearTextBinding

    var tabListener: TabListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Stops a repeat inflation, and repeat listener setup, when the view is attached again.
        if (::binding.isInitialized) return

        binding = LinearTextBinding.inflate(LayoutInflater.from(context), this, true)

        binding.title.isSelected = true
        binding.title.setOnClickListener { selectFirstTab() }
        binding.subtitle.setOnClickListener { selectSecondTab() }
    }

    fun selectFirstTab() {
        post {

            // Selecting the tab that is already selected does nothing and sends no callback.
            if (!binding.title.isSelected) {

                binding.title.isSelected = true
                binding.subtitle.isSelected = false

                tabListener?.onTabSelected(0)
            }
        }
    }

    fun selectSecondTab() {
        post {

            // Same rule as the first tab: the listener gets 1 only on a real change.
            if (!binding.subtitle.isSelected) {

                binding.title.isSelected = false
                binding.subtitle.isSelected = true

                tabListener?.onTabSelected(1)
            }
        }
    }
}
