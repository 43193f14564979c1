/*
 * Parses reply XML into ODP through an XmlPullParser that reads from a string, covering a
 * successful registration reply and an error reply. setUp initialises DataComponent with the
 * Robolectric application before each test. parse builds a fresh parser on every call, so the
 * tests share no parser state.
 */
package com.evsario.data.ussdmenu

import app.component.DataComponent
import com.evsario.data.db.RoomDBTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParserFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = RoomDBTest.DataApp::class)
class ODPTest {

    @Before
    fun setUp() = DataComponent.init(RuntimeEnvironment.getApplication())

    /**
     * apply sets the input before the parser reaches the ODP constructor, which reads from it.
     */
    private fun parse(xml: String) = ODP(XmlPullParserFactory.newInstance().newPullParser().apply { setInput(xml.reader()) })

    @Test
    fun registerReplyParsesAppIdLanguagesAndNumber() {
        val odp = parse(
            """<odp><app id="A1B2"/><languages>
                 <language code="ka" title="Georgian"><license>Terms KA</license></language>
                 <language code="en" title="English"><license>Terms EN</license></language>
               </languages><heMSISDN>995555123456</heMSISDN></odp>"""
        )

        assertTrue(odp.isSuccessful)
        assertEquals("A1B2", odp.app.id)
        // The list keeps document order, so ka comes first and en second, and index 1 below is the
        // English entry.
        assertEquals(listOf("ka", "en"), odp.languages.map { it.code })
        assertEquals("Terms EN", odp.languages[1].license)
        assertEquals("995555123456", odp.heMsisdn)
    }

    @Test
    fun errorReplyIsNotSuccessful() {
        val odp = parse("""<odp><error code="5" text="Unknown device"/></odp>""")

        // An error element alone makes isSuccessful false, and its text attribute carries through
        // to error.text.
        assertFalse(odp.isSuccessful)
        assertEquals("Unknown device", odp.error.text)
    }
}
