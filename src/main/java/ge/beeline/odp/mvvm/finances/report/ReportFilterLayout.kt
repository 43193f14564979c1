/*
 * Keeps one ReportFilter in sync with a set of switches and a date range picker. Each switch
 * listener writes its toggle into the shared filter instance. getFilters copies the picker's
 * current start and end times into that instance before returning it. setFilters pushes a given
 * filter into both the stored instance and the widgets, while copyFilters returns a separate
 * snapshot. ReportFilter.matches returns true for a call that is free while hideFree is set, or
 * whose category is switched off.
 */
package ge.beeline.odp.mvvm.finances.report

import databinding.ReportFilterBinding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.evsario.data.model.AccountData
import com.evsario.data.model.Call

import java.io.Serializable
import java.util.Calendar

import evsario.com.odp_utils.DateUtils

import resources.R

class ReportFilterLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  /**
   * bind attaches to children already inflated inside this layout, and lazy delays the lookup
   * until first use, when those children exist.
   */
  private val binding by lazy { ReportFilterBinding.bind(this) }
  /**
   * This is the single instance that getFilters returns and the listeners change, so a caller
   * holding it sees later toggles.
   */
  private val filters = ReportFilter()

  /**
   * Only the dates are refreshed here, on every call. The boolean flags hold whatever a listener
   * or setFilters last wrote.
   */
  fun getFilters(): ReportFilter {
    filters.startDate.timeInMillis = binding.period.dateRange.getStartDate().timeInMillis
    filters.endDate.timeInMillis = binding.period.dateRange.getEndDate().timeInMillis
    return filters
  }
  /**
   * Only timeInMillis is copied, so the snapshot's Calendars stay independent of the stored ones
   * and of the picker.
   */
  fun copyFilters(): ReportFilter {
    val f = ReportFilter()
      f.startDate.timeInMillis = this.getFilters().startDate.timeInMillis
      f.endDate.timeInMillis =  this.getFilters().endDate.timeInMillis
      f.data =  this.getFilters().data
      f.calls =  this.getFilters().calls
      f.sms =  this.getFilters().sms
      f.cash =  this.getFilters().cash
      f.hideFree =  this.getFilters().hideFree
    return f
  }
  /**
   * The stored filter is updated first. Once listeners are attached, each setChecked may fire its
   * listener, which writes the same value back.
   */
  fun setFilters(filter: ReportFilter) {
    this.getFilters().startDate.timeInMillis = filter.startDate.timeInMillis
    this.getFilters().endDate.timeInMillis = filter.endDate.timeInMillis
    this.getFilters().data = (filter.data)
    this.getFilters().calls = (filter.calls)
    this.getFilters().sms = (filter.sms)
    this.getFilters().cash = (filter.cash)
    this.getFilters().hideFree = (filter.hideFree)

    binding.dataSwitch.setChecked(filter.data)
    binding.callsSwitch.setChecked(filter.calls)
    binding.smsSwitch.setChecked(filter.sms)
    binding.cashSwitch.setChecked(filter.cash)
    binding.hideFreeSwitch.setChecked(filter.hideFree)
    // The picker's Calendars are changed in place, and refresh() follows so the shown range can be
    // redrawn.
    binding.period.dateRange.getStartDate().timeInMillis = filter.startDate.timeInMillis
    binding.period.dateRange.getEndDate().timeInMillis = filter.endDate.timeInMillis
    binding.period.dateRange.refresh()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Edit mode is the layout editor preview, where listeners and the account theme lookup are
    // skipped.
    if (!isInEditMode) {
      setupListeners()
    }
  }

  private fun setupListeners() {
    binding.dataSwitch.setOnCheckedChangeListener { _, isChecked -> getFilters().data = (isChecked) }
    binding.callsSwitch.setOnCheckedChangeListener { _, isChecked -> getFilters().calls = (isChecked) }
    binding.smsSwitch.setOnCheckedChangeListener { _, isChecked -> getFilters().sms = (isChecked) }
    binding.cashSwitch.setOnCheckedChangeListener { _, isChecked -> getFilters().cash = (isChecked) }
    binding.hideFreeSwitch.setOnCheckedChangeListener { _, isChecked -> getFilters().hideFree = (isChecked) }
    // Any result other than true, including no current account, picks the primary drawables.
    val accountData = AccountData.getCurrent()
     if (accountData?.isSecondaryTheme() == true) {
       binding.showButton.setBackgroundResource(R.drawable.bg_button_secondary)
       binding.showButton.setTextColor(ContextCompat.getColor(context, R.color.button_text))
       binding.hideFreeSwitch.setBackgroundResource(R.drawable.bg_switch_secondary)
       binding.hideFreeSwitch.setThumbResource(R.drawable.switch_thumb_secondary)

     } else {
       binding.showButton.setBackgroundResource(R.drawable.bg_button_primary)
       binding.showButton.setTextColor(ContextCompat.getColor(context, R.color.button_text))
       binding.hideFreeSwitch.setBackgroundResource(R.drawable.bg_switch_primary)
       binding.hideFreeSwitch.setThumbResource(R.drawable.switch_thumb_primary)
     }
  }

  /**
   * Being Serializable lets the filter travel in a navigation Bundle, as ReportFragment does. Both
   * dates default to DateUtils.today().
   */
  data class ReportFilter(
          val startDate: Calendar = DateUtils.today(),
          val endDate: Calendar = DateUtils.today(),

          var data: Boolean = true,
          var calls: Boolean = true,
          var sms: Boolean = true,
          var cash: Boolean = true,
          var hideFree: Boolean = true
  ):Serializable,Cloneable{

    /**
     * Object.clone makes a shallow copy, so a clone shares its startDate and endDate Calendars
     * with the original.
     */
    public override fun clone(): Any {
      return super.clone()
    }

    /**
     * For example, with hideFree set, a call with price 0.0 returns true whatever its type. With
     * hideFree off and all four switches on, every call returns false.
     */
    fun matches(call: Call): Boolean {
      if (hideFree && (call.isCoreBalance == 0 || call.price == 0.0)) return true
      if (!data && call.type == "DATA") return true
      if (!calls && call.type == "SECONDS") return true
      if (!sms && call.type == "SMS") return true
      // Any type other than DATA, SECONDS or SMS counts as cash, so with cash off such a call
      // returns true.
      return !cash && !listOf("DATA", "SECONDS", "SMS").contains(call.type)
    }
  }
}
