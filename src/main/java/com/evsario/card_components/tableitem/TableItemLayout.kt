package com.evsario.card_components.tableitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.TableItem
import app.ui.extensions.dpToPx
import app.ui.extensions.show
import app.ui.helpers.ClickHelper
import resources.R

class TableItemLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var item: TableItem? = null

    /**
     * Both ids are expected among this layout's children; every step below goes through the
     * looked-up views.
     */
    private fun bindTable(table: TableItem) {
        val title = findViewById<TextView>(R.id.table_title)
        val tableView = findViewById<TableView>(R.id.table_view)

        // A blank title is hidden but kept in this layout, and the same reference keeps getting
        // its background set below.
        if (table.title.isNullOrBlank()) {
            title.visibility = View.GONE
        } else {
            title.show()
            title.text = table.title
            title.typeface = ResourcesCompat.getFont(context, R.font.primary_font)
        }

        val accountData = AccountData.getStored()
        if (accountData?.isSegmentFlagSet() == true) {
            title.setBackgroundResource(R.drawable.table_title_background_segment)
        } else {
            title.setBackgroundResource(R.drawable.table_title_background)
        }

        tableView.setCellPadding(8.dpToPx)

        tableView.setTableItem(table)

        // collapsed 2 leaves the title without expand and collapse handling; 0 starts with the
        // table hidden while the title (its only toggle) shows, any other value starts it shown.
        if (title != null && table.collapsed != 2) {
            if (table.collapsed == 0 && title.visibility != View.GONE) {
                tableView.visibility = View.GONE
            } else {
                tableView.visibility = View.VISIBLE
            }

            ClickHelper.bindClicks(
                title,
                tableView,
                R.drawable.ic_expand,
                R.drawable.ic_collapse
            )

            // Set after bindClicks, so this is the click listener the title keeps if bindClicks
            // also set one.
            title.setOnClickListener(
                ClickHelper.ClickListener(
                    tableView,
                    R.drawable.ic_expand,
                    R.drawable.ic_collapse
                )
            )
        }
    }

    fun setItem(item: TableItem?) {
        // A null item is stored but nothing is rebound, so the views keep their last content.
        this.item = item
        if (item != null) {
            bindTable(item)
        }
    }
}
