/*
 * Shows an invite form with a phone field, a send button and a title that expands or collapses a
 * message below it. All setup runs in the constructor. The binding is inflated first, so the views
 * exist before the watcher and click listener are attached. A text watcher keeps the send button
 * enabled only while the field holds enough digits. The title is styled, shown and wired to toggle
 * the message.
 */
package com.evsario.invite_friend.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.viewbinding.invite.InviteFriendFormBinding
import expandable.Expander
import app.ui.extensions.setRightDrawableRes
import app.ui.extensions.show
import app.common.Drawables

internal class InviteFriendRequestLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val binding: InviteFriendFormBinding =
        InviteFriendFormBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        binding.phoneNumber.addTextChangedListener(object : TextWatcher {

            // Runs after every edit. A null unmasked text counts as length zero, which keeps the
            // button disabled.
            override fun afterTextChanged(editable: Editable?) {

                // the button needs at least nine unmasked digits
                binding.sendButton.isEnabled = editable != null &&
                        editable.isNotEmpty() &&
                        (binding.phoneNumber.unMaskedText?.length ?: 0) >= 9
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        with(binding.title) {
            setBackgroundResource(Drawables.titleBackground)
            show()
            setRightDrawableRes(Drawables.expandIcon)
        }

        val expandIconRes = Drawables.expandIcon
        val collapseIconRes = Drawables.collapseIcon
        val toggleListener = Expander.ToggleClickListener(binding.message, expandIconRes, collapseIconRes)

        // This call and the toggle listener get the same message view and icon pair. Changing one
        // set of icons without the other would leave the title's icon out of step with the
        // message.
        Expander.bindState(binding.title, binding.message, expandIconRes, collapseIconRes)

        with(binding.title) {
            setOnClickListener(toggleListener)
        }
    }

    /**
     * Either value may be null, which leaves that text view empty.
     */
    fun setTitleAndMessage(title: String?, message: String?) {

        binding.run {
            this.title.text = title
            this.message.text = message
        }
    }
}
