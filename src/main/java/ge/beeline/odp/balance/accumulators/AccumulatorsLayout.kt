/*
 * Builds a vertically stacked card of balance groups from the AccountData singleton and rebuilds
 * it whenever an AccountDataChanged event carries data with a different hash. On attach,
 * onAttachedToWindow binds the header, then refreshBalancesAndMargin clears everything except the
 * first child, applies style and margins, and appends one row per sorted chunk of groups. Each
 * row's columns carry their BalanceGroup as the view tag. A click on a column toggles an
 * AccumulatorDetailsLayout inserted directly below that row and notifies the two optional
 * listeners. The event subscription lives in eventsJob, which is cancelled on detach and before
 * each resubscription.
 */
package ge.beeline.odp.balance.accumulators

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsario.data.db.dao.ClientConfigDao
import com.evsario.data.model.AccountData
import com.evsario.data.model.BalanceGroup

import databinding.AccumulatorsLayoutBinding
import databinding.BalanceGroupItemBinding

import events.Event
import events.EventBroker

import preferences.Prefs

import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.services.BalanceGroupsIconId

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import utils.DisplayUtils

class AccumulatorsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: AccumulatorsLayoutBinding

    /**
     * Hash of the last AccountData rendered; 0 when no instance existed at attach time.
     */
    private var accountHash: Int = 0

    /**
     * Held so a second attach, or a detach, can cancel the earlier collector instead of stacking a
     * second subscriber.
     */
    private var eventsJob: Job? = null

    var groupClickListener: GroupClickListener? = null
    var accumulatorClickListener: AccumulatorClickListener? = null

    var handleBonus: Boolean = false

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var clientConfig: ClientConfigDao

    /**
     * Caches the first getInstance() result, so getAccountData may return an older instance than
     * the one the rebuild code reads directly.
     */
    private val accountDataLazy = lazy {
        AccountData.getInstance()
    }

    fun getAccountData(): AccountData? = accountDataLazy.value

    private val infinityDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_infinity)
    }

    private fun addColumns(columns: List<BalanceGroup>, inflater: LayoutInflater, layout: ViewGroup) {
        // Each balance group becomes one column in the given row; with BalanceColumnsCount at 1
        // every row gets exactly one column, always at index 0.
        columns.forEachIndexed { index, balance ->
            val balanceItemBinding = BalanceGroupItemBinding.inflate(
                inflater,
                layout, false
            )

            // The tag is what onColumnClick and expandDetails read back to find the clicked group.
            balanceItemBinding.root.tag = balance
            balanceItemBinding.root.setOnClickListener(rowClickListener)
            // Unlimited groups show the infinity drawable at the start of the value view instead
            // of any text.
            if (balance.isUnlimited) {
                balanceItemBinding.valueView.text = ""
                balanceItemBinding.valueView.setCompoundDrawablesWithIntrinsicBounds(
                    infinityDrawable,
                    null,
                    null,
                    null
                )
            } else {
                balanceItemBinding.valueView.text = balance.value
            }
            balanceItemBinding.titleView.text = balance.name

            layout.addView(balanceItemBinding.root)
            // The cast holds because createRow always builds a LinearLayout, so addView hands out
            // LinearLayout.LayoutParams.
            val lp = balanceItemBinding.root.layoutParams as LayoutParams
            val width = lp.width
            lp.weight = 1f
            lp.width = width

            setColumnMargins(index, lp)

            // Picks the column icon from the configured icon ids matching the group's balance types
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val balanceGroupIconIds = ArrayList<BalanceGroupsIconId>()
                val data = withContext(Dispatchers.IO) {
                    clientConfig.getValue("BALANCE_GROUPS_ICON_ID")
                }
                val gson = Gson()
                val type =
                    object : TypeToken<ArrayList<BalanceGroupsIconId?>?>() {}.type
                // An empty or unparseable config leaves the list empty, so no icon is set.
                if (!data.isNullOrEmpty())
                    try {
                        balanceGroupIconIds.addAll(
                            gson.fromJson<ArrayList<BalanceGroupsIconId>>(
                                data,
                                type
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                // Every balance in this group is checked against every config entry, and each
                // match overwrites the background, so the last matching balance decides the icon;
                // types outside the four listed are ignored.
                AccountData.getInstance()?.balances?.balancesList?.filter { it.groupId == balance.id }
                    ?.forEach {
                        if (balanceGroupIconIds.isNotEmpty()) for (balanceGroupIconId in balanceGroupIconIds)
                            if (it.type == balanceGroupIconId.type) when (balanceGroupIconId.type) {
                                "DEFAULT" -> balanceItemBinding.iconView.setBackgroundResource(R.drawable.ic_balance_default)
                                "SECONDS" -> balanceItemBinding.iconView.setBackgroundResource(R.drawable.ic_balance_seconds)
                                "SMS" -> balanceItemBinding.iconView.setBackgroundResource(R.drawable.ic_balance_sms)
                                "DATA" -> balanceItemBinding.iconView.setBackgroundResource(R.drawable.ic_balance_default)
                            }
                    }
            }
        }

        // Pads the row so partial chunks keep the same column widths as full ones.
        fillEmptyColumns(layout)
    }

    /**
     * Opens the details panel for a clicked column; position is the row's index in this layout, so
     * the panel belongs at position + 1.
     */
    private fun expandDetails(balanceView: View, position: Int) {

        val accumulatorClickListener = this.accumulatorClickListener
        // Both listeners are notified before the panel changes, and the accumulator listener
        // receives null if the tag is not a BalanceGroup.
        if (accumulatorClickListener != null) {
            val balance = balanceView.tag as? BalanceGroup
            accumulatorClickListener.onBalanceGroupClick(balance)
        }

        groupClickListener?.onGroupClick()

        val balanceGroup = balanceView.tag as? BalanceGroup
        val parent = balanceView.parent as ViewGroup
        // A details panel already below this row means another column of the same row was open, so
        // the panel is reused and selection moves to the clicked column only.
        if (position + 1 <= childCount - 1 && this[position + 1] is AccumulatorDetailsLayout) {
            val detailsLayout = this[position + 1] as AccumulatorDetailsLayout
            detailsLayout.removeAllViews()
            val count = parent.childCount
            for (i in 0 until count) {
                val childAt = parent.getChildAt(i)
                childAt.isSelected = childAt == balanceView
            }
            this.styleDetailsLayout(
                detailsLayout,
                parent.indexOfChild(balanceView)
            )
            // A missing group id is passed as -1.
            detailsLayout.setGroupId(balanceGroup?.id ?: -1)
        } else {
            val detailsLayout = AccumulatorDetailsLayout(getContext())
            this.addView(detailsLayout, position + 1)
            balanceView.isSelected = true
            styleDetailsLayout(
                detailsLayout, parent.indexOfChild(balanceView)
            )
            detailsLayout.setGroupId(balanceGroup?.id ?: -1)
        }
    }

    /**
     * Adds a new row as the last child of this layout, after any rows or panels already present.
     */
    private fun createRow(): ViewGroup {
        val rowLayout = LinearLayout(context)
        rowLayout.orientation = VERTICAL
        addView(rowLayout)
        val lp = rowLayout.layoutParams as LayoutParams
        lp.topMargin = DisplayUtils.dpToPx(7)
        lp.rightMargin = DisplayUtils.dpToPx(7)
        lp.leftMargin = DisplayUtils.dpToPx(3)
        return rowLayout
    }

    private fun styleDetailsLayout(
        detailsLayout: AccumulatorDetailsLayout,
        position: Int
    ) {
        detailsLayout.setBgGravity(Gravity.END)
        detailsLayout.setPadding(
            DisplayUtils.dpToPx(10),
            DisplayUtils.dpToPx(12),
            DisplayUtils.dpToPx(12),
            DisplayUtils.dpToPx(10)
        )
        val detailsLayoutParams = detailsLayout.layoutParams as LayoutParams

        detailsLayoutParams.marginStart = DisplayUtils.dpToPx(8)
        detailsLayoutParams.marginEnd = DisplayUtils.dpToPx(7)
        // The negative top margin pulls the panel 12dp up into the row above it.
        detailsLayoutParams.topMargin = DisplayUtils.dpToPx(-12)
        detailsLayout.layoutParams = detailsLayoutParams
    }

    /**
     * Columns whose group has no accumulators or balances do nothing when clicked.
     */
    private fun onColumnClick(view: View) {
        val balanceGroup = view.tag as? BalanceGroup
        if (!hasGroupData(balanceGroup?.id)) return

        val index = indexOfColumn(view)
        if (view.isSelected) {
            // A selected column means its panel sits directly below its row, so collapsing removes
            // child index + 1.
            collapseDetails(view, index)
            view.findViewById<ImageView>(R.id.arrow).setBackgroundResource(R.drawable.ic_arrow_down)
        } else {
            expandDetails(view, index)
            view.findViewById<ImageView>(R.id.arrow).setBackgroundResource(R.drawable.ic_arrow_up)
        }
    }

    // Pads a row with invisible placeholder views up to the column count
    private fun fillEmptyColumns(layout: ViewGroup) {
        // Example: a row holding one real column with a limit of 3 would get two placeholders;
        // with the limit at 1 a filled row gets none.
        if (layout.childCount < BalanceColumnsCount) {

            val itemsNeeded = BalanceColumnsCount - layout.childCount

            repeat(itemsNeeded) {
                val view = View(context)
                if (!view.equals(null) || !view.equals("")) layout.addView(view)
                val lp = view.layoutParams as LayoutParams
                // Zero width with weight 1 makes each placeholder take the same share of the row
                // as a real column.
                lp.weight = 1f
                lp.width = 0
                lp.height = 1

                // The placeholder's own index in the row selects its margins, just as for real
                // columns.
                setColumnMargins(layout.childCount - 1, lp)
            }
        }
    }

    private fun indexOfColumn(selectedColumn: View?): Int {
        // Columns sit inside a row, so the row's index in this layout is what the details logic
        // works with; a null argument throws.
        val columnParent = selectedColumn!!.parent as ViewGroup
        return indexOfChild(columnParent)
    }

    private fun hasGroupData(groupId: Int?): Boolean {
        val data = AccountData.getInstance() ?: return false

        // Matches when either accumulators or balances reference the group; both lists are scanned
        // because or does not short-circuit.
        return data.accumulators.any { it.groupId == groupId }
            .or(data.balances.balancesList.any { it.groupId == groupId })
    }

    /**
     * Child 0 is kept as the fixed header; every row and details panel after it is discarded
     * before a rebuild.
     */
    private fun keepFirstChild() {
        val primaryChild = getChildAt(0)
        removeAllViews()
        addView(primaryChild)
    }

    private fun collapseDetails(view: View, currentRowIndex: Int) {
        this.removeViewAt(currentRowIndex + 1)
        view.isSelected = false
    }

    private fun setupBalances(data: AccountData) {
        // Returns early on null or empty groups, leaving only the header.
        val balances = data.balances?.groups
        if (balances.isNullOrEmpty()) return

        val context = context
        val inflater = LayoutInflater.from(context)

        balances
            .asSequence()
            .sortedWith(BalanceGroupComparator())
            .chunked(BalanceColumnsCount)
            .filter { isNonEmptyList(it) }
            .forEach {
                val column = createRow()
                addColumns(it, inflater, column)
            }
    }

    private fun setupShadowMargin(data: AccountData) {
        // Requires a parent that supplies margin layout params, which is why this only runs once
        // the view is attached.
        val layoutParams = layoutParams as (android.view.ViewGroup.MarginLayoutParams)
        // Only the default style receives the 3dp top and side margins; the alt style keeps
        // whatever margins the parent set.
        if (!data.isAltStyle) {
            val margin = DisplayUtils.dpToPx(AccReminderWidth)
            layoutParams.topMargin = margin
            layoutParams.marginEnd = margin
            layoutParams.marginStart = margin
        }
        if (!data.isAltStyle) {
            binding.frame.setBackgroundResource(R.drawable.bg_accumulators)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.accumulators_title))
        } else {
            binding.frame.setBackgroundResource(R.drawable.bg_accumulators_alt)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.accumulators_title_alt))
        }
    }

    private fun refreshBalancesAndMargin() {
        // Clearing first keeps repeated refreshes from appending duplicate rows.
        keepFirstChild()
        AccountData.getInstance()?.let {
            setupShadowMargin(it)
            setupBalances(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Binding must be set before refreshBalancesAndMargin, because setupShadowMargin writes to
        // binding.frame and binding.title.
        binding = AccumulatorsLayoutBinding.bind(this)

        accountHash = AccountData.getInstance()?.hashCode() ?: 0

        // Edit mode skips the data and event work so the layout preview renders with only the
        // inflated header.
        if (!isInEditMode) {
            refreshBalancesAndMargin()

            findViewTreeLifecycleOwner()?.let {
                val broker = eventBroker
                eventsJob?.cancel()
                eventsJob = it.lifecycleScope.launch {
                    // The collector runs while the owner is at least CREATED and restarts each
                    // time it comes back to that state.
                    it.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        launch {
                            // Rebuild only when the account data actually changed
                            broker.events().filterIsInstance<Event.AccountDataChanged>()
                                .collectLatest {
                                    // Events carrying equal-hash data are dropped, so unchanged
                                    // data never triggers a rebuild.
                                    if (it.accountData.hashCode() != accountHash) {
                                        accountHash = it.accountData.hashCode()
                                        refreshBalancesAndMargin()
                                    }
                                }

                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling here stops events from rebuilding a view that is no longer in a window.
     */
    override fun onDetachedFromWindow() {
        eventsJob?.cancel()
        eventsJob = null
        super.onDetachedFromWindow()
    }

    private class BalanceGroupComparator : Comparator<BalanceGroup> {

        override fun compare(o1: BalanceGroup, o2: BalanceGroup): Int {
            return compareValues(o1.order, o2.order)
        }

    }

    private fun isNonEmptyList(list: List<BalanceGroup>): Boolean {
        return list.isNotEmpty()
    }

    private fun setColumnMargins(index: Int, lp: LayoutParams) {
        // Example: index 0 gives start 5dp and end 0, index 1 is even so both are 0, index 2 gives
        // end 5dp; index 5 is both even and divisible by three, and the even case wins because it
        // is checked first.
        val isEvenColumn = (index + 1) % 2 == 0
        val isThceondColumn = (index + 1) % 3 == 0
        when {
            isEvenColumn -> {
                lp.marginStart = DisplayUtils.dpToPx(0)
                lp.marginEnd = DisplayUtils.dpToPx(0)
            }
            isThceondColumn -> {
                lp.marginEnd = DisplayUtils.dpToPx(5)
                lp.marginStart = DisplayUtils.dpToPx(0)

            }
            else -> {
                lp.marginStart = DisplayUtils.dpToPx(5)
                lp.marginEnd = DisplayUtils.dpToPx(0)

            }
        }
    }

    /**
     * Initialised during construction, before any column is built on attach, so addColumns never
     * sees it unset.
     */
    private val rowClickListener = OnClickListener { v: View -> onColumnClick(v) }

    interface GroupClickListener {
        fun onGroupClick()
    }

    interface AccumulatorClickListener {
        fun onBalanceGroupClick(balanceGroup: BalanceGroup?)
    }

    companion object {
        private const val BalanceColumnsCount = 1
        private const val AccReminderWidth = 3
    }

    init {
        // Injection runs at construction, so eventBroker and clientConfig are already set when
        // onAttachedToWindow and addColumns use them.
        App.component().inject(this)
    }
}
