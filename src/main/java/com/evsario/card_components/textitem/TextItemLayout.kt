/*
 * Shows one TextItem as a title row above a body text inside this layout. setTextItem stores the
 * item and calls refresh. refresh removes whichever view would be blank and passes the rest to
 * setupTitle and bindText. The item's collapsed value drives both helpers: 2 leaves the title
 * without a toggle and may hide it, 0 shows the body, and any other value starts the body hidden.
 * The title background depends on the segment flag of the stored account.
 */
package com.evsario.card_components.textitem

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import cardcomponents.R
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.TextItem
import app.ui.helpers.ClickHelper
import app.ui.extensions.hide
import app.ui.extensions.setRightDrawableRes
import app.ui.extensions.show

class TextItemLayout : LinearLayout {
    private var textItem: TextItem? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A blank or null title removes the title view. A description that is blank after trimming
     * removes the text view. A null item leaves both views as inflated.
     */
    private fun refresh() {
        val title: TextView = findViewById(R.id.title)
        val text: TextView = findViewById(R.id.text)

        textItem?.let {
            if (it.title.isNullOrBlank()) {
                removeView(title)
            } else {
                setupTitle(it)
            }

            // Trimming strips leading and trailing whitespace from the text that is shown.
            val description = it.description?.trim()

            if (description.isNullOrBlank()) {
                removeView(text)
            } else {

                bindText(it, description)
            }
        }
    }

    private fun bindText(item: TextItem, description: CharSequence?) {
        // The title is looked up as nullable because refresh may already have removed it from this
        // layout.
        val title: TextView? = findViewById(R.id.title)
        val text: TextView = findViewById(R.id.text)

        // A type of 0 selects the body font, and any other value selects the accent font.
        @FontRes val fontId = when (item.type) {
            0 -> R.font.body_font
            else -> R.font.accent_font
        }

        text.typeface = ResourcesCompat.getFont(context, fontId)

        text.text = description

        // Any exception from Linkify is swallowed, so the description stays as plain text.
        runCatching {
            Linkify.addLinks(text, Linkify.ALL)
        }

        // Examples: collapsed 1 sets the body to GONE and 0 sets it to VISIBLE. With 2 and a
        // removed title, title?.text is null and counts as blank, so only the top padding is
        // zeroed. With 2 and a non-blank title, nothing changes.
        when (item.collapsed) {
            2 -> if (title?.text.isNullOrBlank()) {
                title?.hide()
                text.setPadding(
                    text.paddingLeft,
                    0,
                    text.paddingRight,
                    text.paddingBottom
                )
            }
            else -> text.visibility = if (item.collapsed != 0) View.GONE else View.VISIBLE
        }
    }

    private fun setupTitle(item: TextItem) {
        val title: TextView = findViewById(R.id.title)
        val text: TextView = findViewById(R.id.text)

        title.text = item.spannedTitle

        title.typeface = ResourcesCompat.getFont(context, R.font.accent_font)

        // A missing stored account counts as no segment.
        val userHasSegment = AccountData.getStored()?.isSegmentFlagSet ?: false

        if (userHasSegment) {
            title.setBackgroundResource(R.drawable.title_background_segment)
        } else {
            title.setBackgroundResource(R.drawable.title_background)
        }

        // Items with collapsed 2 get no toggle icon and no click wiring.
        if (item.collapsed != 2) {
            title.show()
            title.setRightDrawableRes(R.drawable.toggle_icon_default)

            val onClickListener = ClickHelper.ClickListener(
                text,
                R.drawable.toggle_icon_default,
                R.drawable.toggle_icon_toggled
            )

            ClickHelper.bindClicks(
                title,
                text,
                R.drawable.toggle_icon_default,
                R.drawable.toggle_icon_toggled
            )

            // This listener is set last, so it is the one the title keeps even if bindClicks set a
            // listener of its own.
            title.setOnClickListener(onClickListener)
        }
    }

    fun setTextItem(textItem: TextItem?) {
        this.textItem = textItem

        refresh()
    }
}
