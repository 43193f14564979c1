/*
 * Lets the user pick a reporting period, either from five fixed presets or through a Material
 * date-range picker, and reports it to onPeriodChangeListener. The chosen range lives in the
 * shared startDate and endDate calendars, which are changed in place and handed to the listener as
 * the same instances. When attached to a window, the view can first highlight the preset whose day
 * span matches those dates, then wires one click listener to all six buttons; detaching clears
 * them again. The picker's earliest date comes from a stored configuration entry reached through
 * ServiceLocator.
 */
package com.evsario.pick_period

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.evsario.data.model.AccountData
import com.evsario.pick_period.databinding.PickPeriodLayoutBinding
import com.evsario.ui_kit.UiKitColors
import com.evsario.ui_kit.UiKitDrawables
import com.evsario.ui_kit.UiKitThemes
import holders.StorageHolder
import java.util.Calendar
import locator.ServiceLocator
import evsario.com.odp_utils.DateUtils
import evsario.com.odp_utils.ParseUtils
import evsario.com.odp_utils.TextViewUtils

class PickPeriodLayout(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Resolved from the application context on first use; the non-null assertion throws if the
     * view was built with a null context.
     */
    private val entryPoint by lazy {
        context!!.applicationContext.let { appContext ->
            ServiceLocator.get(appContext, StorageHolder::class.java)
        }
    }
    private val clientConfig by lazy { entryPoint.configDao() }
    /**
     * Initialized at construction, so the lazy clientConfig and entryPoint are resolved as soon as
     * the view is created, not when the picker first opens.
     */
    private val clientConfiguration = clientConfig
        .findConfiguration("DETALIZATION_PERIOD_DAY_OFFLINE")
    /**
     * Number of days back from today that the custom picker allows; read only in showDatePicker.
     */
    private val periodDays = ParseUtils.parseInt(clientConfiguration?.value)

    fun interface OnPeriodChangeListener {
        fun onPeriodChanged(start: Calendar, end: Calendar)
    }

    /**
     * Both start at the current time and are mutated in place by the presets and the picker, so
     * callers holding these references see every change.
     */
    val startDate: Calendar = DateUtils.now()
    val endDate: Calendar = DateUtils.now()

    var onPeriodChangeListener: OnPeriodChangeListener? = null

    /**
     * When true, onAttachedToWindow highlights the preset matching the current dates; it must be
     * set before the view is attached to take effect.
     */
    var pickDefault = true

    val binding by lazy { PickPeriodLayoutBinding.bind(this) }

    /**
     * Shows a date-range picker limited to the configured offline period.
     */
    private fun showDatePicker() {
        // Needs a FragmentActivity to host the dialog; with any other context the picker is not
        // shown and the dates stay unchanged.
        val activity = context as? FragmentActivity ?: return

        val today = Calendar.getInstance().timeInMillis
        val currentCal = Calendar.getInstance()
        // Example: with periodDays 30, the earliest selectable moment is 30 days before now, at
        // the current time of day.
        currentCal.add(Calendar.DAY_OF_MONTH, -periodDays)
        val earliestDate = currentCal.timeInMillis

        // Start and end bound the months the calendar shows, while the backward validator disables
        // days after today.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(earliestDate)
            .setEnd(today)
            .setValidator(DateValidatorPointBackward.now())

        // Pre-select the current range; a start before the earliest allowed date falls back to today
        val startSelection = if (startDate.timeInMillis >= earliestDate) startDate.timeInMillis else today
        val endSelection = endDate.timeInMillis
        val selection = androidx.core.util.Pair(startSelection, endSelection)

        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setTheme(UiKitThemes.themeDialog)
            .setSelection(selection)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        picker.addOnPositiveButtonClickListener { dateRange ->
            val startDateMillis = dateRange.first
            val endDateMillis = dateRange.second
            // Only a complete range updates the dates and notifies the listener, which receives
            // the same startDate and endDate objects.
            if (startDateMillis != null && endDateMillis != null) {
                startDate.timeInMillis = startDateMillis
                endDate.timeInMillis = endDateMillis
                onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
            }
        }
        picker.show(activity.supportFragmentManager, "DATE_RANGE_PICKER")
    }

    /**
     * Shared by all six buttons: it makes the clicked one the only selected button, restyles the
     * whole row by the account's segment flag, then sets the range for the clicked preset.
     */
    private val periodClickListener = OnClickListener { v ->
        TextViewUtils.setAllSelected(
            arrayOf(
                binding.today,
                binding.week,
                binding.twoWeeks,
                binding.month,
                binding.twoMonth,
                binding.customPeriod
            ), false
        )
        v.isSelected = true
        // v.isSelected is already true here, so the branch depends only on the flag; with no
        // stored account neither branch runs and the styling stays as it was.
        if (AccountData.getStored()?.isSegmentFlagSet() == false && v.isSelected) {
            binding.today.setBackgroundResource(UiKitDrawables.iconCheck)
            binding.week.setBackgroundResource(UiKitDrawables.iconCheck)
            binding.twoWeeks.setBackgroundResource(UiKitDrawables.iconCheck)
            binding.month.setBackgroundResource(UiKitDrawables.iconCheck)
            binding.twoMonth.setBackgroundResource(UiKitDrawables.iconCheck)
            binding.customPeriod.setBackgroundResource(UiKitDrawables.iconCheck)
        } else if (AccountData.getStored()?.isSegmentFlagSet() == true && v.isSelected) {
            binding.today.setBackgroundResource(UiKitDrawables.iconWarning)
            binding.week.setBackgroundResource(UiKitDrawables.iconWarning)
            binding.twoWeeks.setBackgroundResource(UiKitDrawables.iconWarning)
            binding.month.setBackgroundResource(UiKitDrawables.iconWarning)
            binding.twoMonth.setBackgroundResource(UiKitDrawables.iconWarning)
            binding.customPeriod.setBackgroundResource(UiKitDrawables.iconWarning)
            // Only the flagged style also changes the text colors.
            binding.today.setTextColor(v.context.getColorStateList(UiKitColors.colorSurfaceAlt))
            binding.week.setTextColor(v.context.getColorStateList(UiKitColors.colorSurfaceAlt))
            binding.twoWeeks.setTextColor(v.context.getColorStateList(UiKitColors.colorSurfaceAlt))
            binding.month.setTextColor(v.context.getColorStateList(UiKitColors.colorSurfaceAlt))
            binding.twoMonth.setTextColor(v.context.getColorStateList(UiKitColors.colorSurfaceAlt))
            binding.customPeriod.setTextColor(v.context.getColorStateList(UiKitColors.colorSurfaceAlt))
        }

        // now is taken before addDays runs, so the end stays the current moment; the offsets 6,
        // 13, 29 and 59 are the same day counts selectMatchingPeriod maps back to these buttons.
        val cal = DateUtils.now()
        val now = cal.timeInMillis
        if (v == binding.today) {
            startDate.timeInMillis = now
            endDate.timeInMillis = now
            onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
        } else if (v == binding.week) {
            startDate.timeInMillis = DateUtils.addDays(cal, 6).timeInMillis
            endDate.timeInMillis = now
            onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
        } else if (v == binding.twoWeeks) {
            startDate.timeInMillis = DateUtils.addDays(cal, 13).timeInMillis
            endDate.timeInMillis = now
            onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
        } else if (v == binding.month) {
            startDate.timeInMillis = DateUtils.addDays(cal, 29).timeInMillis
            endDate.timeInMillis = now
            onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
        } else if (v == binding.twoMonth) {
            startDate.timeInMillis = DateUtils.addDays(cal, 59).timeInMillis
            endDate.timeInMillis = now
            onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
        } else if (v == binding.customPeriod) {
            // The custom button does not change the dates itself; they change only when the picker
            // is confirmed.
            showDatePicker()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in layout editor previews, so no listeners are set and no preset is selected
        // there.
        if (!isInEditMode) {
            // The preset matching the current dates is highlighted first.
            if (pickDefault) {
                selectMatchingPeriod()
            }

            // Listeners are set on every attach because onDetachedFromWindow clears them.
            binding.today.setOnClickListener(periodClickListener)
            binding.week.setOnClickListener(periodClickListener)
            binding.twoWeeks.setOnClickListener(periodClickListener)
            binding.month.setOnClickListener(periodClickListener)
            binding.twoMonth.setOnClickListener(periodClickListener)
            binding.customPeriod.setOnClickListener(periodClickListener)
            // Must run after the listeners are set. Only a matched today is clicked, which reports
            // today's range; any other selection keeps its dates.
            if (pickDefault && binding.today.isSelected) {
                binding.today.performClick()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.today.setOnClickListener(null)
        binding.week.setOnClickListener(null)
        binding.twoWeeks.setOnClickListener(null)
        binding.month.setOnClickListener(null)
        binding.twoMonth.setOnClickListener(null)
        binding.customPeriod.setOnClickListener(null)
    }

    /**
     * Public so callers can re-highlight after changing startDate or endDate; it only changes
     * selection and never notifies the listener.
     */
    fun selectMatchingPeriod() {
        binding.today.isSelected = false
        binding.week.isSelected = false
        binding.twoWeeks.isSelected = false
        binding.month.isSelected = false
        binding.twoMonth.isSelected = false
        binding.customPeriod.isSelected = false

        // Presets are tested in order and the first visible one with the exact span wins; example:
        // a span of 13 days with twoWeeks hidden falls through to customPeriod.
        val days = DateUtils.daysBetween(startDate, endDate)

        if (days == 0 && binding.today.visibility == VISIBLE) {
            binding.today.isSelected = true
            return
        }

        if (days == 6 && binding.week.visibility == VISIBLE) {
            binding.week.isSelected = true
            return
        }

        if (days == 13 && binding.twoWeeks.visibility == VISIBLE) {
            binding.twoWeeks.isSelected = true
            return
        }

        if (days == 29 && binding.month.visibility == VISIBLE) {
            binding.month.isSelected = true
            return
        }

        if (days == 59 && binding.twoMonth.visibility == VISIBLE) {
            binding.twoMonth.isSelected = true
            return
        }

        // Any span without a visible matching preset, such as 10 days, marks the custom button.
        binding.customPeriod.isSelected = true
    }
}
