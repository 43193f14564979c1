/*
 * Renders a row of period buttons (today, one and two weeks, one and two months, custom) and keeps
 * a shared startDate and endDate pair in step with the selected button. A click clears the
 * selection, restyles the buttons for the account theme, rewrites both Calendars in place from the
 * current time and notifies onPeriodChangeListener. The custom button opens a dialog instead,
 * bounded by a day count read from the injected client configuration, and applies its range only
 * on OK. Attaching to a window selects the button matching the current span and wires the click
 * listeners; detaching removes them.
 */
package ge.beeline.odp.mvvm.finances.report

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.archit.calendardaterangepicker.customviews.CustomTextView
import com.archit.calendardaterangepicker.customviews.g_2
import com.evsario.data.db.dao.ClientConfigurationDao
import com.evsario.data.model.AccountData
import databinding.DialogPickPeriodBinding
import databinding.LayoutPickPeriodBinding
import dialogs.DialogUtils
import ge.beeline.odp.App
import ge.beeline.odp.R
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import evsario.com.odp_utils.DateUtils
import evsario.com.odp_utils.NumberUtils
import evsario.com.odp_utils.ViewUtils

class PickPeriodLayout : LinearLayout {

    /**
     * Set by the owner; every call in this class passes it the same two Calendar objects, which
     * are later mutated in place rather than replaced.
     */
    var onPeriodChangeListener: PeriodChangeListener? = null
    /**
     * Both start at now, so before any click the span is zero days and selectMatchingPeriod picks
     * today.
     */
    val startDate: Calendar = DateUtils.now()
    val endDate: Calendar = DateUtils.now()

    /**
     * When false, onAttachedToWindow neither preselects a button nor auto-clicks today.
     */
    var pickDefault = true

    /**
     * Binds to this view itself rather than inflating, so the six buttons must already be children
     * from the XML; lazy defers the lookup until first use.
     */
    val binding: LayoutPickPeriodBinding by lazy {
        LayoutPickPeriodBinding.bind(
            this
        )
    }

    private fun onPeriodClick(v: View) {
        // Clearing all six before selecting the clicked one keeps exactly one button selected.
        ViewUtils.setSelected(
            arrayOf<View>(
                binding.today,
                binding.week,
                binding.twoWeeks,
                binding.month,
                binding.twoMonth,
                binding.customPeriod
            ), false
        )

        v.isSelected = true

        // If there is no current account, neither branch runs and the buttons keep their styling;
        // only the alternate theme also changes text colour.
        if (AccountData.getCurrent()?.hasAlternateTheme() == false && v.isSelected) {
            binding.today.setBackgroundResource(R.drawable.bg_period)
            binding.week.setBackgroundResource(R.drawable.bg_period)
            binding.twoWeeks.setBackgroundResource(R.drawable.bg_period)
            binding.month.setBackgroundResource(R.drawable.bg_period)
            binding.twoMonth.setBackgroundResource(R.drawable.bg_period)
            binding.customPeriod.setBackgroundResource(R.drawable.bg_period)
        } else if (AccountData.getCurrent()?.hasAlternateTheme() == true && v.isSelected) {
            binding.today.setBackgroundResource(R.drawable.bg_period_alt)
            binding.week.setBackgroundResource(R.drawable.bg_period_alt)
            binding.twoWeeks.setBackgroundResource(R.drawable.bg_period_alt)
            binding.month.setBackgroundResource(R.drawable.bg_period_alt)
            binding.twoMonth.setBackgroundResource(R.drawable.bg_period_alt)
            binding.customPeriod.setBackgroundResource(R.drawable.bg_period_alt)

            binding.today.setTextColor(ContextCompat.getColor(v.context, R.color.period_text_alt))
            binding.week.setTextColor(ContextCompat.getColor(v.context, R.color.period_text_alt))
            binding.twoWeeks.setTextColor(ContextCompat.getColor(v.context, R.color.period_text_alt))
            binding.month.setTextColor(ContextCompat.getColor(v.context, R.color.period_text_alt))
            binding.twoMonth.setTextColor(ContextCompat.getColor(v.context, R.color.period_text_alt))
            binding.customPeriod.setTextColor(ContextCompat.getColor(v.context, R.color.period_text_alt))
        }

        val calendar = DateUtils.now()
        // The end millis are captured as a Long before minusDays runs, so endDate stays at now
        // whatever minusDays does to calendar.
        val endTimeInMillis = calendar.timeInMillis
        when (v) {
            binding.today -> { // DAY
                startDate.timeInMillis = endTimeInMillis
                endDate.timeInMillis = endTimeInMillis
                onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
            }

            // The offsets count today as a day, so 6, 13, 29 and 59 days back give spans of 7, 14,
            // 30 and 60 calendar days.
            binding.week -> { // WEEK
                startDate.timeInMillis = DateUtils
                    .minusDays(calendar, 6).timeInMillis
                endDate.timeInMillis = endTimeInMillis
                onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
            }

            binding.twoWeeks -> { // TWO Week
                startDate.timeInMillis = DateUtils
                    .minusDays(calendar, 13).timeInMillis
                endDate.timeInMillis = endTimeInMillis
                onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
            }

            binding.month -> { // MONTH
                startDate.timeInMillis = DateUtils
                    .minusDays(calendar, 29).timeInMillis
                endDate.timeInMillis = endTimeInMillis
                onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
            }

            binding.twoMonth -> { // TWO MONTH
                startDate.timeInMillis = DateUtils
                    .minusDays(calendar, 59).timeInMillis
                endDate.timeInMillis = endTimeInMillis
                onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
            }

            // No dates change and no listener fires here; both happen only when the dialog's OK
            // button is pressed.
            binding.customPeriod -> { // For custom range
                showCustomRangeDialog()
            }
        }
    }

