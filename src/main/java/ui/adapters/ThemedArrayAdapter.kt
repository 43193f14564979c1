/*
 * Adapts a fixed list for a spinner, drawing the closed view and the dropdown rows as the same
 * styled TextView. getView reuses getDropDownView and only narrows the side padding. The
 * ThemedSpinnerAdapter.Helper supplies the inflater and the dropdown theme that new rows are built
 * with. Filtering is turned off through a shared no-op filter, and subclasses change the shown
 * text by overriding bindItemText.
 */
package ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.ThemedSpinnerAdapter
import androidx.core.content.res.ResourcesCompat
import app.ui.extensions.dpToPx
import com.evsario.ui_kit.UiKitIds

open class ThemedArrayAdapter(
    context: Context,
    private val data: List<Any>,
) : BaseAdapter(), ThemedSpinnerAdapter, Filterable {

    /**
     * Produces null results and publishes nothing, so a filter request leaves the data as it is;
     * the single instance serves every adapter.
     */
    class NoOpFilter private constructor() : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults? = null
        override fun publishResults(sequence: CharSequence?, results: FilterResults?) = Unit
        companion object {
            val instance = NoOpFilter()
        }
    }

    private var themeHelper: ThemedSpinnerAdapter.Helper? = ThemedSpinnerAdapter.Helper(context)

    private fun dropDownGravity(): Int = Gravity.CENTER_VERTICAL

    @Suppress("MemberVisibilityCanBePrivate")
    open fun bindItemText(tv: TextView, item: Any?) {
        // A null item shows the literal text null rather than an empty row.
        tv.text = item?.toString() ?: "null"
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * Ids are just positions, so the row at position 3 has id 3.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getDropDownViewTheme(): Resources.Theme? = themeHelper?.dropDownViewTheme

    override fun setDropDownViewTheme(theme: Resources.Theme?) {
        themeHelper?.setDropDownViewTheme(theme)
    }

    override fun getFilter(): Filter = NoOpFilter.instance

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View = getDropDownView(position, convertView, parent).apply {
        // Replaces the 16dp side padding set at inflation with 4dp for the closed spinner. Because
        // this runs on every call, recycled views get the same padding.
        setPadding(4.dpToPx, 0, 4.dpToPx, 0)
    }

    @SuppressLint("InflateParams")
    @Suppress("RestrictedApi")
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A new row is inflated and styled only when no recycled view is supplied.
        val view = (convertView ?: themeHelper?.dropDownViewInflater
            ?.inflate(android.R.layout.test_list_item, parent, false)
            ?.also {
                (it as TextView).apply {
                    minHeight = 48.dpToPx
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
                    setTextColor(Color.BLACK)
                    gravity = dropDownGravity()
                    typeface = ResourcesCompat.getFont(context, UiKitIds.rootView)
                    setPadding(16.dpToPx, 4.dpToPx, 16.dpToPx, 4.dpToPx)
                }
            }) as TextView

        // Binding runs for new and recycled views alike, so a reused row always shows the item at
        // its current position.
        bindItemText(view, getItem(position))

        return view
    }
}
