/*
 * A LinearLayout that renders the stored account's balance groups as tappable items and shows or
 * hides a BalanceListView details panel under a tapped item. On attach it draws from
 * AccountData.getStored() and subscribes to NavigationEvent.LKInfo events. It redraws only when an
 * event carries account data whose hash differs from the last one seen. Each redraw keeps child 0,
 * then appends one vertical column per group, sorted by priority. Each item then loads its icon
 * configuration asynchronously. Clicks read the BalanceGroup stored in the item's tag and insert
 * or remove the details view right after that item's column.
 */
package com.evsario.accumulators

import android.annotation.SuppressLint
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
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.model.AccountData
import com.evsario.data.model.Balance
import com.evsario.data.model.BalanceGroup
import com.evsario.data.model.BalanceGroupsIconId
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.prefs.Preferences
import app.ui.extensions.dpToPx
import locator.ServiceLocator
import entrypoint.AccumulatorsEntryPoint
import icons.IconLoader
import com.evsario.accumulators.databinding.AccumulatorsLayoutBinding
import com.evsario.accumulators.databinding.BalanceGroupItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

class AccumulatorsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    var handleBonus: Boolean = false
    /**
     * Hash of the account data last used for a redraw, or 0 when none was stored; it lets repeated
     * LKInfo events with unchanged data skip a redraw.
     */
    private var dataHash: Int = 0
    private lateinit var binding: AccumulatorsLayoutBinding
    val accountData: AccountData? by lazy { AccountData.getStored() }

    private val infinityDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.infinity
        )
    }
    /**
     * One listener instance is shared by every balance item; the item's tag tells which group was
     * tapped.
     */
    private val onClickListener = View.OnClickListener {
        onBalanceClick(it)
    }
    // Dependencies are resolved lazily from the application's entry point.
    private val entryPoint: AccumulatorsEntryPoint by lazy {
        ServiceLocator.fromApplication(context.applicationContext, AccumulatorsEntryPoint::class.java)
    }
    private val iconLoader: IconLoader by lazy { entryPoint.iconLoader }
    private val clientConfig: ClientConfigStore by lazy { entryPoint.configDao() }
    private val prefs: Preferences by lazy { entryPoint.prefs }
    private val eventBroker: EventBroker by lazy { entryPoint.getSource() }
    var accumulatorClickListener: AccumulatorClickListener? = null
    private var collectorJob: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding happens on every attach, so the binding always refers to this view's current
        // children before refresh touches binding.background and binding.title.
        binding = AccumulatorsLayoutBinding.bind(this)
        // Edit mode is skipped because the layout preview has no application entry point or stored
        // account data.
        if (!this.isInEditMode) {
            dataHash = AccountData.getStored()?.hashCode() ?: 0
            refresh()
            findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                val broker = eventBroker
                // For a Fragment owner the view lifecycle scope is used, so collection ends when
                // the fragment's view is destroyed even if the fragment itself survives.
                val scope = when (lifecycleOwner) {
                    is Fragment -> lifecycleOwner.viewLifecycleOwner.lifecycleScope
                    else -> lifecycleOwner.lifecycleScope
                }

                // A re-attach cancels the previous collector, so only one subscription feeds
                // refresh at a time.
                collectorJob?.cancel()
                collectorJob = scope.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        launch {
                            broker.eventFlow
                                .filterIsInstance<NavigationEvent.LKInfo>()
                                .collectLatest { event ->
                                    if (event.accountData.hashCode() != dataHash) {
                                        dataHash = event.accountData.hashCode()
                                        refresh()
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops redraws while the view is off screen; onAttachedToWindow starts a
        // new collector.
        collectorJob?.cancel()
        collectorJob = null
        super.onDetachedFromWindow()
    }

    private fun refresh() {
        // Earlier columns and details views are removed first, so repeated refreshes do not stack
        // duplicate columns.
        keepFirstChildOnly()
        // With nothing stored, only child 0 remains after the reset.
        AccountData.getStored()?.let {
            setupShadowMargin(it)
            setupBalances(it)
        }
    }

    private fun keepFirstChildOnly() {
        // Child 0 is kept because it holds the content reached through binding; every other child
        // is a generated column or details view.
        val sub = getChildAt(0)
        removeAllViews()
        addView(sub)
    }

    @SuppressLint("ResourceAsColor")
    private fun setupShadowMargin(accountData: AccountData) {
        // The cast requires this view's parent to supply margin layout params.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val isSegment = accountData.isSegmentFlagSet

        // Only the non-segment style gets 3dp top, start and end margins; for a segment account
        // the existing margins stay as they are.
        if (!isSegment) {
            val intActivityLogo140 = dpToPx(3)
            layoutParams.topMargin = intActivityLogo140
            layoutParams.marginEnd = intActivityLogo140
            layoutParams.marginStart = intActivityLogo140
        }

        if (!isSegment) {
            binding.background.setBackgroundResource(R.drawable.button_bg_sm8)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            binding.background.setBackgroundResource(R.drawable.button_green_round)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.segment_title_text))
        }
    }

    private fun setupBalances(accountData: AccountData) {
        val balanceGroups: Collection<BalanceGroup>? = accountData.balances?.groups

        // A missing or empty group collection leaves the layout with only child 0.
        if (balanceGroups.isNullOrEmpty()) return

        val inflater = LayoutInflater.from(context)

        balanceGroups.asSequence()
            .sortedWith(BalanceGroupComparator())
            .windowed(1)
            .filter { list -> list.isNotEmpty() }
            .forEach { columnWithGroups ->
                val column = createColumn()
                addColumns(columnWithGroups, inflater, column)
            }
    }

    private fun addColumns(
        columnWithGroups: List<BalanceGroup>,
        inflater: LayoutInflater,
        column: ViewGroup
    ) {
        // Because each list holds one group, columnIndex is 0 here, so applyColumnMargins takes
        // its default branch and sets marginStart to 5dp and marginEnd to 0.
        columnWithGroups.forEachIndexed { columnIndex, balanceGroup ->
            val balanceItemBinding = BalanceGroupItemBinding.inflate(inflater, column, false)

            with(balanceItemBinding) {
                if (balanceGroup.type == "BEEP") {
                    // BEEP items hide the marker, matching onBalanceClick, which ignores taps on
                    // BEEP groups.
                    marker.visibility = View.INVISIBLE
                }

                // The group stored in the tag is how onBalanceClick and showDetailsAfter identify
                // the tapped group.
                root.tag = balanceGroup
                root.setOnClickListener(onClickListener)

                if (balanceGroup.isUnlim) {
                    // Unlimited groups show the infinity drawable instead of an amount, with the
                    // text cleared.
                    amount.text = ""
                    amount.setCompoundDrawablesWithIntrinsicBounds(
                        infinityDrawable,
                        null,
                        null,
                        null
                    )
                } else {
                    amount.text = balanceGroup.titleAmount
                }
                title.text = balanceGroup.title
            }

            // Layout params exist only after addView, so the weight and margins are set afterward.
            column.addView(balanceItemBinding.root)

            (balanceItemBinding.root.layoutParams as LinearLayout.LayoutParams).apply {
                // The width is read and written back unchanged; only the weight changes, to 1.
                val width = this.width
                weight = 1f
                this.width = width
            }.also {
                applyColumnMargins(columnIndex, it)
            }

            // The config read and icon load run once per item, off the main thread; results are
            // applied to this item's binding when they finish.
            this@AccumulatorsLayout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val iconsSetup: ArrayList<BalanceGroupsIconId> = arrayListOf()
                val dependencyValue = withContext(Dispatchers.IO) {
                    clientConfig.getString("BALANCE_GROUPS_ICON_ID")
                }
                val gson = Gson()
                val type = object : TypeToken<ArrayList<BalanceGroupsIconId>>() {}.type
                // A null, empty or unparsable config leaves iconsSetup empty, so no icon is set
                // for this item.
                if (dependencyValue != null) {
                    if (dependencyValue.isNotEmpty()) {
                        try {
                            iconsSetup.addAll(gson.fromJson(dependencyValue, type))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }

                val beepIcon: Drawable? = withContext(Dispatchers.IO) {
                    // Only the first config entry of type BEEP supplies the icon; without one,
                    // beepIcon is null.
                    iconsSetup.find { it.type == "BEEP" }?.let {
                        iconLoader.load(it.icon)
                    }
                }

                // Icons come from the balances of this group: each balance is checked against
                // every config entry, and execute applies only entries of the same type.
                AccountData.getStored()?.balances?.balancesList?.filter { it.groupId == balanceGroup.id }
                    ?.forEach { balance ->
                        iconsSetup.forEach {
                            balanceItemBinding.execute(balance, it, beepIcon)
                        }
                    }
            }
        }

        // The column already holds an item at this point, so fillEmptyColumns adds no spacer.
        fillEmptyColumns(column)
    }

    private fun BalanceGroupItemBinding.execute(
        balance: Balance,
        typeBals: BalanceGroupsIconId,
        beepIcon: Drawable?
    ) {
        // A type with no branch below, or no matching config entry, leaves the icon untouched.
        if (balance.type == typeBals.type) {
            when (typeBals.type) {
                "DEFAULT" -> icon.setBackgroundResource(R.drawable.beauty_ball8)
                "SECONDS" -> icon.setBackgroundResource(R.drawable.beauty_ball9)
                "SMS" -> icon.setBackgroundResource(R.drawable.beauty_ball10)
                "BEEP" -> icon.setImageDrawable(beepIcon)
                "DATA" -> icon.setBackgroundResource(R.drawable.beauty_ball8)
            }
        }
    }

    /**
     * Builds a vertical column, appends it after all existing children and gives it margins of 7dp
     * top, 7dp right and 3dp left.
     */
    private fun createColumn(): ViewGroup {
        val column = LinearLayout(context)

        column.orientation = LinearLayout.VERTICAL

        addView(column)

        (column.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = dpToPx(7)
            rightMargin = dpToPx(7)
            leftMargin = dpToPx(3)
        }
        return column
    }

    private fun indexOfColumn(selectedColumn: View): Int {
        // The tapped view is an item whose parent is a column, so this returns the column's index
        // among this layout's children.
        val column = selectedColumn.parent as ViewGroup
        return indexOfChild(column)
    }

    private fun removeDetailsAfter(view: View, currentRowIndex: Int) {
        // This relies on the details view sitting directly after the column, which is true
        // whenever the item is selected.
        removeViewAt(currentRowIndex + 1)
        view.isSelected = false
    }

    /**
     * Tells both listeners, then either reuses a BalanceListView that already follows the column
     * or inserts a new one at position + 1.
     */
    private fun showDetailsAfter(balanceView: View, position: Int) {
        accumulatorClickListener?.onAccumulatorClick(balanceView.tag as? BalanceGroup)
        groupClickListener?.onGroupClick()
        val group = balanceView.tag as? BalanceGroup

        val parentGroup = balanceView.parent as ViewGroup
        val nextChildIndex = position + 1

        // Reuse the details layout right after the row if it is already shown.
        if (nextChildIndex <= childCount - 1 && this[nextChildIndex] is BalanceListView) {
            val detailsLayout = this[nextChildIndex] as BalanceListView
            detailsLayout.removeAllViews()

            // When an existing panel is reused, only the tapped item stays selected among the
            // column's items.
            parentGroup.forEach { it.isSelected = it == balanceView }
            setupDetails(detailsLayout, parentGroup.indexOfChild(balanceView))
            detailsLayout.groupId = group?.id ?: -1
        } else {
            val detailsLayout = BalanceListView(context)
            addView(detailsLayout, nextChildIndex)

            balanceView.isSelected = true

            setupDetails(detailsLayout, parentGroup.indexOfChild(balanceView))
            detailsLayout.groupId = group?.id ?: -1
        }
    }

    var groupClickListener: GroupClickListener? = null

    interface GroupClickListener {
        fun onGroupClick()
    }

    /**
     * @param detailsLayout BalanceListView object
     * @param position      position of a list item
     */
    private fun setupDetails(detailsLayout: BalanceListView, position: Int) {
        // The details panel is pulled up by 12dp with a negative top margin so that it sits under
        // the column.
        detailsLayout.bgGravity = Gravity.END
        detailsLayout.setPadding(dpToPx(10), dpToPx(12), dpToPx(12), dpToPx(10))

        (detailsLayout.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = dpToPx(8)
            marginEnd = dpToPx(7)
            topMargin = dpToPx(-12)
        }.also(detailsLayout::setLayoutParams)
    }


    private fun onBalanceClick(view: View) {
        val balanceGroup = view.tag as? BalanceGroup
        // Taps on BEEP groups, or on groups whose id appears in neither the stored accumulators
        // nor the stored balances, do nothing.
        if (balanceGroup?.type == "BEEP" || !isKnownGroup(balanceGroup?.id)) return

        val currentIndex: Int = indexOfColumn(view)

        // The selected state acts as a toggle: a selected item closes its details panel and an
        // unselected one opens it; the arrow image is switched to match.
        if (view.isSelected) {
            removeDetailsAfter(view, currentIndex)
            (view.findViewById<ImageView>(R.id.iv_arrow)).apply {
                setBackgroundResource(R.drawable.arrow_h_sm);
            }
        } else {
            showDetailsAfter(view, currentIndex)
            (view.findViewById<ImageView>(R.id.iv_arrow)).setBackgroundResource(R.drawable.arrow_z_sm)
        }
    }

    private fun fillEmptyColumns(viewGroup: ViewGroup) {
        // The spacer count is 1 - childCount, so an empty column gets one zero-width, weight-1
        // spacer and a column with any children gets none.
        val columns = 1 - viewGroup.childCount

        if (viewGroup.childCount < 1) {
            var i: Int = columns
            while (i-- > 0) {
                val view = View(context)
                viewGroup.addView(view)
                (view.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    weight = 1f
                    height = 1
                }.also {
                    applyColumnMargins(
                        viewGroup.childCount - 1,
                        it
                    )
                }
            }
        }
    }

    private fun isKnownGroup(groupId: Int?): Boolean {
        // With no stored account data, or a null id, no group counts as known.
        val passport = AccountData.getStored() ?: return false

        val inAccumulators = passport.accumulators.any { groupId?.let { id -> it.groupId == id } ?: false }
        val inBalances = passport.balances.balancesList.any { groupId?.let { id -> it.groupId == id } ?: false }
        return inAccumulators || inBalances
    }

    private fun applyColumnMargins(index: Int, lp: LinearLayout.LayoutParams) {
        // Index 0 gets start 5dp, index 1 gets no margins, index 2 gets end 5dp; when index + 1 is
        // divisible by both 2 and 3, as with index 5, the 2 check comes first and both margins are
        // set to 0.
        val isMarginColumn = (index + 1) % 2 == 0
        val isThirdColumn = (index + 1) % 3 == 0

        when {
            isMarginColumn -> {
                lp.marginStart = dpToPx(0)
                lp.marginEnd = dpToPx(0)
            }
            isThirdColumn -> {
                lp.marginEnd = dpToPx(5)
                lp.marginStart = dpToPx(0)
            }
            else -> {
                lp.marginStart = dpToPx(5)
                lp.marginEnd = dpToPx(0)
            }
        }
    }

    interface AccumulatorClickListener {
        fun onAccumulatorClick(group: BalanceGroup?)
    }

    companion object {

    }
}