    /**
     * Clears every button first so a stale selection cannot survive; the cases reuse the offsets
     * from onPeriodClick.
     */
    fun selectMatchingPeriod() {
        binding.today.isSelected = false
        binding.week.isSelected = false
        binding.twoWeeks.isSelected = false
        binding.month.isSelected = false
        binding.twoMonth.isSelected = false
        binding.customPeriod.isSelected = false

        // A matching count selects its button only if that button is visible; a hidden match falls
        // out of the when to the custom button.
        when (DateUtils.daysBetween(startDate, endDate)) {
            0 -> if (binding.today.visibility == View.VISIBLE) {
                binding.today.isSelected = true
                return
            }

            6 -> if (binding.week.visibility == View.VISIBLE) {
                binding.week.isSelected = true
                return
            }

            13 -> if (binding.twoWeeks.visibility == View.VISIBLE) {
                binding.twoWeeks.isSelected = true
                return
            }

            29 -> if (binding.month.visibility == View.VISIBLE) {
                binding.month.isSelected = true
                return
            }

            59 -> if (binding.twoMonth.visibility == View.VISIBLE) {
                binding.twoMonth.isSelected = true
                return
            }
        }
        // Reached for any span with no visible matching button, e.g. a span of 10 days.
        binding.customPeriod.isSelected = true
    }

