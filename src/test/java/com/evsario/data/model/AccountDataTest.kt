/*
 * Checks that AccountData, built from the root element of a DOM-parsed XML reply, exposes the
 * account's number, segment, accumulators, price plans, services and session limit, and that an
 * error element ends parsing so account content after it is left unread. setUp readies AppPrefs
 * and RoomDB with the Robolectric application before each test, and parse turns a string into the
 * element that AccountData takes.
 */
package com.evsario.data.model

import app.prefs.AppPrefs
import com.evsario.data.db.RoomDB
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountDataTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The init method is reached through reflection with isAccessible set, so it can be called
        // even though it is not public; the null receiver means it is invoked as a static method.
        AppPrefs::class.java.getDeclaredMethod("init", android.content.Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        RoomDB.init(app)
    }

    private fun parse(xml: String) = AccountData(
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.byteInputStream()).documentElement
    )

    @Test
    fun accountReplyParsesIntoAccountData() {
        // Reads the lk_info.xml resource that sits next to this class; the !! fails the test at
        // once if the resource is missing.
        val data = parse(javaClass.getResource("lk_info.xml")!!.readText())

        assertEquals("995555123456", data.msisdn)
        assertEquals("4", data.segment)
        assertEquals("Internet", data.accumulators.single().name)
        // A delta of 0.0 demands exact equality of the double.
        assertEquals(2.5, data.accumulators.single().rest, 0.0)
        assertEquals("PP_SMART", data.pricePlans.single().soc)
        assertEquals("ROAM1", data.currentServices.single().soc)
        assertEquals(600.0, data.sessionLimitedSeconds, 0.0)
        assertNull(data.error)
    }

    @Test
    fun errorReplyStopsBeforeTheAccount() {
        // The error comes before the account, so the msisdn 1 must stay unread: a null msisdn and
        // empty accumulators show that parsing stopped at the error.
        val data = parse("<odp><error code=\"12\">Wrong password</error><account><msisdn>1</msisdn></account></odp>")

        assertEquals(12, data.error.code)
        assertTrue(data.accumulators.isEmpty())
        assertNull(data.msisdn)
    }
}
