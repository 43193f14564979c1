/*
 * Vertical LinearLayout that inflates one AccumulatorRow for each accumulator and then each
 * balance of the stored account whose groupId matches this view's groupId. Rows are built when the
 * view attaches (outside edit mode), or when groupId is set while attached, and are all removed on
 * detach so the next attach rebuilds them from current data. addRows refuses to run while any
 * child exists, so rows are never duplicated. Balances are ordered by their parsed expiration
 * time.
 */
package com.evsario.accumulators

import com.evsario.accumulators.databinding.AccumulatorRowBinding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.evsario.data.model.AccountData
import com.evsario.data.model.Balance

import app.ui.extensions.getDrawable
import app.ui.extensions.setProgressTint

import java.text.SimpleDateFormat
import java.util.Locale

class BalanceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Negative values, including the default -1, make addRows add nothing. Setting a new id while
     * rows are already shown leaves the old rows, because addRows returns early.
     */
    var groupId: Int = -1
        set(value) {
            field = value
            if (isAttachedToWindow) addRows()
        }
    /**
     * The pattern has no year, so parsed times all fall in 1970 and sorting compares only time,
     * day and month: "23:00 01.03" sorts before "08:00 02.03".
     */
    private val dateFormat = SimpleDateFormat("HH:mm dd.MM", Locale.US)
    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * A getter, not a cached value: each access reads the stored account again.
     */
    private val account get() = AccountData.getStored()

    var bgGravity: Int = Gravity.BOTTOM
        set(value) {
            if (value == Gravity.BOTTOM) {
                setBackgroundResource(R.drawable.bg_accumulator_group)
            } else {
                setBackgroundResource(R.drawable.bg_accumulator_group)
            }
            field = value
        }

    init {
        orientation = VERTICAL
        setPadding(0,0,0,0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode is the layout preview, where no stored account data is read.
        if (!isInEditMode) {
            addRows()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Удаляем все View из контейнера
        removeAllViews()
    }

    private fun addRows() {
        if (childCount != 0) {
            return
        }
        if (groupId >= 0) {
            account?.accumulators?.filter {
                it.groupId == groupId
            }?.forEach {
                addAccumulatorRow(it.name, it.restPercent.toInt(), it.restText, it.lowBalance, null)
            }
            account?.balances?.balancesList?.filter {
                it.groupId == groupId
            }?.sortedBy {
                expirationTime(it)
            }?.forEach {
                addAccumulatorRow(it.name, it.restPercent.toInt(), it.text, it.lowBalance, it.expiration)
            }
        }
    }

    private fun expirationTime(item: Balance): Long {
        // Any parse failure, or a null parse result, gives 0, so such balances sort before every
        // dated one; sortedBy is stable, so they keep their list order.
        return runCatching {
            dateFormat.parse(item.expiration)?.time ?: 0L
        }.getOrDefault(0L)
    }

    private fun addAccumulatorRow(
        title: String, progress: Int, restText: String, isLowBalance: Boolean, expiration: String?,
    ) {
        // attachToParent is false because the row is added explicitly with addView below.
        val binding = AccumulatorRowBinding.inflate(inflater, this, false)
        binding.title.text = title
        binding.progress.progress = progress
        binding.restText.text = context.getString(R.string.accumulator_rest_format, restText)
        // Only an explicit false swaps in the light drawable; a null account keeps the layout's
        // default drawable.
        if (account?.isSegmentFlagSet() == false) {
            binding.progress.progressDrawable = context.getDrawable(R.drawable.progress_accumulator_light)
        }
        if (isLowBalance) binding.progress.setProgressTint(0xFFFF0000.toInt())
        if (!expiration.isNullOrBlank()) {
            // The format receives an empty string as its first argument and the expiration as its
            // second.
            binding.expirationText.text = context.getString(R.string.accumulator_expiration_format, "", expiration)
        }
        addView(binding.root)
    }
}