    /**
     * The first matching branch wins, so the order of the checks matters. The Georgian branches
     * lowercase the whole title using the default locale.
     */
    fun localizeMonth(month: String): String {
        return when {
            // Replaces every "я", turning "Мая" into "Май".
            month.contains("Мая") ->
                month.replace("я", "й")
            month.contains("Марта") ->
                month.replace("Марта", "Март")
            month.contains("Августа") ->
                month.replace("Августа", "Август")
            // These map a nominative name to itself and a genitive one to the nominative, so the
            // fallback cannot mangle names that contain "я", e.g. "Сентябрь" into "Сентьбрь".
            month.contains("Сентябр") ->
                month.replace("Сентября", "Сентябрь")
            month.contains("Октябр") ->
                month.replace("Октября", "Октябрь")
            month.contains("Ноябр") ->
                month.replace("Ноября", "Ноябрь")
            month.contains("\u1C90გვისტო") ->
                month.lowercase(Locale.getDefault())  // agvisto
            month.contains("\u1C98ვლისი") ->
                month.lowercase(Locale.getDefault()) // ivlisi
            month.contains("\u1C98ვნისი") ->
                month.lowercase(Locale.getDefault()) // ivnisi
            month.contains("მაისი") ->
                month.lowercase(Locale.getDefault()) // maisi
            month.contains("სექტემბერი") ->
                month.lowercase(Locale.getDefault()) // seqtemberi
            month.contains("ოქტომბერი") ->
                month.lowercase(Locale.getDefault()) // oqtomberi
            month.contains("ნოემბერი") ->
                month.lowercase(Locale.getDefault()) // noemberi
            month.contains("დეკემბერი") ->
                month.lowercase(Locale.getDefault()) // dekemberi
            month.contains("იანვარი") ->
                month.lowercase(Locale.getDefault()) // ianvari
            month.contains("თებერვალი") ->
                month.lowercase(Locale.getDefault()) // tebervali
            month.contains("მარტი") ->
                month.lowercase(Locale.getDefault()) // marti
            month.contains("აპრილი") ->
                month.lowercase(Locale.getDefault()) // aprili
            else -> month.replace("я", "ь")
        }
    }

