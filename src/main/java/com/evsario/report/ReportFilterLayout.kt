/*
 * Hosts the report filter controls and keeps one mutable ReportFilter in step with them. When the
 * view is attached outside edit mode, setupViews wires each checkbox and switch to write its state
 * into that shared filter. Every call to getFilters first copies the period picker's start and end
 * times into the filter, then returns the same instance. setFilters pushes a given filter into
 * both the stored state and the widgets, and copyFilters returns a separate ReportFilter holding
 * the current values.
 */
package com.evsario.report

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.common.Drawables
import com.evsario.data.model.AccountData
import com.evsario.data.model.Call
import app.report.binding.ReportFilterBinding
import java.io.Serializable
import java.util.Calendar
import evsario.com.odp_utils.DateUtils

class ReportFilterLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Bound lazily because children inflated from XML are added after the constructor runs, so the
     * first access must come after inflation.
     */
    private val binding by lazy { ReportFilterBinding.bind(this) }

    /**
     * The one instance that getFilters hands out; callers share it and may change it, so
     * copyFilters is the way to get a snapshot.
     */
    private val filters = ReportFilter()

    private fun setupViews() {
        // Each handler goes through getFilters, so a toggle also refreshes the stored dates from
        // the period picker.
        binding.dataCheckBox.setOnCheckedChangeListener { button: CompoundButton?, toggled: Boolean -> onDataToggled(button, toggled) }
        binding.callsCheckBox.setOnCheckedChangeListener { button: CompoundButton?, toggled: Boolean -> onCallsToggled(button, toggled) }
        binding.smsCheckBox.setOnCheckedChangeListener { button: CompoundButton?, toggled: Boolean -> onSmsToggled(button, toggled) }
        binding.cashCheckBox.setOnCheckedChangeListener { button: CompoundButton?, toggled: Boolean -> onCashToggled(button, toggled) }
        binding.hideFreeSwitch.setOnCheckedChangeListener { button: CompoundButton?, toggled: Boolean -> onHideFreeToggled(button, toggled) }

        val account = AccountData.getStored()
        // A missing account falls into the else branch and gets the Alt button background and the
        // Off switch drawables; only the text colour is the same in both branches.
        if (account != null && account.isSegmentFlagSet()) {
            binding.applyButton.setBackgroundResource(ReportDrawables.sendButtonBackground)
            binding.applyButton.setTextColor(ContextCompat.getColor(context, ReportColors.reportBackgroundColor))
            binding.hideFreeSwitch.setBackgroundResource(Drawables.switchBackgroundOn)
            binding.hideFreeSwitch.setThumbResource(Drawables.switchThumbOn)
        } else {
            binding.applyButton.setBackgroundResource(ReportDrawables.sendButtonBackgroundAlt)
            binding.applyButton.setTextColor(ContextCompat.getColor(context, ReportColors.reportBackgroundColor))
            binding.hideFreeSwitch.setBackgroundResource(Drawables.switchBackgroundOff)
            binding.hideFreeSwitch.setThumbResource(Drawables.switchThumbOff)
        }
    }

    private fun onDataToggled(button: CompoundButton?, toggled: Boolean) {
        getFilters().data = toggled
    }

    private fun onCallsToggled(button: CompoundButton?, toggled: Boolean) {
        getFilters().calls = toggled
    }

    private fun onSmsToggled(button: CompoundButton?, toggled: Boolean) {
        getFilters().sms = toggled
    }

    private fun onCashToggled(button: CompoundButton?, toggled: Boolean) {
        getFilters().cash = toggled
    }

    private fun onHideFreeToggled(button: CompoundButton?, toggled: Boolean) {
        getFilters().hideFree = toggled
    }

    /**
     * The dates are read from the picker on every call, so the returned filter's dates match the
     * picker at call time rather than when a toggle last fired.
     */
    fun getFilters(): ReportFilter {
        filters.startDate.timeInMillis = binding.cashFilter.periodPicker.startDate.timeInMillis
        filters.endDate.timeInMillis = binding.cashFilter.periodPicker.endDate.timeInMillis
        return filters
    }

    /**
     * Each property read calls getFilters again, re-syncing the dates before every copy step.
     */
    fun copyFilters(): ReportFilter {
        return ReportFilter().apply {
            startDate.timeInMillis = getFilters().startDate.timeInMillis
            endDate.timeInMillis = getFilters().endDate.timeInMillis
            data = getFilters().data
            calls = getFilters().calls
            sms = getFilters().sms
            cash = getFilters().cash
            hideFree = getFilters().hideFree
        }
    }

    /**
     * Writes the values into the shared filter first, then mirrors them onto the checkboxes,
     * switch and period picker.
     */
    fun setFilters(filter: ReportFilter) {
        getFilters().apply {
            startDate.timeInMillis = filter.startDate.timeInMillis
            endDate.timeInMillis = filter.endDate.timeInMillis
            data = filter.data
            calls = filter.calls
            sms = filter.sms
            cash = filter.cash
            hideFree = filter.hideFree

            // Once setupViews has wired the listeners, a change of isChecked fires the matching
            // handler, which writes the same value back into the filter.
            binding.dataCheckBox.isChecked = filter.data
            binding.callsCheckBox.isChecked = filter.calls
            binding.smsCheckBox.isChecked = filter.sms
            binding.cashCheckBox.isChecked = filter.cash
            binding.hideFreeSwitch.isChecked = filter.hideFree

            binding.cashFilter.periodPicker.startDate.timeInMillis = filter.startDate.timeInMillis
            binding.cashFilter.periodPicker.endDate.timeInMillis = filter.endDate.timeInMillis
            // Called after both dates are set, so the picker matches its period against the final
            // range rather than a half-updated one.
            binding.cashFilter.periodPicker.selectMatchingPeriod()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so listeners and styling are applied again if the view is detached
        // and reattached.
        if (!isInEditMode) {
            setupViews()
        }
    }

    /**
     * Holds the report range and per-type toggles; all flags default to true. It is Serializable
     * so it can travel in a navigation Bundle.
     */
    class ReportFilter(
        val startDate: Calendar = DateUtils.now(),
        val endDate: Calendar = DateUtils.now(),
        var data: Boolean = true,
        var calls: Boolean = true,
        var sms: Boolean = true,
        var cash: Boolean = true,
        var hideFree: Boolean = true
    ) : Serializable, Cloneable {

        // Returns true when the call is excluded by the current filter settings.
        fun matches(call: Call): Boolean {
            // Branches are tried in order, and the first true one wins. For example, with
            // hideFree=false and cash=false, a call of type "ROAMING" with price 2.5 skips the
            // first four branches and returns true on the cash branch.
            return when {
                // Either a zero isCoreBalance or a zero price is enough to hide the call when
                // hideFree is set, whatever its type.
                hideFree && (call.isCoreBalance == 0 || call.price == 0.0) -> true
                !data && call.type == "DATA" -> true
                !calls && call.type == "SECONDS" -> true
                !sms && call.type == "SMS" -> true
                // Cash covers every type that is not one of the three named ones.
                !cash && call.type !in arrayOf("DATA", "SECONDS", "SMS") -> true
                else -> false
            }
        }

        /**
         * Object.clone copies fields shallowly, so the clone shares the same startDate and endDate
         * Calendar objects with this filter.
         */
        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Any {
            return super.clone()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportFilter) return false

            // Calendar.equals compares the instant and calendar settings such as time zone, so
            // equal times in different zones are not equal.
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (data != other.data) return false
            if (calls != other.calls) return false
            if (sms != other.sms) return false
            if (cash != other.cash) return false
            if (hideFree != other.hideFree) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same seven fields that equals compares, so equal filters get equal hash
            // codes.
            var result = startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + data.hashCode()
            result = 31 * result + calls.hashCode()
            result = 31 * result + sms.hashCode()
            result = 31 * result + cash.hashCode()
            result = 31 * result + hideFree.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReportFilter(" +
                    "startDate=$startDate, " +
                    "endDate=$endDate, " +
                    "data=$data, " +
                    "calls=$calls, " +
                    "sms=$sms, " +
                    "cash=$cash, " +
                    "hideFree=$hideFree" +
                    ")"
        }
    }
}
