/*
 * A non-cancelable dark dialog that dims the screen behind it to 0.8 and shows a single text
 * message, falling back to a default string.
 */
package com.evsario.ui_kit.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.evsario.ui_kit.UiKitLayouts
import com.evsario.ui_kit.R
import com.evsario.ui_kit.UiKitThemes
import com.evsario.ui_kit.UiKitViewIds

class MessageDialog(context: Context) : Dialog(context, UiKitThemes.themeDark) {
    /**
     * The lookup is deferred because the view exists only after setContentView runs in onCreate.
     */
    private val messageViewLazy: Lazy<TextView> = lazy { findMessageView() }

    private var message: String = ""

    private val messageView: TextView
        get() = messageViewLazy.value

    private fun findMessageView(): TextView {
        return findViewById<TextView>(UiKitViewIds.messageText)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        val window = window
        if (window != null) {
            window.setDimAmount(0.8f)
        }
        // Back presses and outside touches do not close it, so code has to dismiss it.
        setCancelable(false)
        // Must come before the first read of messageView, since the lazy lookup searches this
        // content view.
        setContentView(UiKitLayouts.layoutItem)
        // An empty message falls back to the default text.
        if (message.isEmpty()) {
            messageView.setText(R.string.message_dialog_default)
        } else {
            messageView.text = message
        }
    }
}