    private fun showCustomRangeDialog() {
        val bindingDialog = DialogPickPeriodBinding.inflate(LayoutInflater.from(context))
        val calendar = bindingDialog.calendar

        val roboto = ResourcesCompat.getFont(context, R.font.roboto)
        roboto?.let { calendar.setFonts(it) }

        // Integer division then plus one, e.g. periodDays 90 gives 90 / 31 = 2, so 3 months back.
        val monthsBack = (periodDays / 31) + 1

// Setting start and end range
        val numMonthAgo = Calendar.getInstance()
        val currentDate = Calendar.getInstance()
        // numMonthAgo and currentDate are passed to the calendar view as a pair; currentDate stays
        // at now.
        numMonthAgo.add(Calendar.MONTH, -monthsBack)

// Setting range of range :)
        calendar.j(numMonthAgo, currentDate)

        val minRange = Calendar.getInstance()
        // Cloned before the subtraction, so maxRange stays at now while minRange moves periodDays
        // back, e.g. 30 days.
        val maxRange = minRange.clone() as Calendar
        minRange.add(Calendar.DAY_OF_MONTH, -periodDays)
        calendar.i(minRange, maxRange)

        calendar.setCurrentMonth(Calendar.getInstance())


        // Every pager callback passes the month title through localizeMonth again, so titles shown
        // after paging get the same rewrite.
        calendar.findViewById<ViewPager>(R.id.month_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    calendar.findViewById<CustomTextView>(R.id.month_title).text =
                        localizeMonth(
                            calendar.findViewById<CustomTextView>(R.id.month_title).text.toString()
                        )
                }

                override fun onPageSelected(position: Int) {
                    calendar.findViewById<CustomTextView>(R.id.month_title).text =
                        localizeMonth(
                            calendar.findViewById<CustomTextView>(R.id.month_title).text.toString()
                        )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    calendar.findViewById<CustomTextView>(R.id.month_title).text =
                        localizeMonth(
                            calendar.findViewById<CustomTextView>(R.id.month_title).text.toString()
                        )
                }
            })

        // Rewrites the title shown when the dialog first opens, before any paging.
        calendar.findViewById<CustomTextView>(R.id.month_title).text =
            localizeMonth(
                calendar.findViewById<CustomTextView>(R.id.month_title).text.toString()
            )

        // The dialog edits these copies, so closing it without OK leaves startDate and endDate
        // untouched.
        val pickedStart = startDate.clone() as Calendar
        val pickedEnd = endDate.clone() as Calendar

        // Only a positive button is set; dismissing by any other means neither changes the dates
        // nor notifies the listener.
        val alert = AlertDialog.Builder(context, R.style.PickPeriodDialog)
            .setView(bindingDialog.root)
            .setPositiveButton(
                R.string.ok,
            ) { _, _ ->
                startDate.timeInMillis = pickedStart.timeInMillis
                // Copying millis rather than swapping objects keeps the Calendar references that
                // listeners already hold valid.
                endDate.timeInMillis = pickedEnd.timeInMillis
                onPeriodChangeListener?.onPeriodChanged(startDate, endDate)
            }.create()

        calendar.setCalendarListener(object : g_2 {
            // Empty body, so this callback changes nothing here.
            override fun a(startDate: Calendar) {}
            override fun b(
                startDate: Calendar,
                endDate: Calendar
            ) {
                // Held locally until OK, which copies the millis into the same Calendar objects
                // that listeners were already given.
                pickedStart.timeInMillis =
                    startDate.timeInMillis

                pickedEnd.timeInMillis =
                    endDate.timeInMillis

                // Locale.US keeps the separator formatting fixed whatever the device locale; dates
                // appear as day-month-year, e.g. 05-03-2024.
                bindingDialog.selectedPeriod.text = String.format(
                    Locale.US,
                    "%s - %s",
                    DateUtils.format(startDate, "dd-MM-yyyy"),
                    DateUtils.format(endDate, "dd-MM-yyyy")
                )

                calendar.findViewById<CustomTextView>(R.id.month_title).text =
                    localizeMonth(
                        calendar.findViewById<CustomTextView>(R.id.month_title).text.toString()
                    )

                // Logs the title after localizeMonth has rewritten it.
                Logger.log("%s%s", "calendarTV ", calendar.findViewById<CustomTextView>(R.id.month_title).text.toString())
            }
        })

        // The dialog is built fresh on each custom click, so no range state is kept between
        // openings apart from startDate and endDate.
        DialogUtils.show(alert)
    }

    /**
     * A single listener instance is shared by all six buttons, and onPeriodClick tells them apart
     * by comparing the clicked view.
     */
    private val periodClickListener = OnClickListener { v ->
        onPeriodClick(v)
    }

    @Inject
    lateinit var clientConfig: ClientConfigurationDao

    /**
     * Property initialisers and init blocks run in declaration order, so this injection must stay
     * above offlinePeriod, which reads clientConfig.
     */
    init {
        App.appComponent().inject(this)
    }

    private val offlinePeriod =
        clientConfig.findByKey("DETALIZATION_PERIOD_DAY_OFFLINE")

    /**
     * Read once at construction; it sets both how far back the custom dialog reaches and the size
     * of its allowed range.
     */
    private val periodDays = NumberUtils.parseInt(offlinePeriod?.getValue())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview, where nothing is selected or wired.
        if (!isInEditMode) {
            if (pickDefault) {
                selectMatchingPeriod()
            }

            binding.today.setOnClickListener(periodClickListener)
            binding.week.setOnClickListener(periodClickListener)
            binding.twoWeeks.setOnClickListener(periodClickListener)
            binding.month.setOnClickListener(periodClickListener)
            binding.twoMonth.setOnClickListener(periodClickListener)
            binding.customPeriod.setOnClickListener(periodClickListener)

            // Only a matched today selection is clicked, which reports today's range; any other
            // selection keeps its dates.
            if (pickDefault && binding.today.isSelected) {
                // Clicking today again recomputes both dates from the current time and notifies
                // the listener, so the initial today range is reported on attach.
                binding.today.performClick()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Mirrors onAttachedToWindow, so a detached view receives no clicks until it is attached
        // again.
        binding.today.setOnClickListener(null)
        binding.week.setOnClickListener(null)
        binding.twoWeeks.setOnClickListener(null)
        binding.month.setOnClickListener(null)
        binding.twoMonth.setOnClickListener(null)
        binding.customPeriod.setOnClickListener(null)
    }

    /**
     * Only this XML inflation constructor exists, so the view can be created only from a layout
     * with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The parameters are nullable, but this class always passes its non-null startDate and
     * endDate.
     */
    interface PeriodChangeListener {
        fun onPeriodChanged(
            startDate: Calendar?,
            endDate: Calendar?
        )
    }
}
