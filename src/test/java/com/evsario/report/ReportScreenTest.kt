package com.evsario.report

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.Drawables
import backend.BackendServer
import com.evsario.data.db.tables.Treenodes
import com.evsario.report.email.ReportEmailDialogFragment
import com.evsario.report.result.ReportResultFragment
import com.evsario.services.MainScreens
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The calls report from its tree item (-306, treenode 1001): a week's calls listed by day, filtered,
 * then ordered by e-mail (a wrong address is refused on the dialog), against the stand-in (its account has calls 1, 1, 2 and 40 days ago).
 */
@RunWith(RobolectricTestRunner::class)
class ReportScreenTest {

    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    /** The rows the list lays out. */
    private fun rows(fragment: Fragment): Int? =
        fragment.view?.findViewById<RecyclerView>(R.id.report_result_list)?.childCount?.takeIf { it > 0 }

    @Test
    fun listsTheWeeksCallsFiltersThemAndOrdersTheReportByEmail() {
        val main = MainScreens.signIn(backend)
        main.openNewActivity(Treenodes(0, treenodeId = 1001, fkItemId = -306))
        val report = Start.await("report screen") { (MainScreens.screen(main) as? ReportFragment)?.view?.takeIf { it.isShown } }!!
        report.findViewById<View>(R.id.week).performClick()
        assertEquals(ReportDrawables.sendButtonBackgroundAlt, shadowOf(report.findViewById<View>(R.id.report_show).background).createdFromResId)
        report.findViewById<View>(R.id.report_show).performClick()

        // The spacer, two days and their three paid calls.
        val result = Start.await("report result") { MainScreens.screen(main) as? ReportResultFragment }!!
        assertEquals(6, Start.await("calls") { rows(result) })

        // Without SMS the period runs again: one call less.
        result.requireView().findViewById<View>(R.id.report_result_filter_toggle).performClick()
        // The filter, here as on the period screen, wears the button and switch art of an account without the segment flag.
        assertEquals(ReportDrawables.sendButtonBackgroundAlt, shadowOf(result.requireView().findViewById<View>(R.id.report_show).background).createdFromResId)
        assertEquals(Drawables.switchThumbOff, shadowOf(result.requireView().findViewById<SwitchCompat>(R.id.report_hide_free).thumbDrawable).createdFromResId)
        result.requireView().findViewById<CheckBox>(R.id.report_sms_check).isChecked = false
        result.requireView().findViewById<View>(R.id.report_result_detalization).performClick()
        val filtered = Start.await("filtered result") { (MainScreens.screen(main) as? ReportResultFragment)?.takeIf { it !== result } }!!
        assertEquals(5, Start.await("filtered calls") { rows(filtered) })

        // By e-mail: the address typed twice goes to the server, which answers that it is sent.
        filtered.requireView().findViewById<View>(R.id.report_result_open_report).performClick()
        val email = Start.await("e-mail dialog") { MainScreens.dialogs(main).filterIsInstance<ReportEmailDialogFragment>().firstOrNull()?.view }!!
        val address = email.findViewById<TextView>(R.id.report_email)
        address.text = "nino@"
        email.findViewById<TextView>(R.id.report_email_repeat).text = "nino@"
        email.findViewById<View>(R.id.report_email_send).performClick()
        assertNotNull(address.error)
        address.text = "nino@example.org"
        email.findViewById<TextView>(R.id.report_email_repeat).text = "nino@example.org"
        email.findViewById<View>(R.id.report_email_send).performClick()
        Start.await("sent") { email.findViewById<View>(R.id.report_email_result).isShown }
        assertTrue(email.findViewById<TextView>(R.id.report_email_result_text).text.endsWith(" will be sent to nino@example.org"))
        assertEquals("nino@example.org", MainScreens.account(backend, "555123456")["mailedReports"].asJsonArray[0].asJsonObject["email"].asString)
    }
}
